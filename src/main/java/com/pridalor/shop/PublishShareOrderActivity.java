/*
 * Lets the user write a share-order text, attach photos and submit both. onCreate reads the app's
 * last location into longitude/latitude, then initGestureDetector wires the views, the image grid
 * and the listeners, and reads the "product" extra. Camera shots are written to a file whose path
 * is stored in currentImagePath, and onActivityResult adds that path to the static
 * PhotoPicker.paths. On submit, the bitmaps in PhotoPicker.bitmaps are Base64-encoded into
 * imagesJson and checked, then a task is queued. onDestroy recycles those bitmaps and resets the
 * static PhotoPicker state, so the next screen starts with no images.
 */
package com.pridalor.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.BitmapEncoder;
import com.pridalor.yyt.util.Logger;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.widget.pic.ImageCacheUtils;
import com.pridalor.yyt.widget.pic.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 发布晒单
 * 
 */
public class PublishShareOrderActivity extends BaseActivity2<Void> implements
		LocationListener {
	/**
	 * Both stay null unless the location holder passed to a() has a latitude.
	 */
	String longitude;
	String latitude;
	UserProfile appSettings;
	private Button submitButton;
	private EditText contentInput;
	ShareService shareService;
	Product product;
	/**
	 * Reused on every submit click; it holds each Base64 image followed by a comma.
	 */
	StringBuffer imageIds = new StringBuffer();
	/**
	 * The file the camera is asked to write to, read back when request code 0 returns.
	 */
	private String currentImagePath = "";
	PublishShareOrderImageAdapter imageAdapter;
	private GridView imageGrid;
	LoadingDialog loadingDialog;
	String imagesJson, content;
	TextView tipText;
	private final String TAG = "PublishShareOrderActivity";

	private BaseApplication.LocationHolder locationHelper;

	private void initLocation() {
		// 定位取自应用的定位（BaseApplication），先刷新为系统最近一次定位
		this.locationHelper = app.getLocation();
		app.updateLocation();
		a(this.locationHelper);
	}

	/**
	 * Reached only after doClick has checked the content and images; when offline it shows a toast
	 * and queues nothing.
	 */
	private void submitShare() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.can_not_connect_network);
		} else {
			addTextTask(new PublishShareOrderTask(this));
		}

	}

	private void stopLocation() {
		this.locationHelper = null;
	}

	protected void initGestureDetector() {
		shareService = new ShareService();
		appSettings = userStore.queryUser();
		loadingDialog = new LoadingDialog(this);
		Bundle ext = getIntent().getExtras();
		// Requires the starting intent to carry extras; product is taken from the "product" key.
		product = (Product) ext.getSerializable("product");
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("发布晒单");
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("完成");
		setGestureEnabled(true);

		tipText = (TextView) findViewById(R.id.tip);
		contentInput = (EditText) findViewById(R.id.content);
		imageGrid = (GridView) findViewById(R.id.image_grid);
		// A ColorDrawable of color 0 is fully transparent, so tapping a grid cell shows no
		// highlight.
		imageGrid.setSelector(new ColorDrawable(0));
		imageAdapter = new PublishShareOrderImageAdapter(this, this);
		// onRestart refreshes the adapter again, so photos added while another screen was on top
		// appear on return.
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);
		imageGrid
				.setOnItemClickListener(new PublishShareOrderItemClickListener(
						this));
		contentInput.addTextChangedListener(new ContentTextWatcher(this));
	}

	/**
	 * Copies the coordinates only when the holder and its latitude are non-null; otherwise the
	 * previous values are kept.
	 */
	public void a(BaseApplication.LocationHolder location) {
		if (location != null && location.getLatitude() != null) {
			longitude = location.getLongitude();
			latitude = location.getLatitude();
		}
	}

	/**
	 * 打开相机
	 */
	public void openCamera() {
		// The full-size photo goes to a file under the external storage folder myimage, named by
		// the current time in milliseconds; mkdirs creates that folder if it is missing.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File desFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/", System.currentTimeMillis() + ".jpg");
		desFile.getParentFile().mkdirs();
		currentImagePath = desFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(desFile));
		startActivityForResult(intent, 0);
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			this.finish();
			break;
		case R.id.submit_btn:
			// Null bitmaps and empty encodings are skipped, so the list can be shorter than
			// PhotoPicker.bitmaps.
			List<String> list = new ArrayList<String>();
			if (PhotoPicker.bitmaps != null && PhotoPicker.bitmaps.size() > 0) {
				for (Bitmap bm : PhotoPicker.bitmaps) {
					if (bm != null) {
						String encodeStr = BitmapEncoder.encodeToBase64(bm);
						if (StringUtils.isNotEmpty(encodeStr)) {
							list.add(encodeStr);
						}
					}
				}
			}
			// start from an empty buffer so repeated clicks do not duplicate images
			imageIds.setLength(0);
			if (list != null && list.size() > 0) {
				// Joining large Base64 strings can run out of memory; in that case a failure
				// message is shown and nothing is sent.
				try {
					for (String encodeStr : list) {
						imageIds.append(encodeStr).append(",");
					}
				} catch (OutOfMemoryError e) {
					showMessage("发布失败");
					return;
				}
			}
			// For example, two encoded images A and B give "A,B," with a trailing comma.
			imagesJson = imageIds.toString();
			content = contentInput.getText().toString().trim();
			// Content is checked first, so when both content and images are missing only the
			// content message shows.
			if (StringUtils.isEmpty(content)) {
				showMessage("晒单内容不能为空");
			} else if (list == null || list.size() == 0) {
				showMessage("晒单图片不能为空");
			} else {
				submitShare();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Paths are capped at 9; a cancelled capture leaves the list unchanged.
			if (PhotoPicker.paths.size() < 9 && resultCode == RESULT_OK) {
				PhotoPicker.paths.add(currentImagePath);
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_shareorder);
		initLocation();
		initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps are recycled before the lists are cleared so their memory is released; index is
		// reset to 0 for the next picker session.
		if (PhotoPicker.bitmaps != null && PhotoPicker.bitmaps.size() > 0) {
			for (Bitmap bm : PhotoPicker.bitmaps) {
				if (bm != null && !bm.isRecycled()) {
					bm.recycle();
					Logger.log("bm is recycled");
				}
			}
		}
		PhotoPicker.bitmaps.clear();
		PhotoPicker.paths.clear();
		PhotoPicker.index = 0;
		ImageCacheUtils.clear();
		stopLocation();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		imageAdapter.refresh();
	}

	/**
	 * The location callbacks are empty, so coordinates are read only once, in onCreate.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here is paired with onPageEnd in onPause under the same page name.
		com.stats.agent.StatisticsAgent.onPageStart("PublishShareOrderActivity");
		com.stats.agent.StatisticsAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.stats.agent.StatisticsAgent.onPageEnd("PublishShareOrderActivity");
		com.stats.agent.StatisticsAgent.onPause(this);
	}
}
