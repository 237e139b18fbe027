/*
 * RxJava action that, whatever value it receives, asks the given WatchDogService to start
 * LockscreenService with an intent built on the application instance.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;

import com.LorreLio.instaframe.app.InstaFrameApp;

final class WatchDogServiceStarter implements rx.functions.Action1 {

		private WatchDogService service;

		WatchDogServiceStarter(WatchDogService service) {
				this.service = service;
		}

		@Override
		public final void call(Object o) {
				Intent intentToStartService = new Intent(InstaFrameApp.getInstance(), LockscreenService.class);
				service.startService(intentToStartService);
		}
}
