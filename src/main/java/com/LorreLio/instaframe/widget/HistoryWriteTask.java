package com.LorreLio.instaframe.widget;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Writes the manager's pick history to its file, replacing the old content. */
final class HistoryWriteTask implements Runnable {
    private final ShareHistoryManager manager;

    HistoryWriteTask(ShareHistoryManager manager, byte b) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        List records;
        synchronized (manager.historyLock) {
            records = new ArrayList(manager.historicalRecords);
        }
        try {
            OutputStream out = manager.context.openFileOutput(manager.historyFileName, Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "historical-records");
                for (int i = 0; i < records.size(); i++) {
                    HistoricalRecord record = (HistoricalRecord) records.get(i);
                    serializer.startTag(null, "historical-record");
                    serializer.attribute(null, "activity", record.componentName.flattenToString());
                    serializer.attribute(null, "time", String.valueOf(record.time));
                    serializer.attribute(null, "weight", String.valueOf(record.weight));
                    serializer.endTag(null, "historical-record");
                }
                serializer.endTag(null, "historical-records");
                serializer.endDocument();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // the history is only a hint for the order; a failed write loses nothing else
        }
    }
}
