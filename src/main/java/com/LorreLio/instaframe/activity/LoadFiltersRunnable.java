/*
 * Scans the filters asset folder, one subfolder per filter set, and appends each image file as
 * folder/file to the activity's shared list. It then posts that list to the activity's handler in
 * a message with what = 1.
 */
package com.LorreLio.instaframe.activity;

import android.os.Message;

import java.io.File;
import java.io.IOException;

final class LoadFiltersRunnable implements Runnable {
    private EditFrameActivity activity;
	LoadFiltersRunnable(EditFrameActivity act)
	{
		activity=act;
	}
	@Override
	public final void run() {

		try {
			String frames[] = activity.getAssets().list("filters");

			String files[] = null;
			for (String folder : frames) {
				String fullfolder = "filters/" + folder;
				files = activity.getAssets().list(fullfolder);
				// Names starting with cover, sample or config are skipped, and only .avc, .png,
				// .jpg or .JPG files are kept. For example, folder a holding cover.png, x.jpg and
				// y.txt adds only a/x.jpg.
				for (String file : files) {
					if (file.startsWith("cover")) continue;
					if (file.startsWith("sample")) continue;
					if (file.startsWith("config")) continue;
					if (file.endsWith(".avc") || file.endsWith(".png") || file.endsWith(".jpg") || file.endsWith(".JPG")) {
                        activity.list.add(folder + File.separator + file);
					}
				}

			}
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = activity.list;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
