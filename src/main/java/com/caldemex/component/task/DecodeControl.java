package com.caldemex.component.task;

/** What running work sees of its task: whether it was cancelled, and where to report progress. */
public interface DecodeControl {
    boolean isCancelled();

    void reportProgress(int progress);
}
