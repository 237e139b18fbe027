package com.caldemex.component.task;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide pool of background workers taking tasks by priority. Work may submit more work;
 * nothing here waits on another task.
 */
public final class TaskExecutor {
    /** Application context for work that needs one; may be null. */
    public static Context context;
    private static TaskExecutor instance;
    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor workers;

    private TaskExecutor() {
        final int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        workers = new ThreadPoolExecutor(threads, threads, 10, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                final Thread thread = new Thread(runnable, "caldemex-task");
                thread.setDaemon(true);
                return thread;
            }
        });
        workers.allowCoreThreadTimeOut(true);
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** Queues the decoder; the listener, if any, hears of it on the worker once it is done. */
    public final LoadResult submit(Decoder decoder, LoadListener listener, TaskPriority priority) {
        final LoadResult result = new LoadResult(decoder, listener, priority, sequence.getAndIncrement());
        workers.execute(result);
        return result;
    }
}
