package com.LorreLio.instaframe.widget;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pick history file into the manager (oldest first), then re-sorts the targets on the
 * manager's thread. A missing or broken file leaves the history as it is.
 */
final class HistoryReadTask implements Runnable {
    private final ShareHistoryManager manager;

    HistoryReadTask(ShareHistoryManager manager, byte b) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        List records = new ArrayList();
        try {
            InputStream in = manager.context.openFileInput(manager.historyFileName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
                        records.add(new HistoricalRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                                Long.parseLong(parser.getAttributeValue(null, "time")),
                                Float.parseFloat(parser.getAttributeValue(null, "weight"))));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return;
        }
        synchronized (manager.historyLock) {
            manager.historicalRecords.addAll(0, records);
            manager.trimHistory();
        }
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.sortActivities();
            }
        });
    }
}
