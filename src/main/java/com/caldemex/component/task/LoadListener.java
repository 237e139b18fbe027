package com.caldemex.component.task;

/** Told on the worker thread once a submitted task has finished, cancelled or not. */
public interface LoadListener {
    void onComplete(LoadResult result);
}
