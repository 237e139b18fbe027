/*
 * Holds a built notification together with its context and options, and posts it. show only logs
 * while AppState reports the app in the foreground. Otherwise it applies an inbox style with the
 * title and current text, records the text in the LocalNotificationSet preferences that
 * ClearReceiver empties, and notifies under the options' id, so a later notification with the same
 * id replaces this one.
 */
package com.LorreLio.instaframe.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.LorreLio.instaframe.app.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHolder {

  private final Context context;
  private final NotificationOptions data;
  private final NotificationCompat.Builder builder;

  protected NotificationHolder(Context context, NotificationOptions data, NotificationCompat.Builder builder) {
    this.context = context;
    this.data = data;
    this.builder = builder;
  }

  public final NotificationOptions getData() {
    return this.data;
  }

  /**
   * Returns true only when the options carry updatedAt within the last second. For example, 500 ms
   * ago gives a diff of 500 and returns true, while 1500 ms ago returns false, as does a missing
   * key.
   */
  protected final boolean isRecentlyUpdated() {
    JSONObject localData = this.data.getOptions();
    if (localData.has("updatedAt")) {
      long now = (new Date()).getTime();
      long diff = now - localData.optLong("updatedAt", now);
      if (diff < 1000L) return true;
    }

    return false;
  }

  public final void show() {
    if (AppState.isInForeground())
      Log.d("[LOCALP]","show but app is on resume");
    else {
      Log.d("[LOCALP]", "show");
      NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();
      inbox.setBigContentTitle(data.getTitle());
      SharedPreferences sp = this.context.getSharedPreferences("LocalNotificationSet", Context.MODE_PRIVATE);
      ArrayList<String> msgs = new ArrayList<>();
      ArrayList<Integer> keyList = new ArrayList<>();
      Set<String> keys = sp.getAll().keySet();
      for (String key : keys) {
        // Stored keys are parsed as integers, so a non-numeric key in these preferences throws
        // NumberFormatException.
        keyList.add(Integer.parseInt(key));
      }
      Collections.sort(keyList);
      msgs.add(data.getText());
      SharedPreferences.Editor sharedData = sp.edit();
      // msgs holds exactly one entry at this point, so the text is always stored under key 1,
      // overwriting the previous entry.
      sharedData.putString(String.valueOf(msgs.size()), data.getText());
      sharedData.commit();

      for (String text : msgs) {
        inbox.addLine(text);
      }
      this.builder.setStyle(inbox);

      NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.notify(data.getId(), builder.build());
    }
  }

  @Override public String toString() {
    JSONObject map = this.data.getOptions();
    JSONObject tmp = new JSONObject();
    try {
      // Copies the options through a JSON round trip so that the removals below do not alter the
      // held options. If parsing fails, the result is an empty object.
      tmp = new JSONObject(map.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    tmp.remove("firstAt");
    tmp.remove("updatedAt");
    tmp.remove("soundUri");
    tmp.remove("iconUri");
    return tmp.toString();
  }
}
