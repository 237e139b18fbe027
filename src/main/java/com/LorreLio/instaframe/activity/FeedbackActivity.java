/*
 * Builds the ACTION_SEND email intent for the share screen used as a feedback form. initIntent
 * creates the intent and setIntentBody fills in the recipient, the type and a body ending in a
 * device report; setTextTitle sets the screen title. onCreate starts Crashlytics through Fabric
 * after the parent setup.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.crashlytics.android.Crashlytics;

public class FeedbackActivity extends ShareActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());

    }

    @Override
    protected void setIntentBody(Intent intent) {
        String to[] = {"support@mail.example"};
        // The body starts with blank lines so the user types above the report of app version, SDK,
        // ABI and device fields.
        String mailbody = "\n\n\n\n\n\n\n\n";
        mailbody += "AppVersion: " + AboutActivity.getAppVersion() + "\n";
        mailbody += "SDK: " + Build.VERSION.SDK + "\n";
        mailbody += "CPU_ABI: " + Build.CPU_ABI + "\n";
        mailbody += "MODEL: " + Build.MODEL + "\n";
        mailbody += "DEVICE: " + Build.DEVICE + "\n";
        mailbody += "DISPLAY: " + Build.DISPLAY + "\n";
        mailbody += "BRAND: " + Build.BRAND + "\n";
        mailbody += "MANUFACTURER: " + Build.MANUFACTURER + "\n";
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, mailbody);// 正文
    }

    @Override
    protected Intent initIntent() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        setIntentBody(intent);
        return intent;
    }

    @Override
    protected void setTextTitle() {
        TextView view = (TextView) findViewById(R.id.iv);
        view.setText(R.string.bq);
    }

}
