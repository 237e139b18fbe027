package com.LorreLio.instaframe.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Gives an activity a menu that slides in from the left over its content. setMenu goes after
 * setContentView.
 */
public class SlidingMenuHelper {
    private final Activity activity;
    private SlidingMenu slidingMenu;

    public SlidingMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMenu(View menu) {
        slidingMenu = new SlidingMenu(activity, menu);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slidingMenu,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Full-screen layer: the menu takes four fifths of the width at the left, the rest dims the
     * content and closes the menu when tapped. Hidden while the menu is closed.
     */
    public static class SlidingMenu extends FrameLayout implements View.OnClickListener {
        private final View menu;

        SlidingMenu(Context context, View menu) {
            super(context);
            this.menu = menu;
            setBackgroundColor(0x80000000);
            setOnClickListener(this);
            menu.setClickable(true);
            addView(menu, new LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
            setVisibility(GONE);
        }

        public boolean isMenuShowing() {
            return getVisibility() == VISIBLE;
        }

        public void toggle() {
            if (isMenuShowing())
                closeMenu();
            else
                showMenu();
        }

        private void showMenu() {
            setVisibility(VISIBLE);
            bringToFront();
            slide(-1f, 0f);
        }

        public void closeMenu() {
            if (isMenuShowing()) {
                setVisibility(GONE);
                slide(0f, -1f);
            }
        }

        private void slide(float from, float to) {
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, from,
                    TranslateAnimation.RELATIVE_TO_SELF, to, 0, 0, 0, 0);
            animation.setDuration(250L);
            menu.startAnimation(animation);
        }

        @Override
        public void onClick(View v) {
            closeMenu();
        }
    }
}
