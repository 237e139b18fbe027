package com.dorlelor.adsdk.innermodel;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorlelor.adsdk.events.ImpressionTracker;
import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.manager.VideoManager.DownloadListener;
import com.dorlelor.adsdk.network.request.ByteArrayRequest;
import com.dorlelor.adsdk.network.utils.NetworkError;
import com.dorlelor.adsdk.network.utils.Response;
import com.dorlelor.adsdk.prefs.SdkPreferences;
import com.dorlelor.adsdk.task.CopyFileTask;
import com.dorlelor.adsdk.task.ZipExtractorTask;
import com.dorlelor.adsdk.utils.AdLog;
import com.dorlelor.adsdk.utils.FileUtils;
import com.dorlelor.adsdk.utils.IntentUtils;
import com.dorlelor.adsdk.utils.RequestManager;
import com.dorlelor.adsdk.utils.ResourceCache;
import com.dorlelor.adsdk.utils.UrlHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Video ad whose assets arrive as a zip at sourceUrl and are unpacked into files/video/<videoId>;
 * load() reports the outcome to a DownloadListener.
 */
public class VideoAd extends Ad {
    private static final String VIDEO_DIR = "video";
    private static final String GUIDE_VIDEO_FILE = "video_guide.mp4";
    private static final String COVER_IMAGE_FILE = "cover_image_url.png";
    private static final String ICON_FILE = "icon_url.png";

