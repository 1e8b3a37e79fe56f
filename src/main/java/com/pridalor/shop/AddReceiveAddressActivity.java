/*
 * Collects a new delivery address: receiver name, phone, a province/city/district chosen in a
 * cascading wheel dialog, a street address and a default flag. At startup loadProvinceData parses
 * assets/province_data.xml into name-keyed lookup maps. The wheel dialog receives these maps
 * together with the current selection, and AddressSelectionListener receives this activity. The
 * save button trims every field into package-private fields, stops at the first empty required one
 * with a message, and otherwise queues AddAddressTask with this activity.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.entity.City;
import com.pridalor.yyt.entity.District;
import com.pridalor.yyt.entity.Province;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.services.AreaXmlHandler;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.CascadeWheelDialog;
import com.stats.agent.StatisticsAgent;

import org.apache.commons.lang3.StringUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * 新建收货人
 * 
 */
public class AddReceiveAddressActivity extends BaseActivity2<Void> {

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	@ViewInject(R.id.btn_title_right)
	private Button saveButton;

	@ViewInject(R.id.txt_name)
	private EditText nameEdit;

	@ViewInject(R.id.txt_cell)
	private EditText phoneEdit;

	@ViewInject(R.id.txt_area)
	TextView areaText;

	@ViewInject(R.id.txt_address)
	private EditText addressEdit;

	@ViewInject(R.id.txt_default)
	private CheckBox defaultCheck;

	private String area;

	/**
	 * Filled from the inputs on each save click and left package-private for AddAddressTask.
	 */
	String receiverName, phone, province, city, district, street, address,
			receiveType;
	int defaultFlag = 0;
	UserProfile receiveAddress;
	private final String tag = "AddReceiveAddressActivity";

	/**省市区数据：省名、省->市、市->区、区->邮编，以及默认选中的省市区*/
	String[] provinceNames;
	/**
	 * Keyed by bare province name, with city names as values. If two provinces share a name, the
	 * later one parsed replaces the earlier entry.
	 */
	Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * Keyed by bare city name, so equally named cities in different provinces share one entry, and
	 * the last one parsed wins.
	 */
	Map<String, String[]> districtMap = new HashMap<String, String[]>();
	/**
	 * Keyed by district name and holding the district code. Duplicate names also keep only the
	 * last code parsed.
	 */
	Map<String, String> districtCodeMap = new HashMap<String, String>();
	/**
	 * Only currentDistrictCode starts as an empty string. The other three stay null until
	 * loadProvinceData reaches its default-selection steps.
	 */
	String currentProvince, currentCity, currentDistrict, currentDistrictCode = "";

	/**
	 * 从assets/province_data.xml读取省市区，默认选中第一个省的第一个市的第一个区。
	 */
	private void loadProvinceData() {
		try {
			InputStream input = getAssets().open("province_data.xml");
			AreaXmlHandler handler = new AreaXmlHandler();
			// The SAX parser streams the file through the handler, which builds the
			// Province/City/District tree that getProvinces returns.
			SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
			input.close();
			List<Province> provinces = handler.getProvinces();
			provinceNames = new String[provinces.size()];
			for (int i = 0; i < provinces.size(); i++) {
				Province p = provinces.get(i);
				provinceNames[i] = p.getName();
				String[] cityNames = new String[p.getCities().size()];
				for (int j = 0; j < cityNames.length; j++) {
					City c = p.getCities().get(j);
					cityNames[j] = c.getName();
					String[] districtNames = new String[c.getDistricts().size()];
					for (int k = 0; k < districtNames.length; k++) {
						District d = c.getDistricts().get(k);
						districtNames[k] = d.getName();
						districtCodeMap.put(d.getName(), d.getCode());
					}
					districtMap.put(c.getName(), districtNames);
				}
				cityMap.put(p.getName(), cityNames);
			}
			// The default selection is index 0 at each level. If the file yields no provinces, or
			// the first province has no cities, the indexing throws and the catch below leaves the
			// current values unset.
			currentProvince = provinceNames[0];
			currentCity = cityMap.get(currentProvince)[0];
			currentDistrict = districtMap.get(currentCity)[0];
			currentDistrictCode = districtCodeMap.get(currentDistrict);
		} catch (Exception e) {
			// Any failure, from a missing asset to a malformed file, is only logged. The screen
			// still opens, with the maps holding whatever was parsed before the failure.
			UiUtils.logException(e);
		}
	}

	private void submitAddress() {
		addTextTask(new AddAddressTask(this));
	}

	protected void initGestureDetector() {
		app = (BaseApplication) this.getApplication();
		receiveAddress = userStore.queryUser();
		titleView.setText("新建收货人");
		setGestureEnabled(true);
		loadProvinceData();
		// The launching intent must carry extras, because getExtras() returns null when it has
		// none. receive_type is read from those extras.
		receiveType = this.getIntent().getExtras().getString("receive_type");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.addr_text:
			// The dialog starts from the current selection and the three maps, and
			// AddressSelectionListener receives this activity.
			CascadeWheelDialog m = new CascadeWheelDialog(
					AddReceiveAddressActivity.this,
					currentDistrict, districtMap, currentCity,
					currentDistrictCode, districtCodeMap, currentProvince,
					provinceNames, cityMap,new AddressSelectionListener(this));
			m.build().setCancelable(false)
			.setCanceledOnTouchOutside(true).show();
			break;
		case R.id.btn_title_right:
			receiverName = nameEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();
			// area is taken from the text shown in areaText, not from currentProvince, currentCity
			// or currentDistrict.
			area = areaText.getText().toString().trim();
			address = addressEdit.getText().toString().trim();
			defaultFlag = defaultCheck.isChecked() ? 1 : 0;

			// The checks run in the order name, phone, area, address. Each break leaves the switch
			// without submitting, so only the first missing field is reported. For example, a
			// filled name with an empty phone shows only the phone prompt.
			if (StringUtils.isEmpty(receiverName)) {
				showMessage("请输入收货人");
				break;
			} else if (StringUtils.isEmpty(phone)) {
				showMessage("请输入手机号");
				break;
			} else if (StringUtils.isEmpty(area)) {
				showMessage("请选择所在地区");
				break;
			} else if (StringUtils.isEmpty(address)) {
				showMessage("请输入详细地址");
				break;
			}
			submitAddress();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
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
