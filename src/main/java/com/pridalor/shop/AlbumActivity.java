/*
 * Lists the device's picture groups as the first step of picking an image. initGestureDetector
 * takes the ImagePicker singleton, initializes it with the application context and reads the
 * groups with getGroups(false). It then builds ImageGroupAdapter over that list. Item taps go to
 * AlbumItemClickListener, which receives this activity, and the cancel button finishes the screen.
 */
package com.pridalor.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ImageGroupAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.pic.ImagePicker;
import com.pridalor.yyt.widget.pic.PicGroup;
import com.stats.agent.StatisticsAgent;

import java.util.List;

/**
 * 相册
 * 
 */
public class AlbumActivity extends BaseActivity2<Void> {

	@ViewInject(R.id.img_title_back)
	private Button backButton;

	@ViewInject(R.id.txt_title)
	private TextView titleView;
	
	@ViewInject(R.id.listview)
	private ListView listView;
	
	@ViewInject(R.id.btn_cancel)
	Button cancelButton;

	List<PicGroup> pictures;
	
	ImagePicker picManager;
	ImageGroupAdapter adapter;
	/**
	 * Static, so it outlives this activity and is reachable from other classes. Each loadAlbums
	 * call decodes ico_pic again and replaces the previous bitmap.
	 */
	public static Bitmap defaultBitmap;
	private final String tag = "AlbumActivity";
	
	private void loadAlbums(){
		// The title back button is hidden on this screen, and the cancel button is shown in its
		// place.
		backButton.setVisibility(View.GONE);
		titleView.setText("相册");
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText("取消");
		// The groups must be loaded before initAdapter, which builds the adapter over this list.
		pictures = picManager.getGroups(false);
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_pic);
	}
	
	private void initAdapter(){
		adapter = new ImageGroupAdapter(this, pictures);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
	
	protected void initGestureDetector() {
		picManager = ImagePicker.getInstance();
		// init must come before loadAlbums, which calls getGroups on the same instance.
		picManager.init(getApplicationContext());
		this.loadAlbums();
		this.initAdapter();
	}

	public void doClick(View v) {
		switch (v.getId()) {	
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_albumn);
		ViewInjector.from(this).inject();
		this.initGestureDetector();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(tag);
        StatisticsAgent.onResume(this);
	}
}
