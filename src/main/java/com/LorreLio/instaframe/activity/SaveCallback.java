/*
 * Callback for the end of save processing; AdsSaveReadyCallback implements it.
 */
package com.LorreLio.instaframe.activity;

public interface SaveCallback
{
    /**
     * 保存处理完成后回调
     *
     */
    void onSaveReady();
}
