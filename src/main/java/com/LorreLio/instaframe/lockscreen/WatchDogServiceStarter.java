package com.LorreLio.instaframe.lockscreen;

import android.content.Intent;

import com.LorreLio.instaframe.app.InstaFrameApp;

final class WatchDogServiceStarter implements rx.a.b{

		private WatchDogService service;

		WatchDogServiceStarter(WatchDogService service) {
				this.service = service;
		}

		@Override
		public final void a(Object o) {
				Intent intentToStartService = new Intent(InstaFrameApp.getInstance(), LockscreenService.class);
				service.startService(intentToStartService);
		}
}
