package com.caldemex.component.task;

/**
 * One submitted task: runs its decoder once on a worker, keeps what the decoder returned, then
 * tells the listener. A task cancelled before it starts skips the decoder but still tells the
 * listener; a running decoder sees the cancel through isCancelled.
 */
public final class LoadResult implements Runnable, Comparable<LoadResult>, DecodeControl {
    private final Decoder decoder;
    private final LoadListener listener;
    private final TaskPriority priority;
    private final long order;
    private volatile boolean cancelled;
    private volatile Object holder;

    LoadResult(Decoder decoder, LoadListener listener, TaskPriority priority, long order) {
        this.decoder = decoder;
        this.listener = listener;
        this.priority = priority;
        this.order = order;
    }

    @Override
    public final void run() {
        try {
            if (!cancelled) {
                holder = decoder.decode(this);
            }
        } finally {
            if (listener != null) {
                listener.onComplete(this);
            }
        }
    }

    /** Higher priority first, then first submitted first. */
    @Override
    public final int compareTo(LoadResult other) {
        if (priority != other.priority) {
            return priority.ordinal() - other.priority.ordinal();
        }
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }

    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void reportProgress(int progress) {
    }

    /** What the decoder returned, or null before it ran or when it was skipped. */
    public final Object getHolder() {
        return holder;
    }
}
