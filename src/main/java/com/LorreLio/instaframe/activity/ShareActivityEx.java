package com.LorreLio.instaframe.activity;

/**
 * The share screen opened from the home header: tells friends about the app.
 */
public class ShareActivityEx extends ShareActivity {
}
