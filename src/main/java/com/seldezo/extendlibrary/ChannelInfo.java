/*
 * Mutable holder for one channel entry, a key plus source and target strings, which
 * ChannelRegistry creates, fills and looks up by key; the setters accept any value, including
 * null.
 */
package com.seldezo.extendlibrary;

public final class ChannelInfo {
    private String key;
    private String source;
    private String target;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getTarget() {
        return target;
    }

    public final void setTarget(String target) {
        this.target = target;
    }
}
