/*
 * Keeps, for each history file name, one shared list of the activities that can handle a share
 * intent, ranked by a record of past choices. getInstance returns or creates the manager for a
 * name and queues a background load. setIntent queries the package manager, filters the targets
 * and sorts them. chooseActivity and recordSelection append a HistoricalRecord, which trims the
 * history, queues a background write, re-sorts and notifies registered DataSetObservers.
 * historyLock guards the two lists and the load and write flags, and one single-thread executor
 * runs the file tasks of every instance in queue order.
 */
package com.LorreLio.instaframe.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ShareHistoryManager extends DataSetObservable
{
	static final String tag = ShareHistoryManager.class.getSimpleName();
	
	  public static ShareHistoryManager getInstance(Context context, String historyFilename){
		  ShareHistoryManager shareHistoryManager;
		  // Lookup and creation happen under one lock, so callers asking for the same name always
		  // get the same instance, built with the first caller's context.
		  synchronized (instancesLock) {
			  
			shareHistoryManager = (ShareHistoryManager) instances.get(historyFilename);
			if(shareHistoryManager ==null){
				shareHistoryManager = new ShareHistoryManager(context, historyFilename);
				
				// The key is the name as passed, while the stored historyFileName may gain ".xml",
				// so "share" and "share.xml" give separate instances that use the same file.
				instances.put(historyFilename, shareHistoryManager);
			}
				
			synchronized(shareHistoryManager.historyLock){
				
				// Both flags start true, so the first call for a name sets historyRead and queues
				// one read. The write path in addHistoricalRecord leaves needsLoad true but
				// historyChanged false, so that path alone does not queue another read.
				if(shareHistoryManager.needsLoad && shareHistoryManager.historyChanged){
					shareHistoryManager.needsLoad = false;
	                shareHistoryManager.historyRead = true;
	                // A null or empty name skips the read, but historyRead is still set, so
	                // records can be added.
	                if (!TextUtils.isEmpty(shareHistoryManager.historyFileName)){
	                	//读
	                	 ioExecutor.execute(new HistoryReadTask(shareHistoryManager,(byte)0));
	                }
				}
				
				
			}
		}
		  return shareHistoryManager;
	  }
	  
	  
	  private ShareHistoryManager(Context context, String historyFileName){
		  this.sorter = new DefaultHistorySorter((byte)0);
		  this.historySize = 50;
		  this.needsLoad =true;
		  this.historyRead = false;
		  this.historyChanged = true;
		  // new Handler() binds to the Looper of the thread that first calls getInstance for this
		  // name; that thread must have one.
		  this.handler = new Handler();
		  this.historyLock = new Object();
	      this.activities = new ArrayList();
		  this.historicalRecords = new ArrayList();
		  
		  // Keeping the application context stops the long-lived static instance from holding the
		  // caller's context.
		  this.context = context.getApplicationContext();
		  // Example: "share_history" becomes "share_history.xml", "a.xml" is kept as is, and null
		  // or "" is stored unchanged, which makes the file tasks skip.
		  if(!TextUtils.isEmpty(historyFileName)&& !historyFileName.endsWith(".xml")){
			  this.historyFileName = (new StringBuilder()).append(historyFileName).append(".xml").toString();
		  }else{
			  this.historyFileName = historyFileName;
		  }
	  }
	
	  
	  public final void setIntent(Intent shareIntent){
		  List activityList=null;
		  synchronized(this.historyLock){
			  // Compared by reference: passing the same Intent object again does nothing, even if
			  // its extras changed, while a new object with equal contents rebuilds the list.
			  if(this.intent != shareIntent){
				  this.intent = shareIntent;
				  this.activities.clear();
				  if(this.intent != null){
					  activityList = this.context.getPackageManager().queryIntentActivities(this.intent,0);
					  int size = activityList.size();
					  
					  for(int index=0;index<size;++index){
						  ResolveInfo resolveInfo = (ResolveInfo)activityList.get(index);
						  String activityName = resolveInfo.activityInfo.packageName;
						  // Targets whose package, compared ignoring case, appears in this fixed
						  // list are left out.
						  if(!activityName.equalsIgnoreCase("com.android.bluetooth")
						  && !activityName.equalsIgnoreCase("com.mt.mtxx.mtxx")
						  && !activityName.equalsIgnoreCase("com.ucamera.ucam")
						  && !activityName.equalsIgnoreCase("com.UCMobile")
						  && !activityName.equalsIgnoreCase("com.tencent.qqphonebook")
						  && !activityName.equalsIgnoreCase("com.sohu.inputmethod.sogou")
						  && !activityName.equalsIgnoreCase("com.aviary.android.feather")
						  && !activityName.equalsIgnoreCase("cn.jingling.motu.photowonder")
						  && !activityName.equalsIgnoreCase("ymst.android.fxcamera")
						  && !activityName.equalsIgnoreCase("com.everimaging.photoeffectstudio")
						  && !activityName.equalsIgnoreCase("com.cyworld.camera")
						  && !activityName.equalsIgnoreCase("com.sohu.inputmethod.sogou")
						  && !activityName.equalsIgnoreCase("mobi.bcam.mobile")
						  && !activityName.equalsIgnoreCase("com.qihoo.appstore")
						  && !activityName.equalsIgnoreCase("com.android.bluetooth")
						  && !activityName.equalsIgnoreCase("com.roidapp.photogrid")
						  && !activityName.equalsIgnoreCase("com.easou.plus")
						  ){
							  
						  this.activities.add(new WeightedActivity(resolveInfo));
						  }
					  }
					  
					  // sortActivities notifies only for a non-empty list, so if every result is
					  // filtered out, observers hear nothing.
					  this.sortActivities();
				  }else {
					  // A null intent leaves the list empty and tells observers.
					  this.notifyChanged();
				  }
				  
				  
			  } 
		  }
	  }
	  
	  
	  public final int getActivityCount(){
		  
		  int count;
		  synchronized(this.historyLock){
			  count = this.activities.size();
		  }
		  return count;
	  }
	  
	  public final ResolveInfo getActivity(int showNum){
		  ResolveInfo resolveInfo;
		  synchronized(this.historyLock){
			  // showNum must be from 0 to the count minus one, or List.get throws
			  // IndexOutOfBoundsException.
			  WeightedActivity weightedActivity = (WeightedActivity)this.activities.get(showNum);
			  resolveInfo = weightedActivity.resolveInfo;
		  }
		  
		  return resolveInfo;
		}
	  

		/**
		 * Matches by reference, so only ResolveInfo objects handed out by this manager are found,
		 * and -1 is returned for any other.
		 */
		public final int getActivityIndex(ResolveInfo resolveInfo){
			
			List list =this.activities;
			int size = list.size();
			
			for(int index = 0;index<size;++index){
				WeightedActivity weightedActivity = (WeightedActivity)list.get(index);
				if(weightedActivity.resolveInfo == resolveInfo){
					return index;
				}
			}		
			return -1;// invalid_Index
		}
		
		/**
		 * The index refers to the current order, and recording the choice then re-sorts the list,
		 * so the same index may name another activity on the next call.
		 */
		public final Intent chooseActivity(int showNum){
			ComponentName mComponentName = null;
			Intent chosenIntent =null;
			WeightedActivity mWeightedActivity = (WeightedActivity)this.activities.get(showNum);
			mComponentName = new ComponentName(mWeightedActivity.resolveInfo.activityInfo.packageName,mWeightedActivity.resolveInfo.activityInfo.name);
			
			// The copy takes the component, so the stored intent stays without one for later
			// choices.
			chosenIntent = new Intent(intent);
			chosenIntent.setComponent(mComponentName);
			
			HistoricalRecord historicalRecord=
					new HistoricalRecord(mComponentName,System.currentTimeMillis(),1.0F);
			this.addHistoricalRecord(historicalRecord);
			return chosenIntent;
		}
		
		/**
		 * After sorting, the first entry has the highest weight; the result is null while the list
		 * is empty.
		 */
		public final ResolveInfo getDefaultActivity(){
			ResolveInfo resolveInfo = null;
			
			synchronized(this.historyLock){
				if(!this.activities.isEmpty()){
					WeightedActivity first = (WeightedActivity)this.activities.get(0);
					resolveInfo = first.resolveInfo;
				}
				
			}
			return resolveInfo;
		}
		
		/**
		 * Gives the selection a record weighing the leader's weight minus its own plus 5. Example:
		 * a leader at 3.0 and a selection at 1.2 give 6.8, and choosing the leader itself gives 5.
		 * An empty list throws on get.
		 */
		public final void recordSelection(int index){   
        WeightedActivity selected = (WeightedActivity)this.activities.get(index);
        WeightedActivity first = (WeightedActivity)this.activities.get(0);
        float weight;
        if(first != null){
        	weight = first.weight - selected.weight + 5.0F;
        }else{
        	weight = 1.0F;
        }

        ComponentName componentName = new ComponentName(selected.resolveInfo.activityInfo.packageName, selected.resolveInfo.activityInfo.name);
        HistoricalRecord record = new HistoricalRecord(componentName, System.currentTimeMillis(), weight);
        this.addHistoricalRecord(record);
		}

		 final void sortActivities()
		    {
		        synchronized (this.historyLock)
		        {
		            // Without a sorter, or with an empty list, both the sort and the notification
		            // are skipped.
		            if (this.sorter != null && !this.activities.isEmpty())
		            {
		                // The records are passed read-only, so the sorter cannot change the
		                // history.
		                this.sorter.sort(this.activities, Collections.unmodifiableList(this.historicalRecords));
		                this.notifyChanged();
		            }
		            return;
		        }
		    }
		

	public final int getHistoricalRecordCount()
    {
        int i;
        synchronized (this.historyLock)
        {
            i = this.historicalRecords.size();
        }
        return i;
    }

    /**
     * Appends under historyLock, trims to historySize, queues a write when a file name is set, and
     * re-sorts, so observers see the new order at once.
     */
    private boolean addHistoricalRecord(HistoricalRecord historicalRecord)
    {
        boolean flag = false;
        synchronized(this.historyLock){
        	
          flag = this.historicalRecords.add(historicalRecord);
          if(flag){
        	  this.historyChanged = true;
        	  this.trimHistory();
	          synchronized (this.historyLock)
	            {
	                if (!this.historyRead)
	                {
	                    // historyRead is set by the first getInstance for this name, and the
	                    // constructor is private, so instances come only from there.
	                    throw new IllegalStateException("No preceding call to #readHistoricalData");
	                }
	                if (this.historyChanged)
	                {
	                    this.historyChanged = false;
	                    this.needsLoad = true;
	                    if (!TextUtils.isEmpty(this.historyFileName))
	                    {
	                        ioExecutor.execute(new HistoryWriteTask(this,(byte)0)); // 启动后台存储数据
	                    }
	                }
	            }
	            this.sortActivities();
          }
        }
        
        return flag;
    }

    final void trimHistory()
    {
        List list = this.historicalRecords;
        // The oldest records sit at the front. Example: 53 records with historySize 50 removes the
        // first three.
        int i = list.size() - historySize;
        if (i > 0)
        {
            this.historyChanged = true;
            for (int j = 0; j < i; j++)
            {
                list.remove(0);
            }
        }
    }

	
    /**
     * Guards activities, historicalRecords and the needsLoad, historyRead and historyChanged
     * flags.
     */
    final Object historyLock;
    final Context context;
   
   final List historicalRecords;
   final String historyFileName;
   private final List activities;
   boolean historyChanged;
   private HistorySorter sorter;
   /**
    * Fixed at 50 by the constructor; trimHistory keeps at most this many records.
    */
   private int historySize;
   private boolean needsLoad;
   private boolean historyRead;
   private Intent intent;
   final Handler handler;
   
    private static final Object instancesLock = new Object();
    /**
     * One entry per name passed to getInstance; nothing in this code removes entries.
     */
    private static final Map instances = new HashMap();
    /**
     * A single thread shared by all managers, so reads and writes run one at a time in the order
     * they were queued.
     */
    private static final Executor ioExecutor = Executors.newSingleThreadExecutor();

}
