/*
 * Builds the full-screen end card for a video ad. The constructor reads the ad style from
 * DisplayUtils, creates the title, description, icon, banner, action button, AD flag and close
 * view, arranges them with layoutStyleOne or layoutStyleTwo, and fills them from the VideoAd. A
 * dimmed loading overlay is added last and is shown only while the action button passes the click
 * to VideoAd.handleClick, after which a click broadcast is sent. Close clicks are forwarded to an
 * OnVideoEndClickListener set by the host, and the child views are exposed as public fields and
 * getters.
 */
package com.dorlelor.adsdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlelor.adsdk.innermodel.VideoAd;
import com.dorlelor.adsdk.prefs.EventTracker;
import com.dorlelor.adsdk.utils.BitmapUtils;
import com.dorlelor.adsdk.utils.DisplayUtils;
import com.dorlelor.adsdk.utils.DrawableUtils;

public class VideoEndView extends RelativeLayout implements View.OnClickListener {
    /**
     * Supplies the images, texts, package name and click handling; initViews dereferences it, so
     * it must not be null.
     */
    VideoAd videoAd;
    /**
     * The initial 4 is always replaced in the constructor by DisplayUtils.getAdStyle before any
     * view is built.
     */
    private int style = 4;

    public TextView titleView;
    public TextView descriptionView;

    public OpenView actionButton;

    public CloseView closeView;

    private static final String FLAG_TEXT = "AD";
    public TextView flagView;

    public ImageView topBannerView;
    private Bitmap topBannerBitmap;

    public ImageView adIconView;
    private Bitmap adIconBitmap;

    public OnVideoEndClickListener endClickListener;

    RelativeLayout loadingLayout;
    private RelativeLayout rootLayout;

    /**
     * Black, with alpha falling from 0x66 (about 40%) to 0 in nine steps; drawn bottom-to-top in
     * style two, it darkens the bottom of the banner behind the white text.
     */
    private int[] gradientColors = new int[] {
            0x66000000,
            0x59000000,
            0x4d000000,
            0x40000000,
            0x33000000,
            0x26000000,
            0x1a000000,
            0x0d000000,
            0x00000000
    };

    private boolean loaded;

    public VideoEndView(Context context, VideoAd videoAd) {
        this(context, videoAd, null);
    }

    public VideoEndView(Context context, VideoAd videoAd, AttributeSet attrs) {
        this(context, videoAd, attrs, -1);
    }

    /**
     * defStyleAttr is passed on to RelativeLayout's constructor. The shorter constructors pass
     * -1.
     */
    public VideoEndView(Context context, VideoAd videoAd, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.videoAd = videoAd;
        // Read before initViews because the title and description styling and the choice of layout
        // all depend on it.
        style = DisplayUtils.getAdStyle(context);
        initViews(context,style);
    }

    private void initViews(Context context, int style) {
        // Every child is created before either layout runs, because each layout method takes the
        // finished views and only positions them.
        titleView = createTitleView(context, style);
        descriptionView = createDescriptionView(context, style);
        flagView = createFlagView(context);
        topBannerView = createTopBanner(context);
        adIconView = createAdIcon(context);
        actionButton = createActionButton(context);
        closeView = createCloseView(context);
        loadingLayout = (RelativeLayout)createLoadingLayout(context);


        // Any other style attaches none of the content views, leaving only the hidden loading
        // overlay on the white background, though the texts and images are still set.
        switch (style) {
            case 1:
                layoutStyleOne(context, titleView, topBannerView, descriptionView,
                        adIconView, actionButton,flagView, closeView);
                break;
            case 2:
                layoutStyleTwo(context, titleView, topBannerView, descriptionView,
                        adIconView, actionButton, flagView, closeView);
                break;
            default:
        }

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added after the content so that, as the last child, it draws over everything when shown.
        addView(loadingLayout, rlp);
        loadingLayout.setVisibility(View.GONE);

        // Both images are decoded from the ad's stored file paths synchronously, on the thread
        // building the view.
        topBannerBitmap = BitmapUtils.decodeFile(videoAd.getCoverImagePath(context));
        adIconBitmap = BitmapUtils.decodeFile(videoAd.getIconPath(context));
        topBannerView.setImageBitmap(topBannerBitmap);
        adIconView.setImageBitmap(adIconBitmap);
        titleView.setText(videoAd.getTitle());
        descriptionView.setText(videoAd.getDescription());
        actionButton.setText(videoAd.getAdCallToAction());

        // Reported once per constructed view, with the ad's package name.
        EventTracker.track(context, videoAd.getPackageName());

        this.setBackgroundColor(Color.WHITE);

    }

