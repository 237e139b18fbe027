/*
 * Sets up the SDK for a publisher. It rejects an empty publisher id, initializes the UserInfo
 * store with the context, and saves the publisher id. It then posts five messages to a
 * WeakHandler. The handler's listener maps each message code to one step: advertising id lookup,
 * user agent, Android ID, UUID, and finally starting the optimize work. Each save helper reads the
 * stored value under a fixed key and writes only when that value is empty or different, so
 * repeated initialization leaves unchanged data alone.
 */
package com.dorlelor.adsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlers;
import com.dorlelor.adsdk.innermodel.OptimizeInfo;
import com.dorlelor.adsdk.innermodel.UserInfo;
import com.dorlelor.adsdk.service.OptimizeService;
import com.dorlelor.adsdk.utils.DateUtils;
import com.dorlelor.adsdk.utils.DeviceIdUtils;
import com.dorlelor.adsdk.utils.GaidUtils;
import com.dorlelor.adsdk.utils.HandlerUtils.OnReceiveMessageListener;
import com.dorlelor.adsdk.utils.HandlerUtils.WeakHandler;
import com.dorlelor.adsdk.utils.ServiceUtils;
import com.dorlelor.adsdk.utils.UserAgentUtils;

public class PingStartSDK {
	/**
	 * Message codes are only compared inside the listener below to pick a step, so they just need
	 * to be distinct.
	 */
	private static final int MSG_GAID = 2;
	private static final int MSG_USER_AGENT = 3;
	private static final int MSG_ANDROID_ID = 4;
	private static final int MSG_UUID = 5;
	private static final int MSG_OPTIMIZE = 6;

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so either one makes this throw
	 * IllegalArgumentException before anything is stored.
	 */
	public static void initializeSdk(final Context context , String publisherId) {
		if (TextUtils.isEmpty(publisherId)) {
			throw new IllegalArgumentException("Invalid publisher");
		}
		UserInfo.getInstance().init(context);
        savePublisherId(publisherId);
		// The listener captures the context passed here, so every queued step works against that
		// same context.
		WeakHandler weakHandler = new WeakHandler(new OnReceiveMessageListener() {
			@Override
			public void handlerMessage(Message message) {
				int what = message.what;
				if (MSG_GAID == what) {
					fetchGaid(context);
				} else if (MSG_USER_AGENT == what) {
					saveUserAgent(context);
				} else if (MSG_ANDROID_ID == what) {
					saveAndroidId(context);
				} else if (MSG_UUID == what) {
					saveUuid(context);
				} else if (MSG_OPTIMIZE == what) {
					startOptimize(context);
				}
			}
		});
		// The messages are posted in this sequence, and the optimize step is posted last, after
		// all the identifier steps.
		weakHandler.sendEmptyMessage(MSG_GAID);
		weakHandler.sendEmptyMessage(MSG_USER_AGENT);
		weakHandler.sendEmptyMessage(MSG_ANDROID_ID);
		weakHandler.sendEmptyMessage(MSG_UUID);
		weakHandler.sendEmptyMessage(MSG_OPTIMIZE);
	}

	/**
	 * Looks up the advertising id only when nothing is stored under user_gaid; a stored non-empty
	 * value skips the lookup entirely.
	 */
	private static void fetchGaid(Context context){
		String gaid=UserInfo.getInstance().queryData("user_gaid");
		if(TextUtils.isEmpty(gaid)){
			GaidUtils.loadGaid(context);
		}
	}
	static void saveUserAgent(Context context){
		try{
			// 获取已存储的UA，第一次为空
			String oldUserAgent=UserInfo.getInstance().queryData("user_ua");
			String currentUserAgent= UserAgentUtils.getUserAgent(context);
			// Writes only a non-empty current agent that differs from the stored one. For example,
			// stored "A" and current "B" writes "B", while a current "" keeps "A".
			if (!TextUtils.isEmpty(currentUserAgent)
					&& (TextUtils.isEmpty(oldUserAgent)
					|| !TextUtils.equals(oldUserAgent, currentUserAgent))) {
				UserInfo.getInstance().insertData("user_ua", currentUserAgent);
			}
		}catch (Exception e){
			// Any exception from reading or storing the agent goes to the shared handler instead
			// of reaching the message loop.
			ExceptionHandlers.getHandler().handleException(e);
		}

	}

	/**
	 * Does nothing while OptimizeService is already running. Below API 25 (N_MR1) it starts the
	 * service directly; on 25 and above it initializes OptimizeInfo and schedules the work through
	 * DateUtils instead.
	 */
	static void startOptimize(Context context){
		if (!ServiceUtils.isServiceRunning(context, OptimizeService.class)) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
				Intent optimizeIntent = new Intent(context, OptimizeService.class);
				context.startService(optimizeIntent);
			} else {
				OptimizeInfo.getInstance().init(context);
				DateUtils.scheduleOptimize(context);
			}
		}
	}

    /**
     * Same compare-then-write rule as the other helpers; the value is already known to be
     * non-empty because initializeSdk checked it.
     */
    private static void savePublisherId(String publisherId) {
        String oldPublisherId = UserInfo.getInstance().queryData("user_publisher_id");
        if (TextUtils.isEmpty(oldPublisherId) || !TextUtils.equals(oldPublisherId, publisherId)) {
            UserInfo.getInstance().insertData("user_publisher_id", publisherId);
        }
    }

	static void saveAndroidId(Context context) {
		String oldAID = UserInfo.getInstance().queryData("user_android_id");
		String aid = DeviceIdUtils.getAndroidId(context);
		// Unlike the user agent check, an empty current id is still written whenever the stored
		// one is empty or differs.
		if (TextUtils.isEmpty(oldAID) || !TextUtils.equals(oldAID, aid)) {
			UserInfo.getInstance().insertData("user_android_id", aid);
		}
	}

	static void saveUuid(Context context) {
		String oldUuid = UserInfo.getInstance().queryData("user_uuid");
		String uuid = DeviceIdUtils.getUuid(context);
		// Stored when missing or changed, with the same rule as the Android ID, so an empty uuid
		// can also be written.
		if (TextUtils.isEmpty(oldUuid) || !TextUtils.equals(oldUuid, uuid)) {
			UserInfo.getInstance().insertData("user_uuid", uuid);
		}
	}
}
