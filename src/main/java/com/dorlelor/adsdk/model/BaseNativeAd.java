package com.dorlelor.adsdk.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorlelor.adsdk.network.request.ByteArrayRequest;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;
import com.dorlelor.adsdk.utils.RequestManager;

/**
 * Texts and image URLs of one native ad, whatever network served it.
 */
public class BaseNativeAd {
    private String title;
    private String description;
    private String iconUrl;
    private String coverImageUrl;
    private String callToAction;
    private String networkName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void displayIcon(ImageView imageView) {
        displayImage(iconUrl, imageView);
    }

    public void displayCoverImage(ImageView imageView) {
        displayImage(coverImageUrl, imageView);
    }

    /**
     * Fetches the image and sets it on the view when it arrives; an empty URL or a failed fetch
     * leaves the view as it is.
     */
    private static void displayImage(String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        RequestManager.getInstance().addRequest(new ByteArrayRequest(url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] data) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
            }
        }));
    }
}
