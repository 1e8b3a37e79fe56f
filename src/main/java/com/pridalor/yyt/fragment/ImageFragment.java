/*
 * Shows one image from a URL in a zoomable view. newInstance stores the URL as an argument and
 * onCreate reads it back. onCreateView inflates the layout and attaches PhotoViewAttacher with a
 * tap-to-close listener. onActivityCreated, which runs after onCreateView, starts the download
 * with ImageLoader.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridalor.shop.R;
import com.pridalor.yyt.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageFragment extends Fragment {

	private String url;

	ProgressBar progressBar;
	PhotoViewAttacher attacher;
	private ImageView imageView;

	public static ImageFragment newInstance(String url) {
		ImageFragment fragment = new ImageFragment();

		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// imageView is already set at this point; ImageLoadListener gets this fragment, which
		// gives it access to progressBar and attacher.
		ImageLoader.getInstance().displayImage(url, imageView,
				new ImageLoadListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// url stays null when the fragment was built without arguments.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_image, container, false);
		imageView = (ImageView) v.findViewById(R.id.iv_photo);
		attacher = new PhotoViewAttacher(imageView);

		attacher.setOnViewTapListener(new ImageFinishListener(this));

		progressBar = (ProgressBar) v.findViewById(R.id.progress);

		return v;
	}

}