    /**
     * Rebuilds instances through the private Parcel constructor, which must read fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public VideoAd createFromParcel(Parcel source) {
            return new VideoAd(source);
        }

        @Override
        public VideoAd[] newArray(int size) {
            return new VideoAd[size];
        }
    };

    String sourceUrl;
    private String lastUpdateTime;

    private boolean ready;
    private String videoId;
    private DownloadListener downloadListener;
    private long createTime;

    private long playCount;
    private long downloadDuration;
    private long cacheTime;
    private long lastPlayTime;

    long loadStartTime;
    long loadEndTime;
    static final String TAG = VideoAd.class.getName();

    private static final long serialVersionUID = 1L;

    /**
     * videoId comes from sourceUrl, so sourceUrl must be assigned first; createTime is the moment
     * the JSON was parsed.
     */
    public VideoAd(JSONObject object) {
        super(object);
        sourceUrl = object.optString("source_url");
        lastUpdateTime = object.optString("last_update_time");
        createTime = System.currentTimeMillis();
        videoId = parseVideoId();
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getDownloadDuration() {
        return downloadDuration;
    }

    public void setDownloadDuration(long downloadDuration) {
        this.downloadDuration = downloadDuration;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    /**
     * Read order must match writeToParcel exactly. downloadListener and the load timestamps are
     * not parcelled, so a rebuilt ad reports to no listener until load() runs again.
     */
    private VideoAd(Parcel in) {
        super(in);
        this.sourceUrl = in.readString();
        this.lastUpdateTime = in.readString();
        this.createTime = in.readLong();
        this.ready = in.readByte() != 0;
        this.videoId = in.readString();

        this.playCount = in.readLong();
        this.downloadDuration = in.readLong();
        this.cacheTime = in.readLong();
        this.lastPlayTime = in.readLong();
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * @return video zip download url;
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * Without a URL or with an unsafe videoId this fails at once with ERROR_URL_INVALID. Cached
     * bytes skip the network; otherwise the zip is fetched. A failed download or copy reports
     * ERROR_DOWNLOAD_FAIL, and the cache entry is dropped so a later call refetches.
     */
    public void load(final Context context, final DownloadListener downloadListener) {

        this.loadStartTime = System.currentTimeMillis();
        final ResourceCache resourceCache = ResourceCache.getInstance(context);
        this.downloadListener = downloadListener;
        if (!TextUtils.isEmpty(sourceUrl) && isValidVideoId()) {
            byte[] videoData = resourceCache.get(sourceUrl);
            if (videoData == null) {
                ByteArrayRequest videoRequest = new ByteArrayRequest(sourceUrl,
                        new Response.Listener() {

                            @Override
                            public void onResponse(Object result) {
                                saveResponse((byte[]) result);
                            }

                            public void saveResponse(byte[] result) {
                                // Download time covers the whole request, e.g. a start at 1000 and
                                // an end at 4500 gives 3500.
                                loadEndTime = System.currentTimeMillis();
                                setDownloadDuration(loadEndTime - loadStartTime);
                                // Bytes are cached before the file is written, so a retry after a
                                // failed unzip can start from the cache. The unzip failure paths
                                // remove this entry again.
                                resourceCache.put(sourceUrl, result);
                                InputStream is = new ByteArrayInputStream(result);
                                saveVideoFile(context, resourceCache, is);
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(NetworkError error) {
                                AdLog.info(TAG, "Video download fail :" + error.getMessage());
                                resourceCache.remove(sourceUrl);
                                notifyFailure(DownloadListener.ERROR_DOWNLOAD_FAIL);
                            }
                        });

                videoRequest.setTag(sourceUrl);
                RequestManager.getInstance().addRequest(videoRequest);
            } else {
                InputStream is = new ByteArrayInputStream(resourceCache.get(sourceUrl));
                saveVideoFile(context, resourceCache, is);
            }
        } else {
            AdLog.info(TAG, "URL is Invalid");
            notifyFailure(DownloadListener.ERROR_URL_INVALID);
        }
    }

    /**
     * Writes the zip under the ad's cache dir, named after the last path segment of sourceUrl,
     * then extracts it into the same dir. Copy and extract run on the thread pool, so the listener
     * is called from their callbacks. An IOException, including a malformed sourceUrl, reports
     * ERROR_ZIP_EXTRACTOR_FAIL.
     */
    private void saveVideoFile(Context context, final ResourceCache resourceCache, InputStream is) {

        try {
            final String out = getCacheDir(context);
            URL mUrl = new URL(sourceUrl);
            String name = new File(mUrl.getFile()).getName();
            final File file = new File(out, name);
            if (!file.getParentFile().exists()) {
                AdLog.error(TAG, "make = " + file.getParentFile().getAbsolutePath());
                file.getParentFile().mkdirs();
            }
            AdLog.debug(TAG, "out = " + out + ", name = " + name + ", mUrl.getFile() = " + mUrl.getFile()
                    + ", file.getAbsolutePath() = " + file.getAbsolutePath());
            // An already extracted guide video counts as success without rewriting the zip.
            if (hasVideo(context)) {
                notifySuccess();
            } else {
                copyStreamToFile(is, file, new CopyFileTask.CopyFileListener() {

                    @Override
                    public void onSuccess() {
                        new ZipExtractorTask(file.getAbsolutePath(), out,
                                new ZipExtractorTask.ZipExtractorListener() {

                                    @Override
                                    public void onSuccess() {
                                        // Extraction can succeed but still lack video_guide.mp4.
                                        // That case reports ERROR_SOURCE_FAIL and drops the cached
                                        // bytes.
                                        if (hasVideo(context)) {
                                            notifySuccess();
                                        } else {
                                            AdLog.info(TAG, "Video Source fail");
                                            notifyFailure(DownloadListener.ERROR_SOURCE_FAIL);
                                            resourceCache.remove(sourceUrl);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        AdLog.info(TAG, "Zip Extractor fail");
                                        notifyFailure(DownloadListener.ERROR_ZIP_EXTRACTOR_FAIL);
                                        resourceCache.remove(sourceUrl);
                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    public void onFail() {
                        resourceCache.remove(sourceUrl);
                        notifyFailure(DownloadListener.ERROR_DOWNLOAD_FAIL);
                    }
                });
            }
        } catch (IOException e) {
            ExceptionHandlers.getHandler().handleException(e);
            notifyFailure(DownloadListener.ERROR_ZIP_EXTRACTOR_FAIL);
        }
    }

    final void notifySuccess() {
        if (downloadListener != null) {
            downloadListener.onSuccess();
        }
    }

    private void notifyFailure(int errorCode) {
        if (downloadListener != null) {
            downloadListener.onFail(errorCode);
        }
    }

    private void copyStreamToFile(InputStream inputStream, File outputFile, CopyFileTask.CopyFileListener listener) {
        new CopyFileTask(inputStream, outputFile, listener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Removes the whole per-ad directory: the zip, the video, the cover and the icon.
     */
    public void clearCache(Context context) {
        if (!isValidVideoId()) {
            return;
        }
        String out = getCacheDir(context);
        FileUtils.deleteDir(out);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.lastUpdateTime);
        dest.writeLong(this.createTime);
        dest.writeByte(this.ready ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoId);
        dest.writeLong(this.playCount);
        dest.writeLong(this.downloadDuration);
        dest.writeLong(this.cacheTime);
        dest.writeLong(this.lastPlayTime);
    }

    /**
     * True only when video_guide.mp4 exists in this ad's cache dir.
     */
    final boolean hasVideo(Context context) {
        return !TextUtils.isEmpty(getVideoPath(context));
    }

    /**
     * True when either the cover or the icon is present; the video is not checked.
     */
    public boolean hasCachedAssets(Context context) {
        return !TextUtils.isEmpty(getCoverImagePath(context))
                || !TextUtils.isEmpty(getIconPath(context));
    }


    /**
     * Returns "" rather than null when the id is rejected or the file is absent.
     */
    public String getVideoPath(Context context) {
        String file = buildVideoPath(context);
        if (!isValidVideoId() || !new File(file).exists()) {
            return "";
        }
        return file;
    }

    public String getCoverImagePath(Context context) {
        String file = buildCoverPath(context);
        if (!isValidVideoId() || !new File(file).exists()) {
            return "";
        }
        return file;
    }

    public String getIconPath(Context context) {
        String file = buildIconPath(context);
        return !isValidVideoId() || !new File(file).exists() ? "" : file;
    }

    /**
     * Keeps videoId a single directory name: ".", ".." and any separator would let getCacheDir
     * point outside files/video.
     */
    private boolean isValidVideoId() {
        return videoId != null
                && !".".equals(videoId)
                && !"..".equals(videoId)
                && videoId.indexOf('/') < 0
                && videoId.indexOf(File.separatorChar) < 0;
    }

    private String buildVideoPath(Context context) {
        return getCacheDir(context) + File.separator + GUIDE_VIDEO_FILE;
    }

    private String buildCoverPath(Context context) {
        return getCacheDir(context) + File.separator + COVER_IMAGE_FILE;
    }

    private String buildIconPath(Context context) {
        return getCacheDir(context) + File.separator + ICON_FILE;
    }

    // The zip file name in the source url, without its extension
    private String parseVideoId() {
        String videoId = "";
        if (!TextUtils.isEmpty(sourceUrl)) {
            int start = sourceUrl.lastIndexOf("/");
            int end = sourceUrl.lastIndexOf(".zip");
            videoId = end > start ? sourceUrl.substring(start + 1, end) : "";
        }
        return videoId;
    }

    /**
     * Layout: <filesDir>/video/<videoId>. All asset paths and clearCache depend on it.
     */
    private String getCacheDir(Context context) {
        return context.getFilesDir().getAbsolutePath()
                + File.separator + VIDEO_DIR
                + File.separator + videoId;
    }

    public void reportShow(Context context) {
        // Only when both types are 1 does the ad switch to in-app opening and run the redirect
        // before tracking.
        if (jumpType == 1 && redirectType == 1) {
            this.openInApp = true;
            handleRedirect(context);
        }
        ImpressionTracker.sendTrackUrls(context, this.getClickTime(), this.clickTrackUrls);
    }

    public void handleClick(Context context) {
        // In-app mode prefers a link stored under the package name and falls back to the market
        // URL for it.
        if (this.openInApp) {
            String linkUrl = SdkPreferences.getString(context, this.packageName);
            if (!TextUtils.isEmpty(linkUrl)) {
                IntentUtils.openLink(context, linkUrl);
            } else {
                IntentUtils.openLink(context, UrlHelper.getMarketUrl(this.packageName));
            }
        } else {
            IntentUtils.openClickUrl(context, this.mClickUrl);
        }
        // Reset after every click, so the next click uses the click URL unless reportShow sets the
        // flag again.
        this.openInApp = false;
        // Passes false here and true in reportImpression.
        ImpressionTracker.postEvent(context, this, false);
    }

    @Override
    public void reportImpression(Context context) {
        ImpressionTracker.postEvent(context, this, true);
        AdLog.debug(TAG, "postVideoImpression");

    }
}
