package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.NoActionBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps that take the intent built by initIntent and hands it to the one picked.
 * Subclasses change the title and the intent through setTextTitle, initIntent and setIntentBody.
 */
public class ShareActivity extends NoActionBarActivity implements AdapterView.OnItemClickListener {
    Intent mIntent;
    List<ResolveInfo> mTargets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_share);
        setTextTitle();
        mIntent = initIntent();
        mTargets = getPackageManager().queryIntentActivities(mIntent, 0);
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo info : mTargets) {
            labels.add(info.loadLabel(getPackageManager()));
        }
        ListView list = (ListView) findViewById(R.id.scr_share_list);
        list.setEmptyView(findViewById(R.id.scr_share_empty));
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
    }

    protected Intent initIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        setIntentBody(intent);
        return intent;
    }

    protected void setIntentBody(Intent intent) {
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.df));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.scr_share_text));
    }

    protected void setTextTitle() {
        ((TextView) findViewById(R.id.iv)).setText(R.string.scr_share_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityInfo target = mTargets.get(position).activityInfo;
        Intent intent = new Intent(mIntent);
        intent.setClassName(target.packageName, target.name);
        startActivity(intent);
        finish();
    }
}
