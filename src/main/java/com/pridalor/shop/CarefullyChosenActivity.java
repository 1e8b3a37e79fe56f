/*
 * Shows products as swipeable cards in a SwipeFlingAdapterView, backed by cardList through a
 * CartAdapter that shares the CarefullyChosenHandler. ChosenLoadTask loads the cards. Each task is
 * started through addCategoryTask and kept in categoryTasks so onStop and finish can cancel it.
 * CardSwipeListener and CardItemListener handle flings and taps, and onResume refreshes the cart
 * badge from the app's cart items. onStop cancels loading and recycles card bitmaps. onRestart
 * reloads when the loading dialog is still up. finish also clears the list and plays the exit
 * animation.
 */
package com.pridalor.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.adapter.CartAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

/**
 * 接宝贝界面
 */

public class CarefullyChosenActivity extends BaseActivity2<Void> {

	@ViewInject(id = R.id.chosen_name)
	TextView nameText;

	@ViewInject(id = R.id.chosen_price)
	TextView priceText;
	
	@ViewInject(id = R.id.shopping_count)
	TextView countText;
	
	LoadingDialog progressDialog;
	
	/** 上下文 **/
	Context context;

	SwipeFlingAdapterView swipeView;
	
	CartAdapter cardAdapter;

	/**
	 * The adapter holds this same list object, so anything added to or removed from it is what the
	 * card view shows.
	 */
	ArrayList<Product> cardList = null;
	ArrayList<Product> pendingList = null;
	
	/** 购物车要购买的商品列表 **/
	ArrayList<Product> dataList = null;
	
	int pageSize = 10;
	int pageIndex = 1;

	int swipeCount = 0;
	
	int flingCount = 0;
	
	private final String tag = "CarefullyChosenActivity";
	
	private void loadCards() {
		addCategoryTask(new ChosenLoadTask(this));
	}

	/**
	 * AsyncTask.execute returns the task itself, so this list holds the running tasks, not copies.
	 */
	private ArrayList<AsyncTask<Void, Void, ArrayList<Product>>> categoryTasks = new ArrayList<AsyncTask<Void, Void, ArrayList<Product>>>();

	private void addCategoryTask(AsyncTask<Void, Void, ArrayList<Product>> task) {
		categoryTasks.add(task.execute());
	}

	/**
	 * cancel(true) may interrupt a running task. Clearing the list afterwards keeps it from
	 * growing across reloads.
	 */
	void cancelCategoryTasks() {
		for (AsyncTask<Void, Void, ArrayList<Product>> task : categoryTasks) {
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		categoryTasks.clear();
	}
	
	private void initHandler() {
		handler =  new CarefullyChosenHandler(this, this);
	}
	
	/**
	 * The handler must exist before the adapter takes it, and the adapter is set before loadCards
	 * so loaded cards have somewhere to go.
	 */
	protected void initGestureDetector() {
		context = this;
		initHandler();
		
		swipeView = (SwipeFlingAdapterView) this.findViewById(R.id.frame);

		cardList = new ArrayList<Product>();
		pendingList = new ArrayList<Product>();

		//滑动卡片项的监听器.设置适配器
		cardAdapter = new CartAdapter(context, app, cardList, handler);
		swipeView.setAdapter(cardAdapter);
		
		//下载卡片
		loadCards();
		
		//设置拖动监听
		swipeView.setFlingListener(new CardSwipeListener(this));
		
		//设置卡片项点击监听
		swipeView.setOnItemClickListener(new CardItemListener(this));
    }

	public void doClick(View v) {
		switch(v.getId()) {
		case R.id.chosen_back:
			finish();
			break;
		case R.id.shopping_button:
			openActivity(ShopCartActivity.class, null);
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		cancelCategoryTasks();
		// The isRecycled check matters because onStop may already have recycled these bitmaps
		// before finish runs.
		if(cardList != null && cardList.size() > 0) {
			for(int i=0; i< cardList.size(); i++) {
				if(cardList.get(i).getImage() != null && !cardList.get(i).getImage().isRecycled()) {
					cardList.get(i).getImage().recycle();
				}
			}
			cardList.clear();
		}
		// Runs after super.finish so the left-slide animation replaces the default exit
		// transition.
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carefully_chosen);
		
		//进入页面动画
		overridePendingTransition(R.anim.activity_top_in, R.anim.activity_bottom_in);
		
		progressDialog = new LoadingDialog(this);
		// The dialog cannot be dismissed by touching outside it, so onRestart can use its
		// visibility to tell that a load was cut short.
		progressDialog.setCanceledOnTouchOutside(false);
		ViewInjector.from(this).inject();
		
		initGestureDetector();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, calls finish, so holding the key does
		// not repeat it. false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatisticsAgent.onPageEnd(tag);
		com.stats.agent.StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 本地存储的购物车列表
		dataList = userStore.loadProducts(app);
		dataList = app.getCartItems();
		// The badge is driven by the cart list taken from app.
		UiUtils.setCountBadge(dataList, countText);
		
		com.stats.agent.StatisticsAgent.onPageStart(tag);
		com.stats.agent.StatisticsAgent.onResume(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop 取消了未完成的下载（加载框仍在显示），回来时重新下载卡片
		if(progressDialog.isShowing()) {
			loadCards();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unlike finish, this keeps the Product entries in cardList and only recycles their
		// bitmaps.
		cancelCategoryTasks();
		
		if(cardList != null && cardList.size() > 0) {
			for(Product product : cardList) {
				if(product != null) {
					Bitmap bitmap = product.getImage();
					if(bitmap != null && !bitmap.isRecycled()){
						bitmap.recycle();
						System.gc();
					}
				}
			}
		}
	}
}
