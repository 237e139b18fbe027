/*
 * Finishes a load task. It removes the request key from the loader's pending set while holding
 * that set's lock, then takes the callbacks registered for the key. On failure it cancels them; on
 * success it puts the resource in the memory cache and hands each callback a drawable. A cancelled
 * result never notifies callbacks, but a valid resource is still cached.
 */
package com.caldemex.component.cache;

import com.caldemex.component.cache.resource.Resource;
import com.caldemex.component.task.LoadListener;
import com.caldemex.component.task.LoadResult;

import java.util.Collection;

/** 图片加载完成监听器 */
final class LoadCompletionListener implements LoadListener {
    private LoadTask task;
    private RequestKey requestKey;

    LoadCompletionListener(LoadTask task, RequestKey requestKey) {
        this.task = task;
        this.requestKey = requestKey;
    }
    
    @Override
    public final void onComplete(LoadResult result) {

        // 将已完成的请求从等待队列中删除
        synchronized (task.imageLoader.pendingRequests) {
            task.imageLoader.pendingRequests.remove(requestKey);
        }
        
        // 获取图片资源
        ResultHolder holder = (ResultHolder) result.getHolder();
        // A missing holder is treated the same as a failed decode.
        Resource resource = holder == null ? null : holder.getResource();
        
        // 将回调从队列中删除
        Collection<LoadCallback> callbacks = task.imageLoader.removeCallbacks(requestKey);
        
        // 如果图片加载失败且任务未被取消，则取消其所有回调。
        if( !ImageLoader.isValid(resource) ) {
            
            // 如果用户已经取消，就不需要再次调用取消回调。
            if( result.isCancelled() ) return;
            
            ImageLoader.cancelAll(requestKey,callbacks);
            return;
        }
        
        // 将结果放入内存缓存
        task.imageLoader.memoryCache.put(requestKey,resource);
        
        // 如果任务未被取消，通知回调加载结果
        if( !result.isCancelled() ) {
            ImageLoader.notifyAllResourceReady(requestKey,callbacks,ImageLoader.createDrawable(requestKey,resource));
        }
    }
    
}
