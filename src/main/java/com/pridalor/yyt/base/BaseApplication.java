/*
 * Keeps app-wide state for the pages: the cart list, the current product and its two related
 * users, the goods list, a category, a list of activities and the last known position. onCreate
 * sets up the image loader, loads the stored cart and takes a first location reading, in that
 * order. Getters hand out the live objects, not copies, so a change one page makes is seen by
 * every other.
 */
package com.pridalor.yyt.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.AppConfig;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

/**
 * 全局公共参数：购物车、当前商品详情、定位等，各页面通过(BaseApplication) getApplication()取得。
 */
public class BaseApplication extends Application {

	/**购物车商品（本地数据库的内存副本）*/
	private ArrayList<Product> cartItems = new ArrayList<Product>();
	/**商品详情页当前商品（parseGoodsDetail写入）*/
	private Product currentCategory;
	/**当前商品的上期中奖用户（parseGoodsDetail写入）*/
	private UserProfile currentUser;
	/**当前商品的幸运码用户（parseGoodsDetail写入）*/
	private UserProfile tempUser;
	/**分类商品列表（parseGoodsListToApp写入）*/
	private ArrayList<Product> goodsList;
	private AppConfig classify;
	private ArrayList<Activity> activities = new ArrayList<Activity>();
	/**
	 * Created once and never replaced, so a holder fetched through getLocation sees later
	 * updateLocation results.
	 */
	private LocationHolder location = new LocationHolder();

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化图片加载器
		ImageLoaderHelper.getInstance(this);
		// 读取本地购物车，loadProducts会调用setCartItems
		new LocalDataStore(this).loadProducts(this);
		updateLocation();
	}

	/**
	 * 用系统最近一次定位刷新经纬度；没有定位权限或没有结果时保留原值（未定位时为null）。
	 */
	public void updateLocation() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return;
		try {
			// getProviders(true) lists only enabled providers. The first one with a cached fix
			// wins, and the rest are skipped.
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					// Stored as String.valueOf text, so for example 31.23 becomes "31.23".
					location.latitude = String.valueOf(last.getLatitude());
					location.longitude = String.valueOf(last.getLongitude());
					return;
				}
			}
		} catch (SecurityException e) {
			UiUtils.logException(e);
		}
	}

	public ArrayList<Product> getCartItems() {
		return cartItems;
	}

	/**
	 * Replaces the list reference, so a list fetched earlier through getCartItems is no longer the
	 * one held here.
	 */
	public void setCartItems(ArrayList<Product> cartItems) {
		this.cartItems = cartItems;
	}

	public Product getCurrentCategory() {
		return currentCategory;
	}

	public void setCurrentCategory(Product currentCategory) {
		this.currentCategory = currentCategory;
	}

	public void setCurrentUser(UserProfile currentUser) {
		this.currentUser = currentUser;
	}

	public UserProfile getTempUser() {
		return tempUser;
	}

	public void setTempUser(UserProfile tempUser) {
		this.tempUser = tempUser;
	}

	public void setGoodsList(ArrayList<Product> goodsList) {
		this.goodsList = goodsList;
	}

	public void setClassify(AppConfig classify) {
		this.classify = classify;
	}

	public ArrayList<Activity> getActivities() {
		return activities;
	}

	public LocationHolder getLocation() {
		return location;
	}

	/**经纬度，以字符串保存*/
	public static class LocationHolder {
		/**
		 * These fields are package-private, so only classes in this package can assign them.
		 */
		String latitude;
		String longitude;

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}
	}
}
