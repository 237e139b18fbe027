/*
 * Per-request decode settings: target width and height (-1 by default) and whether the memory and
 * disk caches may be used. Equality and hashing use width, height and useDiskCache only, so two
 * options that differ only in useMemoryCache are equal.
 */
package com.caldemex.component.cache;

/** 加载设置 */
public class LoadOptions implements Cloneable {
    
    /** 缩放宽度 */
    public int width = -1;
    
    /** 缩放高度 */
    public int height = -1;
    
    /** 使用内存缓存，默认true */
    public boolean useMemoryCache = true;
    
    /** 使用二进制缓存，默认true */
    public boolean useDiskCache = true;

    public LoadOptions() {
    }
    
    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result;
        result = 31 * result + (useDiskCache ? 1 : 0);
        return result;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if(this == o) return true;
        if(o == null) return false;
        if(o instanceof LoadOptions == false) return false;
        final LoadOptions other = (LoadOptions) o;
        return width == other.width && height == other.height && useDiskCache == other.useDiskCache;
    }
    
    /** 创建此加载设置的拷贝 */
    public final LoadOptions copy() {
        LoadOptions options = null;
        try {
            // Because the class implements Cloneable, Object.clone succeeds and returns a shallow
            // field-by-field copy.
            options = (LoadOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return options;
    }
}
