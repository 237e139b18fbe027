/*
 * Edge from a SourceNode to a TargetNode; directed starts true, and toString prints "->" when
 * directed and "+>" otherwise.
 */
package com.LorreLio.instaframe.widget;

final class Link {
    public final SourceNode from;
    public final TargetNode to;
    public boolean directed;

    public Link(final SourceNode from, final TargetNode to) {
        this.directed = true;
        this.from = from;
        this.to = to;
    }

    @Override
    public final String toString() {
        return from + " " + (this.directed ? "->" : "+>") + " " + this.to;
    }
}
