/*
 * Shows one image, given by URL, in a PhotoView inside a fragment. newInstance stores the URL in
 * the arguments, onCreate reads it back, onCreateView finds the PhotoView and onActivityCreated
 * starts the load, so the view exists before loading begins; onDestroy drops the drawable.
 */
package com.LorreLio.instaframe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.photoviewer.PhotoView;
import com.LorreLio.instaframe.utils.AppUtils;

public class ImageBrowserFragment extends Fragment {

	private static final String IMAGE_DATA_EXTRA = "extra_image_data";
	private String mImageUrl;
	private PhotoView mImageView;

	/**
	 * The URL travels in the argument bundle rather than in a field, so it is still there when the
	 * system recreates the fragment.
	 */
	public static ImageBrowserFragment newInstance(String imageUrl) {

		final ImageBrowserFragment f = new ImageBrowserFragment();

		final Bundle args = new Bundle();
		args.putString(IMAGE_DATA_EXTRA, imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the URL stays null, and that null is what loadImage later receives.
		mImageUrl = getArguments() != null ? getArguments().getString(
				IMAGE_DATA_EXTRA) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.c1,
				container, false);
		mImageView = (PhotoView) v.findViewById(R.id.kt);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mImageView.loadImage(mImageUrl);

		// The activity becomes the click handler only if it implements OnClickListener and
		// AppUtils.hasViewScaling() holds; otherwise the image has no click handler.
		if (View.OnClickListener.class.isInstance(getActivity())
				&& AppUtils.hasViewScaling()) {
			mImageView
					.setOnClickListener((View.OnClickListener) getActivity());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onCreateView may never have run, which would leave the view null.
		if (mImageView != null) {
			// Clear the ImageView
			mImageView.setImageDrawable(null);
		}
	}

}
