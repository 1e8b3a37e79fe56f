/*
 * Static helpers shared by the app's screens. They size views from display metrics, run the
 * add-to-cart flying image animation, toggle footers, drawers, dialogs and state views, control
 * the keyboard, build URLs from ApiUrls, format file sizes, and update the local cart through
 * LocalDataStore and the application's cart list. The only field is debugEnabled, which gates
 * logException. Every other method works only on the views, context or store it is handed.
 */
package com.pridalor.yyt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.shop.ImagePagerActivity;
import com.pridalor.shop.PersonalAccountActivity;
import com.pridalor.shop.PersonalAccountOtherActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.views.zoom.PullToZoomScrollViewEx;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UiUtils {

	public static boolean debugEnabled = true;

	/**
	 * Rounds to the nearest pixel. For example, 150 dp at density 2.0 gives 150 × 2 + 0.5 = 300.5,
	 * which becomes 300.
	 */
	private static int dipToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Margins, not translation, put the view's top-left at (location[0], location[1]). The view is
	 * fixed at 150 dp square. This matches window coordinates only inside an overlay that starts
	 * at the window origin, such as the one from addOverlayLayout.
	 */
	public static View placeViewAt(Activity activity, ViewGroup overlay, View aniImage, int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dipToPx(activity, 150),
				dipToPx(activity, 150));
		params.leftMargin = x;
		params.topMargin = y;
		aniImage.setLayoutParams(params);
		return aniImage;
	}

	public static View inflateView(Context context, int layout) {
		// With a null root, layout_* attributes on the XML root are not applied.
		return LayoutInflater.from(context).inflate(layout, null);
	}

	/**
	 * A transparent LinearLayout that fills the whole window is added over the decor view, so an
	 * animated view can travel over all content, including bars drawn inside the decor.
	 */
	public static ViewGroup addOverlayLayout(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout overlay = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		overlay.setLayoutParams(params);
		overlay.setId(Integer.MAX_VALUE);
		overlay.setBackgroundResource(android.R.color.transparent);
		decorView.addView(overlay);
		return overlay;
	}

	/**
	 * Picks the largest 1024-based unit that fits and truncates, without rounding, to two
	 * decimals. Appending "000" makes sure two decimal digits exist for the substring. For
	 * example, 1536 gives "1.5" → "1.5000", cut at the index of '.' + 3 → "1.50KB". Values below
	 * 1024 give plain bytes, such as "512B".
	 */
	public static String formatFileSize(long fileSize) {
		StringBuilder sb = null;
		if (fileSize >= 1024 * 1024 * 1024) {
			sb = new StringBuilder(String.valueOf((float) fileSize / (1024 * 1024 * 1024))).append("000");
			return sb.toString().substring(0, String.valueOf((float) fileSize / (1024 * 1024 * 1024)).indexOf(".") + 3) + "GB";
		} else if (fileSize >= 1024 * 1024) {
			sb = new StringBuilder(String.valueOf((float) fileSize / (1024 * 1024))).append("000");
			return sb.toString().substring(0, String.valueOf((float) fileSize / (1024 * 1024)).indexOf(".") + 3) + "MB";
		} else if (fileSize >= 1024) {
			sb = new StringBuilder(String.valueOf((float) fileSize / 1024)).append("000");
			return sb.toString().substring(0, String.valueOf((float) fileSize / 1024).indexOf(".") + 3) + "KB";
		} else if (fileSize < 1024) {
			return new StringBuilder(String.valueOf(Long.toString(fileSize))).append("B").toString();
		}
		return null;
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String version = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * The status code is not checked, so an error page body comes back as text. Any exception,
	 * including a missing entity, gives null. The connection manager is shut down on every path,
	 * so each call uses a new client.
	 */
	public static String httpGetText(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			return EntityUtils.toString(entity);
		} catch (Exception e) {
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * For example, cat "5", order "new" and page 2 produce goodsListUrl + "5/new/&p=2".
	 */
	public static String buildPagedUrl(String cat, String order, int page) {
		return new StringBuilder(String.valueOf(ApiUrls.goodsListUrl)).append(cat).append("/").append(order)
				.append("/&p=").append(page).toString();
	}

	/**
	 * The view becomes full display width and 19/36 of that high, so 1080 px gives 1080 × 19 / 36
	 * = 570 px. The view must already have LinearLayout params or the cast fails.
	 */
	public static void setAspectHeight(Activity activity, View imageView) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		params.width = width;
		params.height = width * 19 / 36;
		imageView.setLayoutParams(params);
	}

	/**
	 * A new overlay replaces the overlay argument, and aniImage is placed at startLocation. The
	 * image then shrinks from 1.25× to nothing about a pivot at 10% of its size while it moves
	 * horizontally at a constant rate and vertically with acceleration. This bends its path toward
	 * the height of levelButton.
	 */
	public static void playAddToCartAnimation(Activity activity, View aniImage, int[] startLocation, int duration,
			ViewGroup overlay, Button levelButton) {
		ScaleAnimation animation = new ScaleAnimation(1.25f, 0.0f, 1.25f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.1f);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		overlay = addOverlayLayout(activity);
		overlay.addView(aniImage);
		aniImage = placeViewAt(activity, overlay, aniImage, startLocation);
		int[] endLocation = new int[2];
		// Both start and end are window coordinates, so startLocation must also come from
		// getLocationInWindow or an equivalent frame.
		levelButton.getLocationInWindow(endLocation);

		// The horizontal target is window x = 70. For example, a start x of 400 gives toX = −330.
		// toY is the vertical distance from the start top to the button top.
		float toX = (float) (0 - startLocation[0] + 70);
		float toY = (float) (endLocation[1] - startLocation[1]);
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, toX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, toY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);
		translateAnimationX.setFillAfter(true);
		// shareInterpolator=false lets each child keep its own interpolator: linear X with
		// accelerating Y gives a curved path.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(animation);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(duration);
		aniImage.startAnimation(set);
		// The listener makes the image visible at start and GONE at the end.
		set.setAnimationListener(new VisibilityAnimationListener(aniImage));
	}

	/**
	 * The zoom header is full screen width by half the screen height. For example, 1920 px high
	 * gives a 960 px header.
	 */
	public static void setZoomHeaderSize(Activity activity, PullToZoomScrollViewEx scrollView) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (height / 2.0D));
		scrollView.setHeaderLayoutParams(params);
	}

	/**
	 * Lays the products out in a single row with one fixed 100 dp column per product. Width = 100
	 * dp × count + 20 px × count + 20 px. For example, 3 items at density 2 give 600 + 60 + 20 =
	 * 680 px. Spacing is raw pixels, not dp, and stretch mode 0 keeps the columns at their fixed
	 * width.
	 */
	public static void setupProductGrid(Activity activity, ArrayList<Product> data, GridView imageGridView) {
		int len = data.size();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridWidth = (int) (100 * len * density) + len * 20 + 20;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageGridView.setLayoutParams(params);
		int columnWidth = (int) (100 * density);
		imageGridView.setColumnWidth(columnWidth);
		imageGridView.setHorizontalSpacing(20);
		imageGridView.setStretchMode(0);
		imageGridView.setNumColumns(len);
	}

	/**
	 * The paths and starting index travel as the "image_urls" and "image_index" extras.
	 */
	public static void openImagePreview(Context context, int position, String[] imagePaths) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", imagePaths);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	/**
	 * A refresh failure shows the connection toast, hides the state view and stops the refresh
	 * spinner.
	 */
	public static void onRefreshFailed(Context context, View stateView, SwipeRefreshLayout swipeLayout) {
		ToastUtils.showToast(context, R.string.connect_failt_toast);
		stateView.setVisibility(View.GONE);
		swipeLayout.setRefreshing(false);
	}

	/**
	 * Whichever drawers are open get closed. A null layout is ignored.
	 */
	public static void closeDrawers(DrawerLayout layout) {
		if (layout != null) {
			if (layout.isDrawerOpen(Gravity.LEFT)) {
				layout.closeDrawer(Gravity.LEFT);
			}
			if (layout.isDrawerOpen(Gravity.RIGHT)) {
				layout.closeDrawer(Gravity.RIGHT);
			}
		}
	}

	public static void setRefreshColors(SwipeRefreshLayout mSwipeLayout) {
		mSwipeLayout.setColorSchemeResources(R.color.base_color);
	}

	/**
	 * Height is 10/12 of the given width, so 720 gives 600. The view must already have
	 * RelativeLayout params.
	 */
	public static void setAspectWidth(View imageView, int windowWidth) {
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		rlp.width = windowWidth;
		rlp.height = windowWidth * 10 / 12;
		imageView.setLayoutParams(rlp);
	}

	/**
	 * Only the count of all footers is checked, not whether this footerView is one of them.
	 */
	public static void removeFooterView(ListView listView, View footerView) {
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}
	}

	/**
	 * Adds the footer when the list has none. State 1 then hides it with GONE, and any other state
	 * shows it.
	 */
	public static void updateFooterView(ListView listView, View footerView, int state) {
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}

		if (state == 1) {
			if (listView.getFooterViewsCount() > 0) {
				footerView.setVisibility(View.GONE);
			}
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A logged-in user's email value is the URI passed to the image loader. A null user resets the
	 * avatar and clears the name text.
	 */
	public static void bindUserHeader(final UserProfile user, final Context context, final ImageView avatarImage, final Button loginButton,
			final Button logoutButton, final TextView nameView) {
		// A present user hides login and shows logout; no user does the reverse. The name view is
		// visible in both cases.
		if (user != null) {
			ImageLoaderHelper.displayImage(context, avatarImage, user.getEmail());
			loginButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			nameView.setVisibility(View.VISIBLE);
			// The mobile number is what appears as the user's name.
			nameView.setText(user.getMobile());
		} else {
			avatarImage.setImageResource(R.drawable.icon_user_avator);
			loginButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.GONE);
			nameView.setVisibility(View.VISIBLE);
			nameView.setText("");
		}
	}

	/**
	 * If a saved product has the same ID, the cart item at that same index i gets its buy count
	 * raised by one unless it has reached the remaining stock, and is then saved. The saved list
	 * and app.getCartItems() must therefore be in the same order. Otherwise the product is flagged
	 * in cart and checked, appended to the cart list and inserted into the store.
	 */
	public static void addToCart(BaseApplication app, Product product, LocalDataStore dataStore) {
		final ArrayList<Product> dbProducts = dataStore.loadProducts(app);
		for (int i = 0; i < dbProducts.size(); i++) {
			if (dbProducts.get(i).getProductId().equals(product.getProductId())) {
				if (dbProducts.get(i).getBuyCount() < Integer.parseInt(dbProducts.get(i).getRemainCount())) {
					app.getCartItems().get(i).setBuyCount(dbProducts.get(i).getBuyCount() + 1);
				}
				dataStore.updateBuyNo(app.getCartItems().get(i));
				return;
			}
		}
		// The starting quantity is the stock capped at 10: "4" gives 4 and "25" gives 10. A
		// remaining count that is not numeric throws NumberFormatException.
		final int stock = Integer.parseInt(product.getRemainCount());
		if (stock >= 10) {
			product.setBuyCount(10);
		} else if (stock < 10) {
			product.setBuyCount(stock);
		}
		product.setInCart(true);
		product.setChecked(true);
		app.getCartItems().add(product);
		dataStore.insertProduct(product);
	}

	public static void openUserAccount(LocalDataStore dataStore, Context context, String userId) {
		// The current user's own ID opens their account screen, with CLEAR_TOP reusing an instance
		// already in the back stack. Any other non-empty ID opens the other-user screen with the
		// "user_id" extra. Null or empty IDs do nothing.
		if (dataStore.queryUser() != null && dataStore.queryUser().getUserId().equals(userId)) {
			Intent intent = new Intent(context, PersonalAccountActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			context.startActivity(intent);
		} else if (StringUtils.isNotEmpty(userId)) {
			context.startActivity(new Intent(context, PersonalAccountOtherActivity.class).putExtra("user_id", userId));
		}
	}

	/**
	 * Calls are ignored for a null dialog or one already showing, so repeated calls are harmless.
	 */
	public static void showDialog(LoadingDialog mLoadingDialog) {
		if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	/**
	 * matches() requires the whole string to fit: 11 digits, a leading 1, then 3, 5, 7 or 8.
	 * "13812345678" passes, "12812345678" fails, and a trailing space also fails.
	 */
	public static boolean isValidPhone(String input) {
		Pattern P = Pattern.compile("1[3578][0-9]{9}");
		Matcher m = P.matcher(input);
		return m.matches();
	}

	/**
	 * Stack traces are printed only while debugEnabled is true.
	 */
	public static void logException(Exception e) {
		if (debugEnabled) {
			e.printStackTrace();
		}
	}

	/**
	 * "net" and "empty" hide the data view and show the error or empty image and text. "none"
	 * shows the data view and hides the state view. Any other string changes nothing. stateView
	 * must contain state_image and state_text.
	 */
	public static void showStateView(String state, View stateView, View dataView) {
		ImageView stateImage = (ImageView) stateView.findViewById(R.id.state_image);
		TextView stateText = (TextView) stateView.findViewById(R.id.state_text);
		if (state.equals("net")) {
			dataView.setVisibility(View.GONE);
			stateView.setVisibility(View.VISIBLE);
			stateImage.setBackgroundResource(R.drawable.icon_stateview_error);
			stateText.setText("网络连接失败，点此重试");
		} else if (state.equals("empty")) {
			dataView.setVisibility(View.GONE);
			stateView.setVisibility(View.VISIBLE);
			stateImage.setBackgroundResource(R.drawable.icon_stateview_empty);
			stateText.setText("抱歉，未找到相关结果 \n点此重试");
		} else if (state.equals("none")) {
			dataView.setVisibility(View.VISIBLE);
			stateView.setVisibility(View.GONE);
		}
	}

	/**
	 * The badge shows the item count for 1–9 items, "N" for 10 or more, and is hidden for a null
	 * or empty list.
	 */
	public static void setCountBadge(ArrayList<Product> cartProducts, TextView numView) {
		final int length = cartProducts == null ? 0 : cartProducts.size();
		if (cartProducts == null || length == 0) {
			numView.setVisibility(View.GONE);
			return;
		}
		numView.setVisibility(View.VISIBLE);
		if(length < 10){
			numView.setText(String.valueOf(length));
		}else{
			numView.setText("N");
		}
	}

	/**
	 * No separator is added before "statics/uploads/", so the slash has to come from baseUrl.
	 */
	public static String buildImageUrl(String url) {
		return new StringBuilder(String.valueOf(ApiUrls.baseUrl)).append("statics/uploads/").append(url).toString();
	}

	/**
	 * The activity's layout must contain R.id.scroll_view as a PullToZoomScrollViewEx or the cast
	 * fails. The three layouts are inflated without a parent and passed to it as header, zoom view
	 * and body.
	 */
	public static void setupProfileHeader(Activity activity) {
		PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) activity.findViewById(R.id.scroll_view);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View headView = inflater.inflate(R.layout.profile_header, null, false);
		View zoomView = inflater.inflate(R.layout.profile_header_zoom, null, false);
		View bodyView = inflater.inflate(R.layout.profile_body, null, false);

		scrollView.setHeaderView(headView);
		scrollView.setZoomView(zoomView);
		scrollView.setScrollContentView(bodyView);
	}

	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is closed through the window token of the given view, so the view must be
		// attached to a window.
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Focuses the field and opens the soft keyboard for it.
	 */
	public static void showKeyboard(Context context, EditText editText) {
		// Focus comes first because showSoftInput acts on the view that currently has input focus.
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}

	/**
	 * True when the field is the input method's current target.
	 */
	public static boolean isKeyboardActive(EditText editText) {
		InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputManager.isActive(editText);
	}

	/**
	 * Works like setupProductGrid but with 20 dp columns and 10 px spacing. For example, 4 images
	 * at density 3 give 240 + 40 + 10 = 290 px.
	 */
	public static void setupImageGrid(Activity activity, ArrayList<String> data, GridView imageGridView) {
		int len = data.size();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridWidth = (int) (20 * len * density) + len * 10 + 10;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageGridView.setLayoutParams(params);
		int columnWidth = (int) (20 * density);
		imageGridView.setColumnWidth(columnWidth);
		imageGridView.setHorizontalSpacing(10);
		imageGridView.setStretchMode(0);
		imageGridView.setNumColumns(len);
	}

	/**
	 * Opens the left drawer if it is closed and closes it if it is open. A null layout is ignored.
	 */
	public static void toggleLeftDrawer(DrawerLayout layout) {
		if (layout != null) {
			if (layout.isDrawerOpen(Gravity.LEFT)) {
				layout.closeDrawer(Gravity.LEFT);
			} else {
				layout.openDrawer(Gravity.LEFT);
			}
		}
	}

	/**
	 * Only a dialog that is currently showing is dismissed.
	 */
	public static void dismissDialog(LoadingDialog mLoadingDialog) {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Uses the same empty test as setCountBadge but only toggles visibility, leaving the badge
	 * text unchanged.
	 */
	public static void setBadgeVisibility(ArrayList<Product> cartProducts, TextView numView) {
		final int length = cartProducts == null ? 0 : cartProducts.size();
		if (cartProducts == null || length == 0) {
			numView.setVisibility(View.GONE);
		}else{
			numView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the right drawer if it is closed and closes it if it is open. A null layout is
	 * ignored.
	 */
	public static void toggleRightDrawer(DrawerLayout layout) {
		if (layout != null) {
			if (layout.isDrawerOpen(Gravity.RIGHT)) {
				layout.closeDrawer(Gravity.RIGHT);
			} else {
				layout.openDrawer(Gravity.RIGHT);
			}
		}
	}
}
