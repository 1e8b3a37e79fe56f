/*
 * Bottom-anchored dialog with three linked wheels for province, city and district, backed by
 * caller-supplied maps from province to cities, city to districts and district to code. build()
 * inflates the layout, wires the wheels and buttons, and fills the wheels through updateCities,
 * which cascades into updateDistricts. onChanged repeats that cascade whenever a wheel moves, so
 * the four selected fields follow the wheels. build() must run before setCancelable,
 * setCanceledOnTouchOutside or show, because those use the dialog it creates; show() also appends
 * any option rows from items before displaying it.
 */
package com.pridalor.yyt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.widget.wheel.OnWheelChangedListener;
import com.pridalor.yyt.widget.wheel.WheelView;
import com.pridalor.yyt.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.List;
import java.util.Map;

/**
 * 省、市、区三级联动选择弹出框
 */
public class CascadeWheelDialog implements OnWheelChangedListener {
	private Context context;
	Dialog dialog;
	/**
	 * Start as the constructor arguments; build() replaces them with whatever the wheels show, and
	 * each wheel change updates them again.
	 */
	String selectedDistrict, selectedCity, selectedCode, selectedProvince;
	private ScrollView scrollView;
	private LinearLayout itemContainer;
	private WheelView provinceWheel, cityWheel, districtWheel;
	private Button confirmButton, cancelButton;

	/**
	 * Option rows added by show(); when null or empty, no rows are added.
	 */
	private List<DialogConfig> items;

	private Display display;
	/**
	 * When set, every row except the last uses the middle background, and a single row uses the
	 * bottom one.
	 */
	private boolean alternateStyle = false;
	private Map<String, String[]> districtsByCity;
	private Map<String, String> codesByDistrict;
	private String[] provinces;
	private Map<String, String[]> citiesByProvince;
	TextQuadListener callback;
	
	public CascadeWheelDialog(Context ctx, String selectedDistrict, Map<String, String[]> districtsByCity, String selectedCity, 
			String selectedCode, Map<String, String> codesByDistrict, String selectedProvince, 
			String[] provinces, Map<String, String[]> citiesByProvince, TextQuadListener callback) {
		this.context = ctx;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		
		this.selectedDistrict = selectedDistrict;
		this.districtsByCity = districtsByCity;
		this.selectedCity = selectedCity;
		this.selectedCode = selectedCode;
		this.codesByDistrict = codesByDistrict;
		this.selectedProvince = selectedProvince;
		this.provinces = provinces;
		this.citiesByProvince = citiesByProvince;
		this.callback = callback;
	}

