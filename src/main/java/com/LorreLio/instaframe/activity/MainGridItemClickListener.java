/*
 * Opens the frame editor for a tapped layout cell in MainActivity's grid. It first posts an event
 * on EventBus, shows the cell's loading view and works out the layout index. It then asks the IPC
 * service to build the border file if that file is missing and logs the choice to Flurry. Last, it
 * starts EditFrameActivity with the index, ratio and open count.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.collage.BorderPresets;
import com.LorreLio.instaframe.constants.ExtrasHolderA;
import com.LorreLio.instaframe.ipc.IPClient;
import com.LorreLio.instaframe.widget.FrameGroupViewLite;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

final class MainGridItemClickListener implements AdapterView.OnItemClickListener {
  private MainActivity activity;
  
  MainGridItemClickListener(MainActivity paramMainActivity) { this.activity = paramMainActivity; }
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    EventBus.getDefault().post(new ExtrasHolderA());
    View loadingView = paramView.findViewById(R.id.km);
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
      // Stored on the activity, so the shown loading view can be reached from there.
      this.activity.mLoadingView = loadingView;
    } 
    FrameGroupViewLite frameGroupViewLite = (FrameGroupViewLite)paramView.findViewById(R.id.kl);
    Intent intent = new Intent(this.activity.getApplicationContext(), EditFrameActivity.class);
    // Fallback for a cell without a FrameGroupViewLite. For example, a page size of 9, page 2 and
    // position 3 give 21.
    int index = this.activity.framePattenPager.getCurrentItem() * MainActivity.PAGE_SIZE + paramInt;
    if (frameGroupViewLite != null)
      index = frameGroupViewLite.getIndex(); 
    intent.putExtra("index", index);
    intent.putExtra("ratio", this.activity.mRatio);
    intent.putExtra("AppOpenCount", this.activity.mAppOpenCount);
    // The border is requested only when its file is absent and the IPC service is bound. A
    // RemoteException is only printed, and the editor still starts.
    if (!BorderPresets.fileExists(BorderPresets.getBorderPath(index, this.activity.mRatio)) && IPClient.getInstance().get() != null)
      try {
        IPClient.getInstance().get().makebodersync(index, this.activity.mRatio);
      } catch (RemoteException remoteException) {
        remoteException.printStackTrace();
      }  
    Map<String, String> params = new HashMap<String, String>();
    // Flurry parameters are strings, so each number is stored with a leading space, e.g. " 21".
    params.put("index", " " + index);
    params.put("ratio", " " + this.activity.mRatio);
    FlurryAgent.logEvent("EnterEditActivity", params);
    this.activity.startActivity(intent);
  }
}