    private void layoutStyleTwo(Context context,View title, View topBanner, View description,
                                View adIcon, View actionButton, View flag, View close) {
        // In style two the banner fills the whole view, and the bottom strip with the text row is
        // stacked on top of it.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topBanner.setId(0X0001);
        this.addView(topBanner, rlp);

        // Horizontal row holding the icon, then a text column, then the action button, all centred
        // vertically.
        LinearLayout lltLayout = (LinearLayout)createLinearLayout(context);
        lltLayout.setOrientation(LinearLayout.HORIZONTAL);
        lltLayout.setGravity(Gravity.CENTER_VERTICAL);

        int iconHeight = DisplayUtils.dpToPx(context, 64);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(iconHeight,iconHeight);
        lllp.leftMargin = DisplayUtils.dpToPx(context, 24);
        lltLayout.addView(adIcon, lllp);

        LinearLayout llt = (LinearLayout)createLinearLayout(context);
        llt.setOrientation(LinearLayout.VERTICAL);
        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llt.addView(title, lllp);
        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.topMargin = DisplayUtils.dpToPx(context, 6);
        llt.addView(description, lllp);
        // The text column has a fixed width of 330 converted by dpToPx, with 16 on each side,
        // instead of taking the remaining space.
        lllp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 330f), LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.setMargins(DisplayUtils.dpToPx(context, 16), 0, DisplayUtils.dpToPx(context, 16), 0);
        lltLayout.addView(llt, lllp);

        int actionWidth = DisplayUtils.dpToPx(context, 128.0f);
        int actionHeight = DisplayUtils.dpToPx(context, 48.0f);
        lllp = new LinearLayout.LayoutParams(actionWidth, actionHeight);
        lllp.rightMargin = DisplayUtils.dpToPx(context, 20.0f);
        lltLayout.addView(actionButton, lllp);

        // The row sits at the bottom of this strip with a 16 bottom margin, and the strip itself
        // is 120 tall and pinned to the view's bottom.
        RelativeLayout rlt = new RelativeLayout(context);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.bottomMargin = DisplayUtils.dpToPx(context, 16f);
        rlt.addView(lltLayout, rlp);