	/**
	 * Builds one 45dp text row per item into itemContainer, choosing a background by position so
	 * the stack reads as one group, and limits the scroll view to half the screen height once
	 * there are seven or more rows.
	 */
	private void addItemButtons() {
		if (items != null && items.size() > 0) {
			int size = items.size();
			if (size >= 7) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
						.getLayoutParams();
				params.height = display.getHeight() / 2;
				scrollView.setLayoutParams(params);
			}
			// i is 1-based; it is used for the position checks and is passed as-is to
			// DialogOptionClickListener.
			for (int i = 1; i <= size; i++) {
				DialogConfig item = items.get(i - 1);
				String buttonText = item.title;
				ButtonColor color = item.color;
				OptionSelectListener listener = item.listener;
				TextView buttonView = new TextView(context);
				buttonView.setText(buttonText);
				buttonView.setTextSize(18);
				buttonView.setGravity(Gravity.CENTER);
				if (size == 1) {
					if (alternateStyle) {
						buttonView
								.setBackgroundResource(R.drawable.dialog_bottom_selector);
					} else {
						buttonView
								.setBackgroundResource(R.drawable.dialog_single_selector);
					}
				} else {
					if (alternateStyle) {
						// Alternate style: three rows give middle, middle, bottom.
						if (i >= 1 && i < size) {
							buttonView
									.setBackgroundResource(R.drawable.dialog_middle_selector);
						} else {
							buttonView
									.setBackgroundResource(R.drawable.dialog_bottom_selector);
						}
					} else {
						// Default style: three rows give top, middle, bottom; two rows give top,
						// bottom.
						if (i == 1) {
							buttonView
									.setBackgroundResource(R.drawable.dialog_top_selector);
						} else if (i < size) {
							buttonView
									.setBackgroundResource(R.drawable.dialog_middle_selector);
						} else {
							buttonView
									.setBackgroundResource(R.drawable.dialog_bottom_selector);
						}
					}
				}
				// Rows without a colour fall back to blue.
				if (color == null) {
					buttonView.setTextColor(Color
							.parseColor(ButtonColor.Blue.getHexValue()));
				} else {
					buttonView.setTextColor(Color.parseColor(color
							.getHexValue()));
				}
				float scale = context.getResources().getDisplayMetrics().density;
				// Converts 45dp to pixels; at density 2.0 that is 90.5, truncated to 90.
				int height = (int) (45 * scale + 0.5f);
				buttonView.setLayoutParams(new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						height));
				buttonView.setOnClickListener(new DialogOptionClickListener(this, listener, i));
				itemContainer.addView(buttonView);
			}
		}
	}

	/**
	 * Reloads the city wheel for the province under the province wheel, resets it to its first
	 * entry and cascades into the districts.
	 */
	private void updateCities() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String[] cities = citiesByProvince.get(selectedProvince);
		// A province with no entry in the map gets a single empty city.
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/**
	 * Reads the city from citiesByProvince at the city wheel's index, so selectedProvince must
	 * already be current; then reloads the district wheel and resets the district and code to its
	 * first entry.
	 */
	private void updateDistricts() {
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = citiesByProvince.get(selectedProvince)[pCurrent];
		String[] areas = districtsByCity.get(selectedCity);
		if (areas == null) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
		districtWheel.setCurrentItem(0);
		// 区轮停在0时不会回调onChanged，这里同步当前区和邮编
		selectedDistrict = areas[0];
		// The code is null when the district has no entry in codesByDistrict.
		selectedCode = codesByDistrict.get(selectedDistrict);
	}
	
	/**
	 * 构建弹出框
	 */
	public CascadeWheelDialog build() {
		// Inflated without a parent; the minimum width makes the content span the full display
		// width.
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_cascade_wheel, null);
		view.setMinimumWidth(display.getWidth());

		scrollView = (ScrollView) view
				.findViewById(R.id.cascade_wheel_scroll_view);
		itemContainer = (LinearLayout) view
				.findViewById(R.id.cascade_wheel_item_container);
		provinceWheel = (WheelView) view.findViewById(R.id.cascade_wheel_province);
		cityWheel = (WheelView) view.findViewById(R.id.cascade_wheel_city);
		districtWheel = (WheelView) view.findViewById(R.id.cascade_wheel_district);
		// The dialog listens to all three wheels itself, so onChanged tells them apart by
		// identity.
		provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton = (Button) view.findViewById(R.id.cascade_wheel_confirm);
        cancelButton = (Button) view.findViewById(R.id.cascade_wheel_cancel);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // Fills the city and district wheels for the province wheel's current item and sets all
        // four selection fields.
        updateCities();
        updateDistricts();
        
		dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		// Left and bottom gravity with zero offsets pins the window to the bottom-left edge of the
		// screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * 设置点击返回按钮是否关闭弹出框
	 */
	public CascadeWheelDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * 设置点击区域外是否关闭弹出框
	 */
	public CascadeWheelDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 显示弹出框
	 */
	public void show() {
		// Rows are appended on each call, so showing the same instance twice adds the items a
		// second time.
		addItemButtons();
		dialog.show();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change cascades through cities and districts, and a city change through
		// districts only; a district change reads the new index from the current city's district
		// array and updates the code.
		if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
        	selectedDistrict = districtsByCity.get(selectedCity)[newValue];
    		selectedCode = codesByDistrict.get(selectedDistrict);
        }
	}

}
