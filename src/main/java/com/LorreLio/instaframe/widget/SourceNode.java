package com.LorreLio.instaframe.widget;

/** Start end of a Link. */
final class SourceNode {
}
