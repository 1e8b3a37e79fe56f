/*
 * Shows the pictures of one group in a grid for selection. It extends plain Activity, so the
 * layout, injection and listener wiring are all done here. The picture list arrives as the
 * serializable "imagelist" extra and goes to PicGridAdapter together with an AlbumGridHandler.
 * Selection changes, item taps and the OK button are handled by AlbumSelectionListener,
 * AlbumGridItemClickListener and AlbumConfirmClickListener, each given this activity.
 */
package com.pridalor.shop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.PicGridAdapter;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.pic.PicItem;
import com.stats.agent.StatisticsAgent;

import java.util.List;

/**
 * 相机胶卷
 * 
 */
public class AlbumGridActivity extends Activity {

	@ViewInject(R.id.btn_cancel)
	private Button cancelButton;

	@ViewInject(R.id.txt_title)
	private TextView titleView;
	
	@ViewInject(R.id.gridview)
	GridView gridView;
	
	@ViewInject(R.id.btn_ok)
	Button okButton;

	List<PicItem> images;
	PicGridAdapter adapter;
	private final String tag = "AlbumGridActivity";
	
    /**
     * Created at field initialization, before onCreate, so it already exists when initGrid passes
     * it to the adapter.
     */
    Handler handler = new AlbumGridHandler(this);
    
    private void initGrid(){
		titleView.setText("相机胶卷");
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText("取消");
		// A transparent selector hides the grid's default tap highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PicGridAdapter(this, images, handler);
		gridView.setAdapter(adapter);
		adapter.setListener(new AlbumSelectionListener(this));
		gridView.setOnItemClickListener(new AlbumGridItemClickListener(this));
		
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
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
		setContentView(R.layout.activity_pic_albumngrid);
		ViewInjector.from(this).inject();
		// The cast is unchecked, and images is null when the extra is absent. It must be read
		// before initGrid hands it to the adapter.
		images = (List<PicItem>) this.getIntent().getSerializableExtra("imagelist");
		this.initGrid();
		okButton.setOnClickListener(new AlbumConfirmClickListener(this));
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
