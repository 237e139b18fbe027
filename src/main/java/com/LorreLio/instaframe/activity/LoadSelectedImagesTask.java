/*
 * Places images from a selection screen, passed in the intent's "selectedImages" list, into the
 * frame editor's collage slots. The first image goes into the current slot with the default color
 * filter. The others fill free slots in index order and are decoded at the first slot's size. Any
 * exception is printed and ends the task.
 */
package com.LorreLio.instaframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.LorreLio.instaframe.collage.CollageLayouts;
import com.LorreLio.instaframe.filters.ColorFilterUtils;
import com.LorreLio.instaframe.utils.AppUtils;
import com.caldemex.component.media.ImageInfo;

import java.util.ArrayList;

final class LoadSelectedImagesTask implements Runnable
{
	private EditFrameActivity activity;
	private Intent intent;
	
	
	public LoadSelectedImagesTask(EditFrameActivity activity, Intent intent)
	{
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			activity.isFilterShown = false;
			activity.updateSelectedView(activity.mCurImageItem);
			// The unsaved-change count rises before anything loads, so it counts even when no
			// image is placed.
			activity.munSavedOp += 1;
			
			final int iImage = activity.mCurImageItem;
			boolean bNew = false;
			ArrayList<ImageInfo> iis = intent.getParcelableArrayListExtra("selectedImages");
			
			if(iis != null && iis.size() > 0)
			{
				ImageInfo ii = iis.get(0);
				String file = ii.path;
				
				if(activity.frame_context.getGestureViewAt(iImage) != null && AppUtils.fileExists(file))
				{
					final int iw = activity.frame_context.getGestureViewAt(iImage).getWidth(), ih = activity.frame_context.getGestureViewAt(iImage).getHeight();
					// An unmeasured slot reports 0, so 100 px is used for decoding instead.
					final Bitmap bmp = EditFrameActivity.getImageThumbnail(file, iw > 0 ? iw : 100, ih > 0 ? ih : 100);
					
					activity.frame_context.getGestureViewAt(iImage).setColorFilter(ColorFilterUtils.createColorFilter(ColorFilterUtils.getDefaultMatrix()));
					if(bmp != null)
					{
						activity.frame_context.getGestureViewAt(iImage).setImageBitmap(bmp);
						activity.frame_context.getGestureViewAt(iImage).setEmpty(false);
						activity.updateEffectGridViewEx(bmp);
						// Checked before the put, so this is true only when the image lands in an
						// empty map, and only then is the menu refreshed.
						bNew = (activity.mImageInfos.size() == 0);
						activity.mImageInfos.put(iImage, ii);
						if(bNew)
							activity.updatemenu();
						
						// fill the remaining free slots with the other selected images
						int count = CollageLayouts.createLayout(activity.mCurFrameIndex).items.size();
						// Extra images are placed only if the selection has no more images than
						// the layout has slots. For example, a 4-slot layout takes 4 selected
						// images (3 extras), while 5 or more leave only the first placed.
						if((iis.size() - 1) < count)
						{
							int iNext = 0;
							for(int j = 1; j < iis.size(); j++)
							{
								ii = iis.get(j);
								file = ii.path;
								
								// find next free
								while(activity.mImageInfos.get(iNext) != null)
								{
									if(++iNext >= count)
										break;
								}
								
								if(AppUtils.fileExists(file))
								{
									Bitmap _bmp = EditFrameActivity.getImageThumbnail(file, iw > 0 ? iw : 100, ih > 0 ? ih : 100);
									if(_bmp != null)
									{
										activity.frame_context.getGestureViewAt(iNext).setImageBitmap(_bmp);
										activity.frame_context.getGestureViewAt(iNext).setEmpty(false);
										activity.frame_context.getGestureViewAt(iNext).setColorFilter(ColorFilterUtils.createColorFilter(ColorFilterUtils.getDefaultMatrix()));
										activity.mImageInfos.put(iNext, ii);
									}
								}
								else
								{
									// A missing file ends the task, leaving later images unplaced
									// and the list uncleared.
									return;
								}
							}
							iis.clear();
						}
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
