package com.LorreLio.instaframe.activity;

/**
 * Lets a caller register the SaveCallback to be told when saving finishes.
 */
public interface CallbackSetter
{
    /**
     * 设置回调
     *
     * @param callback callback to be set
     */
    void setCallback(SaveCallback callback);

}
