/*
 * Base type the memory cache holds, exposing recycled state and memory size.
 */
package com.caldemex.component.cache.resource;

public abstract class Resource {

    /** 资源是否已回收 */
    public abstract boolean isRecycled();

    /** 计算资源所占有的字节数 */
    public abstract int getByteCount();
    
}
