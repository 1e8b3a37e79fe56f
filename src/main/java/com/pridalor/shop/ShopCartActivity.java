/*
 * Shows the shopping cart in two modes: normal mode (editMode 0), where every item starts selected
 * and the price and count texts show, and edit mode (editMode 1), where nothing starts selected
 * and the edit bar shows. cartItems holds the cart and selectedItems holds what checkout and
 * removal act on. The adapter is told separately with a boolean: resetItems in normal mode and
 * reloadItems in edit mode, passing true when every item is selected and false otherwise. Each
 * resume reloads the cart from userStore, refreshes the state view and buttons, and queues a
 * ShopCartLoadTask. Checkout needs a selection and a stored user, and without a user it opens the
 * login screen.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ProductCountAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.ConfirmDialogBuilder;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopCartActivity extends BaseActivity2<Void> {

	/**
	 * checkAllButton and uncheckAllButton act in edit mode, selectAllButton and deselectAllButton
	 * in normal mode; each click shows the other button of its pair.
	 */
	Button checkAllButton;// 全选button
	Button uncheckAllButton;// 反选button
	Button selectAllButton;// 全选button
	Button deselectAllButton; // 取消全选button
	Button checkoutButton;// 去结算button
	private Button editButton;// 编辑button
	private Button finishEditButton;// 完成button
	TextView priceText;// 价格text
	TextView countText;
	private RelativeLayout editBar;
	private RelativeLayout normalBar;

	private ListView cartListView;
	ProductCountAdapter cartAdapter;

	/**
	 * Replaced by an empty list in initGestureDetector and by userStore's list on every resume;
	 * later lists reach the adapter only through resetItems or reloadItems calls.
	 */
	ArrayList<Product> cartItems = null;// 购物车列表
	/**
	 * Holds the same Product objects as cartItems; checkout puts this list into PayActivity's
	 * bundle, and the remove button needs it to be non-empty.
	 */
	ArrayList<Product> selectedItems = new ArrayList<Product>();// 已选中的列表

	LoadingDialog loadingDialog;

	private RelativeLayout primaryStateView;
	private RelativeLayout secondaryStateView;

	/**
	 * 0 for normal mode and 1 for edit mode; set by refreshView and the mode buttons.
	 */
	int editMode = 0;

	private final String logTag = "ShopCartActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_cart);
		setGestureEnabled(true);
		initGestureDetector();
	}

	private void initHandler() {
		handler = new ShopCartHandler(this, this);
	}

	/**
	 * Puts the page back into normal mode with the whole cart selected. With 3 items,
	 * selectedItems ends with those 3 and deselectAllButton shows; with an empty or null cart,
	 * selectedItems is empty and selectAllButton shows.
	 */
	private void refreshView() {
		if (cartItems != null && cartItems.size() > 0) {
			deselectAllButton.setVisibility(View.VISIBLE);
			selectAllButton.setVisibility(View.GONE);
		} else {
			deselectAllButton.setVisibility(View.GONE);
			selectAllButton.setVisibility(View.VISIBLE);
		}
		normalBar.setVisibility(View.VISIBLE);
		editBar.setVisibility(View.GONE);
		editButton.setVisibility(View.VISIBLE);
		finishEditButton.setVisibility(View.GONE);
		priceText.setVisibility(View.VISIBLE);
		countText.setVisibility(View.VISIBLE);
		editMode = 0;

		// Clearing first keeps repeated calls from adding the same products twice.
		selectedItems.clear();
		if (cartItems != null && cartItems.size() > 0) {
			for (int i = 0; i < cartItems.size(); i++) {
				selectedItems.add(cartItems.get(i));
			}
		} else {
			selectedItems.clear();
		}

		// handler is created in initGestureDetector during onCreate, so this must run later, as it
		// does from onResume.
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessage(2);
	}

	private void setupList() {
		// Row clicks go to ShopCartItemClickListener in single-choice mode.
		cartListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cartListView.setOnItemClickListener(new ShopCartItemClickListener(this));
	}

	private void loadCartData() {
		// Runs on each resume and on the page's reload button.
		addTextTask(new ShopCartLoadTask(this));
	}

	/**
	 * Builds {"cartlist":[{"shopid":id,"num":count},...]} with num as a string; an item with buy
	 * count 2 gives "num":"2". The object is created before the loop, so a null cartItems or a put
	 * failure is swallowed and whatever was built so far is returned, for example "{}".
	 */
	final String buildCartJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			JSONArray array = new JSONArray();
			for (int i = 0; i < cartItems.size(); i++) {
				Product product = cartItems.get(i);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("shopid", product.getProductId());
				jsonObject.put("num", String.valueOf(product.getBuyCount()));
				array.put(i, jsonObject);
			}
			json.put("cartlist", array);
		} catch (Exception ignored) {
		}
		return json.toString();
	};

	final void updateStateView() {
		// The network check comes first, so offline shows the "net" view even when the cart has
		// items.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.showStateView("net", primaryStateView, secondaryStateView);
		} else if (cartItems != null && cartItems.size() > 0) {
			UiUtils.showStateView("none", primaryStateView, secondaryStateView);
		} else if (cartItems == null || cartItems.size() == 0) {
			UiUtils.showStateView("empty", primaryStateView, secondaryStateView);

		} else {
			UiUtils.showStateView("none", primaryStateView, secondaryStateView);

		}
	}

	/**
	 * Runs once from onCreate. initHandler runs before activityHub.register and the adapter
	 * constructor, since both take the handler; the page starts in normal mode.
	 */
	protected void initGestureDetector() {

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("购物车");
		loadingDialog = new LoadingDialog(this);
		cartItems = new ArrayList<Product>();
		selectedItems = new ArrayList<Product>();

		checkoutButton = (Button) findViewById(R.id.checkoutButton);
		primaryStateView = ((RelativeLayout) findViewById(R.id.primaryStateView));
		secondaryStateView = (RelativeLayout) findViewById(R.id.secondaryStateView);
		cartListView = ((ListView) findViewById(R.id.cartListView));
		editButton = ((Button) findViewById(R.id.enterEditButton));
		finishEditButton = ((Button) findViewById(R.id.titleRightButton));

		normalBar = ((RelativeLayout) findViewById(R.id.nomalRelativeLayout));
		editBar = ((RelativeLayout) findViewById(R.id.editRelativeLayout));

		priceText = ((TextView) findViewById(R.id.priceText));
		countText = ((TextView) findViewById(R.id.countText));

		editButton.setVisibility(View.VISIBLE);
		finishEditButton.setVisibility(View.GONE);

		selectAllButton = ((Button) findViewById(R.id.selectAllButton));
		deselectAllButton = ((Button) findViewById(R.id.deselectAllButton));
		checkAllButton = ((Button) findViewById(R.id.checkAllButton));
		uncheckAllButton = ((Button) findViewById(R.id.uncheckAllButton));

		priceText.setVisibility(View.VISIBLE);
		countText.setVisibility(View.VISIBLE);
		initHandler();

		activityHub.register(logTag, handler);

		cartAdapter = new ProductCountAdapter(cartItems, this, app, handler);
		cartListView.setAdapter(cartAdapter);

		editMode = 0;

		setGestureEnabled(true);
		setupList();
	}

	/**
	 * Public with a single View parameter, the signature an android:onClick handler needs.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		// 重新加载
		case R.id.btn_page_refresh:
			loadCartData();
			break;
		case R.id.titleLeftButton:
			finish();
			break;

		// Entering edit mode clears the selection and passes false to reloadItems, so the user
		// picks rows to remove from scratch; price and count are hidden.
		case R.id.enterEditButton:
			editButton.setVisibility(View.GONE);
			finishEditButton.setVisibility(View.VISIBLE);

			cartAdapter.reloadItems(cartItems, false);

			normalBar.setVisibility(View.GONE);
			editBar.setVisibility(View.VISIBLE);
			checkAllButton.setVisibility(View.VISIBLE);
			uncheckAllButton.setVisibility(View.GONE);

			if (selectedItems != null && selectedItems.size() > 0) {
				selectedItems.clear();
			}

			editMode = 1;

			priceText.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);

			break;
		// Leaving edit mode goes back to normal mode with the whole cart selected, like
		// refreshView, and also passes true to resetItems.
		case R.id.titleRightButton:
			finishEditButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);

			cartAdapter.resetItems(cartItems, true);

			normalBar.setVisibility(View.VISIBLE);
			editBar.setVisibility(View.GONE);

			priceText.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);

			if (cartItems != null && cartItems.size() > 0) {
				selectAllButton.setVisibility(View.GONE);
				deselectAllButton.setVisibility(View.VISIBLE);
			} else {
				selectAllButton.setVisibility(View.VISIBLE);
				deselectAllButton.setVisibility(View.GONE);
			}
			if (selectedItems != null && selectedItems.size() > 0) {
				selectedItems.clear();
			}

			if (cartItems != null && cartItems.size() > 0) {
				for (int i = 0; i < cartItems.size(); i++) {
					selectedItems.add(cartItems.get(i));
				}
			} else {
				if (selectedItems != null && selectedItems.size() > 0) {
					selectedItems.clear();
				}
			}
			editMode = 0;
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);

			break;
		// With an empty cart, selectAllButton stays visible and the adapter gets false, so the
		// flag never claims a selection that does not exist.
		case R.id.selectAllButton:
			if (cartItems != null && cartItems.size() > 0) {
				selectAllButton.setVisibility(View.GONE);
				deselectAllButton.setVisibility(View.VISIBLE);
				cartAdapter.resetItems(cartItems, true);
			} else {
				selectAllButton.setVisibility(View.VISIBLE);
				deselectAllButton.setVisibility(View.GONE);
				cartAdapter.resetItems(cartItems, false);
			}
			if (selectedItems != null && selectedItems.size() > 0) {
				selectedItems.clear();
			}
			if (cartItems != null && cartItems.size() > 0) {
				for (int i = 0; i < cartItems.size(); i++) {
					selectedItems.add(cartItems.get(i));
				}
			} else {
				selectedItems.clear();
			}

			editMode = 0;
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);
			break;

		// Only message 2 is sent here, while the other normal-mode paths send 1 and 2.
		case R.id.deselectAllButton:
			selectAllButton.setVisibility(View.VISIBLE);
			deselectAllButton.setVisibility(View.GONE);

			cartAdapter.resetItems(cartItems, false);

			if (selectedItems != null && selectedItems.size() > 0) {
				selectedItems.clear();
			}
			handler.sendEmptyMessage(2);
			break;
		// Edit-mode select-all; no handler messages are sent on this path.
		case R.id.checkAllButton:
			if (cartItems != null && cartItems.size() > 0) {
				checkAllButton.setVisibility(View.GONE);
				uncheckAllButton.setVisibility(View.VISIBLE);
				cartAdapter.reloadItems(cartItems, true);
			} else {
				checkAllButton.setVisibility(View.VISIBLE);
				uncheckAllButton.setVisibility(View.GONE);
				cartAdapter.reloadItems(cartItems, false);

			}
			selectedItems.clear();
			if (cartItems != null && cartItems.size() > 0) {
				for (int i = 0; i < cartItems.size(); i++) {
					selectedItems.add(cartItems.get(i));
				}
			} else {
				if (selectedItems != null && selectedItems.size() > 0) {
					selectedItems.clear();
				}
			}
			break;
		case R.id.uncheckAllButton:
			checkAllButton.setVisibility(View.VISIBLE);
			uncheckAllButton.setVisibility(View.GONE);
			cartAdapter.reloadItems(cartItems, false);
			if (selectedItems != null && selectedItems.size() > 0) {
				selectedItems.clear();
			}
			break;
		// The confirm dialog opens only with a non-empty selection; its positive button is handled
		// by ShopCartDeleteListener.
		case R.id.removeButton:
			if (selectedItems != null && selectedItems.size() != 0) {
				new ConfirmDialogBuilder(this).build()
						.setTitle("提示")
						.setMessage("确认删除该商品吗？")
						.setPositiveButton("确定",
								new ShopCartDeleteListener(this))
						.setNegativeButton("取消",
								new ShopCartEmptyClickListener(this)).show();
			} else {
				showMessage("请先选择要删除的商品");
			}
			break;
		// The selection is checked before the user, so an empty selection never leads to the login
		// or pay screen.
		case R.id.checkoutButton:
			UserProfile user = userStore.queryUser();
			if (selectedItems == null || selectedItems.size() == 0) {
				showMessage("请先选择商品");
				return;
			}

			if (user == null) {
				showMessage("您还没有登录，请先登录");
				Bundle bundle = new Bundle();
				// login_type tells the login flow which screen started it.
				bundle.putString("login_type", "ShopCartActivity");
				navigateTo(ChoiseLoginActivity.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				// An ArrayList is Serializable, so the selected products can travel in the bundle
				// as "products".
				bundle.putSerializable("products", selectedItems);
				openActivity(PayActivity.class, bundle);
			}
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_enter, R.anim.push_right_out);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(logTag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume so changes made on other screens show; updateStateView and
		// refreshView both read this list, and refreshView then selects all of it.
		cartItems = userStore.loadProducts(app);

		updateStateView();
		refreshView();
		loadCartData();
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	}

}
