package com.LorreLio.instaframe.widget;

/** Far end of a Link. */
final class TargetNode {
}