        int bottomHeight = DisplayUtils.dpToPx(context,120);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(rlt, rlp);
        // BOTTOM_TOP puts the first and darkest colour at the bottom, fading to transparent at the
        // top of the strip.
        rlt.setBackgroundDrawable(DrawableUtils.createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors, 0));

        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The flag and close view are added after the banner and strip so that they draw above
        // them.
        this.addView(flag, rlp);


        // The close view is a square one sixteenth of the screen width, e.g. 1080 / 16 = 67.5,
        // truncated to 67.
        int closeSize = (int) (DisplayUtils.getScreenWidth(context) / 16f);
        rlp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(close, rlp);
    }

    private void layoutStyleOne(Context context, View title, View topBanner, View description,
                                View adIcon, View actionButton, View flag, View close) {

        // The banner spans the screen width at a 2:1 ratio, e.g. a width of 1080 gives a height of
        // 540.
        int width = DisplayUtils.getScreenWidth(context);
        int height = (int) (width / 2f);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(width, height);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBanner.setId(0X0001);
        this.addView(topBanner, rlp);

        int iconSize = DisplayUtils.dpToPx(context, 64);
        rlp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        rlp.topMargin = DisplayUtils.dpToPx(context, 40);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Style one chains views vertically by id: the icon sits below the banner (0x0001), the
        // title below the icon, and the description below the title. Ids 0x0001 to 0x0003 must
        // stay distinct among siblings for these BELOW rules to resolve.
        rlp.addRule(RelativeLayout.BELOW, 0X0001);
        adIcon.setId(0X0002);
        this.addView(adIcon, rlp);

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, 0X0002);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.topMargin = DisplayUtils.dpToPx(context, 24);
        title.setId(0X0003);
        this.addView(title, rlp);

        rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(DisplayUtils.dpToPx(context,24), DisplayUtils.dpToPx(context,20), DisplayUtils.dpToPx(context,24), 0);
        rlp.addRule(RelativeLayout.BELOW, 0X0003);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        description.setId(0X0004);
        this.addView(description, rlp);

        int actionWidth = DisplayUtils.dpToPx(context, 320);
        int actionHeight = DisplayUtils.dpToPx(context, 50);
        rlp = new RelativeLayout.LayoutParams(actionWidth, actionHeight);
        // The button is pinned to the bottom, 48 up, independent of the text chain above it.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.bottomMargin = DisplayUtils.dpToPx(context, 48);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButton.setId(0X0005);
        this.addView(actionButton, rlp);

        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        flag.setId(0X0006);
        this.addView(flag, rlp);

        // Style one uses an eighth of the screen width for the close square, e.g. 1080 / 8 = 135.
        int closeSize = (int) (DisplayUtils.getScreenWidth(context) / 8f);
        rlp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        close.setId(0X0007);
        this.addView(close, rlp);
    }

    private TextView createTitleView(Context context, int style) {
        TextView titleTextView = new TextView(context);
        switch (style) {
            case 1:
                // setTextSize with a plain float value uses scaled pixels (sp).
                titleTextView.setTextSize(18);
                titleTextView.setTextColor(Color.BLACK);
                break;
            case 2:
                titleTextView.setTextSize(20);
                titleTextView.setTextColor(Color.WHITE);
                break;
            default:
        }
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Titles are always one line, cut with an ellipsis at the end.
        titleTextView.setLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER);
        return titleTextView;
    }

    private TextView createDescriptionView(Context context, int style) {
        TextView descriptionTextView = new TextView(context);
        switch (style) {
            case 1:
                descriptionTextView.setTextSize(14);
                descriptionTextView.setGravity(Gravity.CENTER);
                descriptionTextView.setTextColor(Color.parseColor("#737373"));
                // Style one allows up to four centred grey lines; style two keeps one white line
                // so it fits the bottom strip.
                descriptionTextView.setMaxLines(4);
                break;
            case 2:
                descriptionTextView.setTextSize(16);
                descriptionTextView.setLines(1);
                descriptionTextView.setTextColor(Color.WHITE);
                break;
            default:
        }
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        return descriptionTextView;
    }

    private ImageView createTopBanner(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the banner bounds while keeping the image's aspect ratio, cropping
        // whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private ImageView createAdIcon(Context context) {
        return new ImageView(context);
    }

    private OpenView createActionButton(final Context context) {
        OpenView actionButton = new OpenView(context);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setTextSize(20);
        actionButton.setRoundRadius(DisplayUtils.dpToPx(context, 5));
        actionButton.setOnClickListener(new OpenView.OnClickListener() {
            @Override
            public void onClick() {
                // The overlay is shown before videoAd.handleClick and hidden after it, both within
                // this callback.
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

                videoAd.handleClick(context);

                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // After handling, a broadcast with action com.dorlelor.video.clicked and no extras
                // is sent through the given context.
                Intent clickIntent = new Intent();
                clickIntent.setAction("com.dorlelor.video.clicked");
                context.sendBroadcast(clickIntent);
            }
        });
        return actionButton;
    }

    private CloseView createCloseView(Context context) {
        CloseView closeView = new CloseView(context);
        // Close clicks come to this view's onClick and go on to endClickListener; the action
        // button has its own listener and never reaches it.
        closeView.setOnClickListener(this);
        return closeView;
    }

    private TextView createFlagView(Context context) {
        TextView flag = new TextView(context);
        // Translucent black badge (alpha 0x73, about 45%) with the white AD text, sized 24 by 14
        // via dpToPx.
        flag.setBackgroundColor(Color.parseColor("#73000000"));
        flag.setTextSize(10f);
        flag.setTextColor(Color.WHITE);
        flag.setGravity(Gravity.CENTER);
        flag.setWidth(DisplayUtils.dpToPx(context, 24f));
        flag.setHeight(DisplayUtils.dpToPx(context, 14f));
        flag.setText(FLAG_TEXT);
        return flag;
    }

    private ViewGroup createLoadingLayout(Context context) {
        RelativeLayout loadingLayout = new RelativeLayout(context);
        // Dims the whole view with 40% black while the centred LoadingIndicator is shown.
        loadingLayout.setBackgroundColor(0x66000000);

        LoadingIndicator indicator = new LoadingIndicator(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingLayout.addView(indicator, lp);

        return loadingLayout;
    }

    /**
     * Returned as ViewGroup, so layoutStyleTwo casts it back to LinearLayout.
     */
    private ViewGroup createLinearLayout(Context context) {
        return new LinearLayout(context);
    }

    /**
     * All views are created for every style, but which of them are attached to this layout depends
     * on the style.
     */
    public CloseView getCloseView() {
        return closeView;
    }

    public OpenView getActionBtn() {
        return actionButton;
    }

    public ImageView getAdIcon() {
        return adIconView;
    }

    public ImageView getTopBanner() {
        return topBannerView;
    }

    public TextView getFlag() {
        return flagView;
    }

    public TextView getDescription() {
        return descriptionView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public OnVideoEndClickListener getOnEndClickListener() {
        return endClickListener;
    }
    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, close clicks are ignored.
        if (endClickListener != null) {
            endClickListener.onClick(v);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnEndClickListener(OnVideoEndClickListener listener) {
        endClickListener = listener;
    }


    /**
     * Receives the clicked view, which is the close view.
     */
    public interface OnVideoEndClickListener {
        void onClick(View view);
    }
}
