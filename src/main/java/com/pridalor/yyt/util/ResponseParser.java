/*
 * Turns the JSON text of server responses into the app's entity objects. Most methods parse the
 * text into a JSONObject, check a "state" or "error" field, walk an array such as "data", "record"
 * or "item", and copy each key into a setter, with a has() check giving a default (usually "") for
 * absent keys. Failures are mostly caught and logged, so callers get null, an empty result or a
 * partly filled one rather than an exception; parseLotteryInfo instead throws JSONException.
 * parseHomeRecords and parseGoodsDetail also commit movie and server times to the "yyt_store_data"
 * preferences through one shared editor. parseGoodsListToApp and parseGoodsDetail hand their
 * results to BaseApplication instead of only returning them.
 */
package com.pridalor.yyt.util;

import android.content.SharedPreferences;

import com.pridalor.yyt.entity.AddressInfo;
import com.pridalor.yyt.entity.AddressResult;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.AccountDetail;
import com.pridalor.yyt.entity.Company;
import com.pridalor.yyt.entity.DiscountInfo;
import com.pridalor.yyt.entity.HeepayOrder;
import com.pridalor.yyt.entity.KeyValue;
import com.pridalor.yyt.entity.ListResponse;
import com.pridalor.yyt.entity.LoginResult;
import com.pridalor.yyt.entity.LotteryPeriod;
import com.pridalor.yyt.entity.LotteryResult;
import com.pridalor.yyt.entity.Logistics;
import com.pridalor.yyt.entity.Message2;
import com.pridalor.yyt.entity.MessageContent;
import com.pridalor.yyt.entity.MessagePage;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.ProductGroup;
import com.pridalor.yyt.entity.TradeOrder;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.db.LocalDataStore;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One instance holds a single preferences editor and the application, so parsers that write
 * preferences or application state share them across calls on that instance.
 */
public class ResponseParser {

	/**
	 * Receives side results: parseGoodsListToApp stores the goods list here, and parseGoodsDetail
	 * stores the current category, the previous winner and the code user.
	 */
	private BaseApplication app;
	/**
	 * Opened with mode 0, which is Context.MODE_PRIVATE, under the file name "yyt_store_data"; it
	 * is used only to obtain the editor below.
	 */
	private SharedPreferences prefs;
	/**
	 * Created once and reused; each writer puts its keys and then calls commit(), which writes
	 * synchronously, so the times are stored before parsing goes on.
	 */
	private SharedPreferences.Editor prefsEditor;
	private LocalDataStore store;

	public ResponseParser(BaseApplication app) {
		this.app = app;
		// The application context is used rather than any activity context, so the preferences and
		// the store are not tied to a screen's lifetime.
		this.prefs = app.getApplicationContext().getSharedPreferences("yyt_store_data", 0);
		this.prefsEditor = prefs.edit();
		this.store = new LocalDataStore(app.getApplicationContext());
	}

	// 转换地址
	public ArrayList<Address> parseAddressList(String result) {
		// Has three outcomes: the parsed list when state is "ok", an empty list for any other
		// state, and null when the text cannot be parsed or a later step throws. For example
		// {"state":"fail"} gives an empty list, while text that is not JSON gives null.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		Address address = null;
		ArrayList<Address> addrList = null;
		try {
			ArrayList<Address> parsedList = new ArrayList<Address>();
			jsonObj = new JSONObject(result);
			// A missing "state" becomes "", which does not equal "ok", so such a response takes
			// the empty-list path.
			String state = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("ok".equals(state)) {
				jsonArray = jsonObj.has("data") ? jsonObj.getJSONArray("data") : null;
				// Elements map one to one onto Address objects, in server order; any absent key
				// becomes "".
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);
					address = new Address();
					address.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
					address.setUserId(jsonObj.has("uid") ? jsonObj.getString("uid") : "");
					address.setProvince(jsonObj.has("sheng") ? jsonObj.getString("sheng") : "");
					address.setCity(jsonObj.has("shi") ? jsonObj.getString("shi") : "");
					address.setDistrict(jsonObj.has("xian") ? jsonObj.getString("xian") : "");
					address.setStreet(jsonObj.has("jiedao") ? jsonObj.getString("jiedao") : "");
					address.setZipCode(jsonObj.has("youbian") ? jsonObj.getString("youbian") : "");
					address.setReceiver(jsonObj.has("shouhuoren") ? jsonObj.getString("shouhuoren") : "");
					address.setMobile(jsonObj.has("mobile") ? jsonObj.getString("mobile") : "");
					address.setPhone(jsonObj.has("tell") ? jsonObj.getString("tell") : "");
					// The "default" flag is copied as sent, untrimmed and with "" when absent.
					// parseAddressResult trims it and uses "N" instead.
					address.setDefault(jsonObj.has("default") ? jsonObj.getString("default") : "");
					address.setTime(jsonObj.has("time") ? jsonObj.getString("time") : "");
					address.setQq(jsonObj.has("qq") ? jsonObj.getString("qq") : "");
					parsedList.add(address);
				}
				// Returning inside the try means the success path never reaches the assignment
				// below, which only runs for a state other than "ok".
				return parsedList;
			}
			addrList = parsedList;
		} catch (Exception e) {
			// If this catch runs, addrList is still null, so the caller gets null rather than a
			// partial list.
			UiUtils.logException(e);
		}
		return addrList;
	}

	// 转换地址
	public ListResponse<Address> parseAddressPage(String result) {
		// Uses the same field mapping as parseAddressList but wraps the list in a ListResponse. A
		// state other than "ok" still yields a response holding an empty list. A failure during
		// parsing returns the response without any list set, and unparseable text also reaches the
		// catch after the response has been created.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		Address address = null;
		ArrayList<Address> addrList = null;
		ListResponse<Address> response = null;
		try {
			response = new ListResponse<Address>();
			addrList = new ArrayList<Address>();
			jsonObj = new JSONObject(result);
			String state = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("ok".equals(state)) {
				jsonArray = jsonObj.has("data") ? jsonObj.getJSONArray("data") : null;
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);
					address = new Address();
					address.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
					address.setUserId(jsonObj.has("uid") ? jsonObj.getString("uid") : "");
					address.setProvince(jsonObj.has("sheng") ? jsonObj.getString("sheng") : "");
					address.setCity(jsonObj.has("shi") ? jsonObj.getString("shi") : "");
					address.setDistrict(jsonObj.has("xian") ? jsonObj.getString("xian") : "");
					address.setStreet(jsonObj.has("jiedao") ? jsonObj.getString("jiedao") : "");
					address.setZipCode(jsonObj.has("youbian") ? jsonObj.getString("youbian") : "");
					address.setReceiver(jsonObj.has("shouhuoren") ? jsonObj.getString("shouhuoren") : "");
					address.setMobile(jsonObj.has("mobile") ? jsonObj.getString("mobile") : "");
					address.setPhone(jsonObj.has("tell") ? jsonObj.getString("tell") : "");
					address.setDefault(jsonObj.has("default") ? jsonObj.getString("default") : "");
					address.setTime(jsonObj.has("time") ? jsonObj.getString("time") : "");
					address.setQq(jsonObj.has("qq") ? jsonObj.getString("qq") : "");
					addrList.add(address);
				}
			}
			// Runs for both the "ok" and the non-"ok" path, so a non-null response with a
			// completed parse always carries a list, possibly empty.
			response.setList(addrList);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换地址列表、商品与公司信息
	public AddressResult parseAddressResult(String result) {
		// Copies "state" into the result's status without checking it, then parses addresses,
		// product, company and receive time in that order. A failure stops at the failing step,
		// and every part parsed before it stays set on the returned object.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		JSONObject addressObj = null;
		JSONObject companyObj = null;
		Address addr = null;
		Product product = null;
		Company company = null;
		ArrayList<Address> addrList = null;
		AddressResult response = null;
		try {
			response = new AddressResult();
			addrList = new ArrayList<Address>();
			product = new Product();
			jsonObj = new JSONObject(result);
			response.setStatus(jsonObj.has("state") ? jsonObj.getString("state") : "");

			// 地址列表
			jsonArray = jsonObj.has("address") ? jsonObj.getJSONArray("address") : null;
			for (int i = 0; i < jsonArray.length(); i++) {
				addressObj = jsonArray.getJSONObject(i);
				addr = new Address();
				addr.setId(addressObj.has("id") ? addressObj.getString("id") : "");
				addr.setUserId(addressObj.has("uid") ? addressObj.getString("uid") : "");
				addr.setProvince(addressObj.has("sheng") ? addressObj.getString("sheng") : "");
				addr.setCity(addressObj.has("shi") ? addressObj.getString("shi") : "");
				addr.setDistrict(addressObj.has("xian") ? addressObj.getString("xian") : "");
				addr.setStreet(addressObj.has("jiedao") ? addressObj.getString("jiedao") : "");
				addr.setZipCode(addressObj.has("youbian") ? addressObj.getString("youbian") : "");
				addr.setReceiver(addressObj.has("shouhuoren") ? addressObj.getString("shouhuoren") : "");
				addr.setMobile(addressObj.has("mobile") ? addressObj.getString("mobile") : "");
				addr.setPhone(addressObj.has("tell") ? addressObj.getString("tell") : "");
				// Here the default flag is trimmed and falls back to "N" when absent, so callers
				// comparing it to a value get no stray whitespace.
				addr.setDefault(addressObj.has("default") ? addressObj.getString("default").trim() : "N");
				addr.setTime(addressObj.has("time") ? addressObj.getString("time") : "");
				addr.setQq(addressObj.has("qq") ? addressObj.getString("qq") : "");
				addrList.add(addr);
			}
			response.setAddresses(addrList);

			// 商品
			addressObj = jsonObj.has("data") ? jsonObj.getJSONObject("data") : null;
			if (addressObj != null) {
				product = new Product();
				product.setId(addressObj.has("id") ? addressObj.getString("id") : "");
				product.setTitle(addressObj.has("title") ? addressObj.getString("title") : "");
				// The thumbnail is passed through UiUtils.buildImageUrl only when present; absent
				// thumbnails stay "".
				product.setThumb(addressObj.has("thumb") ? UiUtils.buildImageUrl(addressObj.getString("thumb")) : "");
				response.setProduct(product);
			}

			// 公司信息
			companyObj = jsonObj.has("company") ? jsonObj.getJSONObject("company") : null;
			if (companyObj != null) {
				company = new Company();
				// The company object keys "company", "company_code" and "company_money" map to
				// name, code and money.
				company.setName(companyObj.has("company") ? companyObj.getString("company") : "");
				company.setCode(companyObj.has("company_code") ? companyObj.getString("company_code") : "");
				company.setMoney(companyObj.has("company_money") ? companyObj.getString("company_money") : "");
				response.setCompany(company);
			}

			// 收货时间
			response.getLogistics().setReceiveTime(jsonObj.has("receive_time") ? jsonObj.getString("receive_time") : "");
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换GoodsList
	public ArrayList<Product> parseGoodsList(String result) {
		// Reads the "data" array without any state check. Elements parsed before a failure stay in
		// the returned list. For example, if the third element is not an object, the list holds
		// the first two products. Text that is not JSON returns an empty list, because the list is
		// created first.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		ArrayList<Product> goodsList = null;
		try {
			goodsList = new ArrayList<Product>();
			jsonObj = new JSONObject(result);
			jsonArray = jsonObj.has("data") ? jsonObj.getJSONArray("data") : null;
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				Product product = new Product();
				product.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
				product.setThumb(jsonObj.has("thumb") ? UiUtils.buildImageUrl(jsonObj.getString("thumb")) : "");
				product.setPeriod(jsonObj.has("qishu") ? jsonObj.getString("qishu") : "");
				product.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
				// "q_user_code" is stored as the winner code and "gonumber" as the go-number, both
				// as strings.
				product.setWinnerCode(jsonObj.has("q_user_code") ? jsonObj.getString("q_user_code") : "");
				product.setEndTime(jsonObj.has("q_end_time") ? jsonObj.getString("q_end_time") : "");
				product.setGoNumber(jsonObj.has("gonumber") ? jsonObj.getString("gonumber") : "");
				goodsList.add(product);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return goodsList;
	}

	// 转换LotteryResult
	public ListResponse<Product> parseLotteryResult(String result) {
		// Returns null for empty input and for a non-empty "error" field. Otherwise it builds one
		// Product from the "record" object, wrapped as the response's single item. A failure after
		// the response is created returns it with no item set.
		JSONObject jsonObj = null;
		JSONObject recordObj = null;
		JSONArray jsonArray = null;
		ArrayList<ProductGroup> groups = null;
		ArrayList<String> items = null;
		ProductGroup group = null;
		Product product = null;
		UserProfile winner = null;
		ListResponse<Product> response = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			String errorMessage = jsonObj.has("error") ? jsonObj.getString("error") : "";
			if (StringUtils.isEmpty(errorMessage)) {
				response = new ListResponse<Product>();
				product = new Product();
				winner = new UserProfile();
				// "record" is read without a has() check, so a response lacking it ends in the
				// catch.
				recordObj = jsonObj.getJSONObject("record");
				product.setId(recordObj.has("id") ? recordObj.getString("id") : "");
				product.setThumb(recordObj.has("thumb") ? UiUtils.buildImageUrl(recordObj.getString("thumb")) : "");
				product.setTitle(recordObj.has("title") ? recordObj.getString("title") : "");
				product.setQUid(recordObj.has("q_uid") ? recordObj.getString("q_uid") : "");
				product.setWinnerCode(recordObj.has("q_user_code") ? recordObj.getString("q_user_code") : "");
				product.setEndTime(recordObj.has("q_end_time") ? recordObj.getString("q_end_time") : "");
				// The "allcount" value is stored through setGoNumber, and the record's "username"
				// is stored as the winner profile's mobile.
				product.setGoNumber(recordObj.has("allcount") ? recordObj.getString("allcount") : "");
				winner.setMobile(recordObj.has("username") ? recordObj.getString("username") : "");
				product.setWinner(winner);

				// Each element of "codes" becomes one ProductGroup. The keys "gonumber", "time"
				// and "goucode" are read without defaults, so a missing one ends the whole parse.
				// For example, [{"gonumber":"2","time":"t","goucode":["a","b"]}] gives one group
				// holding the two code strings.
				jsonArray = recordObj.has("codes") ? recordObj.getJSONArray("codes") : null;
				groups = new ArrayList<ProductGroup>();
				for (int i = 0; i < jsonArray.length(); i++) {
					group = new ProductGroup();
					jsonObj = jsonArray.getJSONObject(i);
					group.setGoNumber(jsonObj.getString("gonumber"));
					group.setTime(jsonObj.getString("time"));
					JSONArray codeArray = jsonObj.getJSONArray("goucode");
					items = new ArrayList<String>();
					// Codes are kept as strings in server order; numeric JSON values become their
					// decimal text through getString.
					for (int j = 0; j < codeArray.length(); j++) {
						items.add(codeArray.getString(j));
					}
					group.setCodes(items);
					groups.add(group);
				}
				product.setCodes(groups);
				response.setItem(product);
			} else {
				return null;
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换物流数据
	public ListResponse<Logistics> parseLogisticsResult(String result) {
		// The response and the Logistics item are created before parsing, so the method always
		// returns a non-null response whose item is that Logistics. The data list stays null
		// unless "message" equals "ok" and the "data" array is read.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		ArrayList<KeyValue> data = null;
		Logistics logistics = null;
		ListResponse<Logistics> response = null;
		try {
			response = new ListResponse<Logistics>();
			logistics = new Logistics();
			jsonObj = new JSONObject(result);
			String message = jsonObj.has("message") ? jsonObj.getString("message") : "";
			// The message is stored even when it is not "ok", so callers can show the server's
			// text for failed lookups.
			logistics.setMessage(message);
			if ("ok".equals(message)) {
				logistics.setNu(jsonObj.has("nu") ? jsonObj.getString("nu") : "");
				logistics.setIsCheck(jsonObj.has("ischeck") ? jsonObj.getString("ischeck") : "");
				logistics.setCom(jsonObj.has("com") ? jsonObj.getString("com") : "");
				logistics.setState(jsonObj.has("state") ? jsonObj.getString("state") : "");
				// Each trace entry becomes a KeyValue with "time" as key and "context" as value,
				// kept in the order the server sends them.
				jsonArray = jsonObj.getJSONArray("data");
				data = new ArrayList<KeyValue>();
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);
					KeyValue value = new KeyValue();
					value.setKey(jsonObj.has("time") ? jsonObj.getString("time") : "");
					value.setValue(jsonObj.has("context") ? jsonObj.getString("context") : "");
					data.add(value);
				}
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		// These lines sit outside the try, so they also run after an exception, attaching whatever
		// data list exists: null, or entries parsed before the failure.
		logistics.setData(data);
		response.setItem(logistics);
		return response;
	}

	// 转换ProductList
	public ArrayList<Product> parseOngoingGoods(String result) {
		// Reads "data" without a state check and maps each element to a Product with total,
		// remaining and joined counts kept as strings. Products parsed before a failure stay in
		// the returned list; text that is not JSON gives an empty list.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		Product product = null;
		ArrayList<Product> list = null;
		try {
			list = new ArrayList<Product>();
			jsonObj = new JSONObject(result);
			jsonArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				product = new Product();
				product.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
				product.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
				product.setPeriod(jsonObj.has("qishu") ? jsonObj.getString("qishu") : "");
				product.setThumb(jsonObj.has("thumb") ? UiUtils.buildImageUrl(jsonObj.getString("thumb")) : "");
				product.setTotalCount(jsonObj.has("zongrenshu") ? jsonObj.getString("zongrenshu") : "");
				product.setRemainCount(jsonObj.has("shenyurenshu") ? jsonObj.getString("shenyurenshu") : "");
				product.setJoinCount(jsonObj.has("canyurenshu") ? jsonObj.getString("canyurenshu") : "");
				list.add(product);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return list;
	}

	// 解析余额记录
	public ListResponse<AccountDetail> parseMoneyRecords(String result) {
		// The list is attached only after the whole loop finishes. Any failure therefore returns a
		// non-null response with no list at all, rather than a partial one.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		ListResponse<AccountDetail> response = null;
		try {
			response = new ListResponse<AccountDetail>();
			ArrayList<AccountDetail> list = new ArrayList<AccountDetail>();
			jsonObj = new JSONObject(result);
			jsonArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				AccountDetail accountDetail = new AccountDetail();
				accountDetail.setMoney(jsonObj.has("money") ? jsonObj.getString("money") : "");
				accountDetail.setTime(jsonObj.has("time") ? jsonObj.getString("time") : "");
				// Each entry keeps "money", "time" and "pay_type" as strings, with "" for absent
				// keys.
				accountDetail.setPayType(jsonObj.has("pay_type") ? jsonObj.getString("pay_type") : "");
				list.add(accountDetail);
			}
			response.setList(list);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换商品列表
	public ListResponse<Product> parseGoodsCards(String result) {
		// Like parseMoneyRecords, the list is attached only after every element parses, so a
		// failure returns a response with no list.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		ListResponse<Product> response = null;
		try {
			response = new ListResponse<Product>();
			ArrayList<Product> list = new ArrayList<Product>();
			jsonObj = new JSONObject(result);
			jsonArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				Product product = new Product();
				// The product id here comes from "sid", not "id", and both "yunjiage" and
				// "newyunjiage" are kept as price and new price.
				product.setId(jsonObj.has("sid") ? jsonObj.getString("sid") : "");
				product.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
				product.setPrice(jsonObj.has("yunjiage") ? jsonObj.getString("yunjiage") : "");
				product.setNewPrice(jsonObj.has("newyunjiage") ? jsonObj.getString("newyunjiage") : "");
				product.setCash(jsonObj.has("cash") ? jsonObj.getString("cash") : "");
				product.setThumb(jsonObj.has("thumb") ? UiUtils.buildImageUrl(jsonObj.getString("thumb")) : "");
				product.setExchange(jsonObj.has("exchange") ? jsonObj.getString("exchange") : "");
				list.add(product);
			}
			response.setList(list);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换GoodsDetails
	public ListResponse<DiscountInfo> parseGoodsDetails(String result) {
		// Returns null for empty input and for a missing or empty "state". Any non-empty state,
		// including values other than "ok", goes on to parse "data". For example
		// {"state":"fail","data":[]} gives a response with an empty list. A failure after this
		// point returns the response without a list.
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;
		ListResponse<DiscountInfo> goodsData = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			String success = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if (StringUtils.isEmpty(success)) {
				return null;
			}
			goodsData = new ListResponse<DiscountInfo>();
			ArrayList<DiscountInfo> goodsDetails = new ArrayList<DiscountInfo>();
			jsonArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				DiscountInfo renchargeInfo = new DiscountInfo();
				jsonObj = jsonArray.getJSONObject(i);
				// Each DiscountInfo keeps "sid", "key", prices, "cash", "counts" and "origincount"
				// as strings.
				renchargeInfo.setSid(jsonObj.has("sid") ? jsonObj.getString("sid") : "");
				renchargeInfo.setKey(jsonObj.has("key") ? jsonObj.getString("key") : "");
				renchargeInfo.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
				renchargeInfo.setThumb(jsonObj.has("thumb") ? UiUtils.buildImageUrl(jsonObj.getString("thumb")) : "");
				renchargeInfo.setPrice(jsonObj.has("yunjiage") ? jsonObj.getString("yunjiage") : "");
				renchargeInfo.setNewPrice(jsonObj.has("newyunjiage") ? jsonObj.getString("newyunjiage") : "");
				renchargeInfo.setCash(jsonObj.has("cash") ? jsonObj.getString("cash") : "");
				renchargeInfo.setCounts(jsonObj.has("counts") ? jsonObj.getString("counts") : "");
				renchargeInfo.setOriginCount(jsonObj.has("origincount") ? jsonObj.getString("origincount") : "");
				goodsDetails.add(renchargeInfo);
			}
			goodsData.setList(goodsDetails);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return goodsData;
	}

	// 转换LoginResult
	public LoginResult parseLoginResult(String result) {
		// Returns null for empty input or text that is not JSON, because the result object is
		// created only after parsing succeeds. A parsed response always yields a LoginResult
		// carrying the raw state; uid, key, bind and mobile are filled only when state is "ok".
		// For example {"state":"no"} gives a result with state "no" and nothing else. Exceptions
		// here are caught without logging.
		JSONObject jsonObj = null;
		LoginResult loginResult = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			loginResult = new LoginResult();
			String success = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("ok".equals(success)) {
				loginResult.setState(success);
				loginResult.setUid(jsonObj.has("uid") ? jsonObj.getString("uid") : "");
				loginResult.setKey(jsonObj.has("key") ? jsonObj.getString("key") : "");
				loginResult.setBind(jsonObj.has("bind") ? jsonObj.getString("bind") : "");
				loginResult.setMobile(jsonObj.has("mobile") ? jsonObj.getString("mobile") : "");
			} else {
				loginResult.setState(success);
			}
		} catch (Exception e) {

		}
		return loginResult;
	}

	// 转换Product详情
	public Product parseDiscount(String result) {
		// Returns null for empty input or text that is not JSON. Otherwise it returns the Product
		// built so far, including when a later key is missing, since the catch only prints the
		// stack trace. The "userinfo" array, the "data" object and "picarr" must all be present
		// for a complete result.
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		JSONArray jsonArray = null;
		JSONArray pictureArray = null;
		UserProfile user = null;
		ArrayList<UserProfile> userList = null;
		Product product = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			product = new Product();
			userList = new ArrayList<UserProfile>();
			product.setStatus(jsonObj.has("state") ? jsonObj.getString("state") : "");
			product.setAvailable(jsonObj.has("available") ? jsonObj.getString("available") : "");
			jsonArray = jsonObj.getJSONArray("userinfo");
			for (int i = 0; i < jsonArray.length(); i++) {
				dataObj = jsonArray.getJSONObject(i);
				user = new UserProfile();
				// User entries reuse profile setters: "username" as mobile, the built "img" URL as
				// email, "counts" as VIP level, and "send" as hobby. "send" alone defaults to null
				// rather than "".
				user.setMobile(dataObj.has("username") ? dataObj.getString("username") : "");
				user.setEmail(dataObj.has("img") ? UiUtils.buildImageUrl(dataObj.getString("img")) : "");
				user.setVipLevel(dataObj.has("counts") ? dataObj.getString("counts") : "");
				user.setHobby(dataObj.has("send") ? dataObj.getString("send") : null);
				userList.add(user);
			}
			product.setUserList(userList);

			dataObj = jsonObj.getJSONObject("data");
			product.setId(dataObj.has("sid") ? dataObj.getString("sid") : "");
			product.setCkey(dataObj.has("ckey") ? dataObj.getString("ckey") : "");
			product.setTitle(dataObj.has("title") ? dataObj.getString("title") : "");
			product.setPrice(dataObj.has("yunjiage") ? dataObj.getString("yunjiage") : "");
			product.setNewPrice(dataObj.has("newyunjiage") ? dataObj.getString("newyunjiage") : "");
			// The data object's "counts" is stored as the product's remaining count.
			product.setRemainCount(dataObj.has("counts") ? dataObj.getString("counts") : "");
			pictureArray = dataObj.has("picarr") ? dataObj.getJSONArray("picarr") : null;
			// The array is sized to "picarr", and each entry is passed through
			// UiUtils.buildImageUrl at the same index.
			String[] images = new String[pictureArray.length()];
			for (int i = 0; i < pictureArray.length(); i++) {
				images[i] = UiUtils.buildImageUrl(pictureArray.getString(i));
			}
			product.setImages(images);
			return product;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return product;
	}

	// 转换OrderList
	public ArrayList<DiscountInfo> parseOrderList(String result) {
		// "state" is read without a default, so a response without it ends in the catch and
		// returns null. A state other than "ok" also returns null, because the list is only
		// created on the "ok" path. Text that is not JSON likewise returns null.
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		JSONArray jsonArray = null;
		ArrayList<DiscountInfo> orderList = null;
		DiscountInfo product = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			String success = jsonObj.getString("state");
			if ("ok".equals(success)) {
				orderList = new ArrayList<DiscountInfo>();
				jsonArray = jsonObj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					dataObj = jsonArray.getJSONObject(i);
					product = new DiscountInfo();
					product.setId(dataObj.has("id") ? dataObj.getString("id") : "");
					product.setSid(dataObj.has("sid") ? dataObj.getString("sid") : "");
					product.setStatus(dataObj.has("status") ? dataObj.getString("status") : "");
					product.setTitle(dataObj.has("title") ? dataObj.getString("title") : "");
					product.setMoney(dataObj.has("money") ? dataObj.getString("money") : "");
					product.setNum(dataObj.has("num") ? dataObj.getString("num") : "");
					// Thumbnails go through UiUtils.buildImageUrl only when present, so absent
					// ones stay "".
					product.setThumb(dataObj.has("thumb") ? UiUtils.buildImageUrl(dataObj.getString("thumb")) : "");
					orderList.add(product);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderList;
	}

	// 转换OrderDetail
	public DiscountInfo parseOrderDetail(String result) {
		// Returns null for empty input, text that is not JSON, or a missing "data" object, because
		// the DiscountInfo is created after "data" is read. Once created, it is returned even when
		// a later step throws.
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		JSONObject addObj = null;
		DiscountInfo product = null;
		Address addr = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			dataObj = jsonObj.getJSONObject("data");
			product = new DiscountInfo();
			product.setId(dataObj.has("id") ? dataObj.getString("id") : "");
			product.setSid(dataObj.has("sid") ? dataObj.getString("sid") : "");
			product.setUid(dataObj.has("uid") ? dataObj.getString("uid") : "");
			product.setMoney(dataObj.has("money") ? dataObj.getString("money") : "");
			product.setNum(dataObj.has("num") ? dataObj.getString("num") : "");
			product.setPayType(dataObj.has("pay_type") ? dataObj.getString("pay_type") : "");
			product.setStatus(dataObj.has("status") ? dataObj.getString("status") : "");
			product.setCode(dataObj.has("code") ? dataObj.getString("code") : "");
			product.setCash(dataObj.has("cash") ? dataObj.getString("cash") : "");
			product.setCashUid(dataObj.has("cash_uid") ? dataObj.getString("cash_uid") : "");
			product.setTradeTime(dataObj.has("trade_time") ? dataObj.getString("trade_time") : "");
			product.setCompany(dataObj.has("company") ? dataObj.getString("company") : "");
			product.setCompanyCode(dataObj.has("company_code") ? dataObj.getString("company_code") : "");
			product.setCompanyMoney(dataObj.has("company_money") ? dataObj.getString("company_money") : "");
			product.setTradeStatus(dataObj.has("trade_status") ? dataObj.getString("trade_status") : "");
			product.setKey(dataObj.has("key") ? dataObj.getString("key") : "");
			product.setCateId(dataObj.has("cateid") ? dataObj.getString("cateid") : "");
			product.setBrandId(dataObj.has("brandid") ? dataObj.getString("brandid") : "");
			product.setTitle(dataObj.has("title") ? dataObj.getString("title") : "");
			product.setKeywords(dataObj.has("keywords") ? dataObj.getString("keywords") : "");
			product.setDescription(dataObj.has("description") ? dataObj.getString("description") : "");
			product.setNewPrice(dataObj.has("newyunjiage") ? dataObj.getString("newyunjiage") : "");
			product.setPrice(dataObj.has("yunjiage") ? dataObj.getString("yunjiage") : "");
			product.setThumb(dataObj.has("thumb") ? UiUtils.buildImageUrl(dataObj.getString("thumb")) : "");
			product.setContent(dataObj.has("content") ? dataObj.getString("content") : "");
			product.setPos(dataObj.has("pos") ? dataObj.getString("pos") : "");
			product.setRenqi(dataObj.has("renqi") ? dataObj.getString("renqi") : "");
			product.setTime(dataObj.has("time") ? dataObj.getString("time") : "");
			product.setDescription(dataObj.has("discount") ? dataObj.getString("discount") : "");
			product.setExchange(dataObj.has("exchange") ? dataObj.getString("exchange") : "");
			product.setOffshelves(dataObj.has("offshelves") ? dataObj.getString("offshelves") : "");
			// "addressinfo" is optional. When it is absent, the address stays null and null is
			// stored as the order's address info.
			addObj = dataObj.has("addressinfo") ? dataObj.getJSONObject("addressinfo") : null;
			// Logs the raw address object, or "null" when it is absent, before it is mapped.
			Logger.log("addObject: " + addObj);
			if (addObj != null) {
				addr = new Address();
				addr.setId(addObj.has("id") ? addObj.getString("id") : "");
				addr.setUserId(addObj.has("uid") ? addObj.getString("uid") : "");
				addr.setProvince(addObj.has("sheng") ? addObj.getString("sheng") : "");
				addr.setCity(addObj.has("shi") ? addObj.getString("shi") : "");
				addr.setDistrict(addObj.has("xian") ? addObj.getString("xian") : "");
				addr.setStreet(addObj.has("jiedao") ? addObj.getString("jiedao") : "");
				addr.setZipCode(addObj.has("youbian") ? addObj.getString("youbian") : "");
				addr.setReceiver(addObj.has("shouhuoren") ? addObj.getString("shouhuoren") : "");
				addr.setMobile(addObj.has("mobile") ? addObj.getString("mobile") : "");
				addr.setPhone(addObj.has("tell") ? addObj.getString("tell") : "");
				// Unlike the address list parsers, no default flag is read here.
				addr.setTime(addObj.has("time") ? addObj.getString("time") : "");
				addr.setQq(addObj.has("qq") ? addObj.getString("qq") : "");
			}
			product.setAddressInfo(addr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return product;
	}

	// 转换MessagePage
	public MessagePage parseMessagePage(String result) {
		// Returns null for empty input. The page's state, page total and current page default to
		// null rather than "". The current page is read from the key "currentpatge", spelled as
		// the server sends it. A failure returns the page without its message list.
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		JSONObject msgcotent = null;
		JSONArray jsonArray = null;
		MessagePage messagePage = null;
		ArrayList<Message2> messages = null;
		Message2 msg = null;
		MessageContent content = null;
		try {
			if (StringUtils.isEmpty(result)) {
				return null;
			}
			jsonObj = new JSONObject(result);
			messagePage = new MessagePage();
			messagePage.setState(jsonObj.has("state") ? jsonObj.getString("state") : null);
			messagePage.setPageTotal(jsonObj.has("pagetotal") ? jsonObj.getString("pagetotal") : null);
			messagePage.setCurrentPage(jsonObj.has("currentpatge") ? jsonObj.getString("currentpatge") : null);
			jsonArray = jsonObj.has("data") ? jsonObj.getJSONArray("data") : null;
			messages = new ArrayList<Message2>();
			for (int i = 0; i < jsonArray.length(); i++) {
				dataObj = jsonArray.getJSONObject(i);
				msg = new Message2();
				msg.setId(dataObj.has("id") ? dataObj.getString("id") : "");
				msg.setType(dataObj.has("type") ? dataObj.getString("type") : "");
				msg.setMsgTable(dataObj.has("msg_table") ? dataObj.getString("msg_table") : "");
				msg.setMsgId(dataObj.has("msg_id") ? dataObj.getString("msg_id") : "");
				msg.setFromId(dataObj.has("from_id") ? dataObj.getString("from_id") : "");
				msg.setToUserId(dataObj.has("to_userid") ? dataObj.getString("to_userid") : "");
				msg.setIsDelete(dataObj.has("isdelete") ? dataObj.getString("isdelete") : "");
				msg.setIsRead(dataObj.has("isread") ? dataObj.getString("isread") : "");
				msg.setTime(dataObj.has("time") ? dataObj.getString("time") : "");
				msg.setFromUsername(dataObj.has("from_username") ? dataObj.getString("from_username") : "");
				content = new MessageContent();
				// "msgcotent" is read without a has() check, so every message element must carry
				// this object; its "title" and "img" become the sender content.
				msgcotent = dataObj.getJSONObject("msgcotent");
				content.setTitle(msgcotent.has("title") ? msgcotent.getString("title") : "");
				content.setImg(msgcotent.has("img") ? msgcotent.getString("img") : "");
				msg.setSender(content);
				messages.add(msg);
			}
			messagePage.setMessages(messages);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messagePage;
	}

	// 解析UserInfo
	public UserProfile parseUser(String result) {
		// Only JSONException is caught; that case returns null, discarding the profile created
		// first. "uid" and "key" come from the root object and the rest from "data".
		// Numeric-looking fields default to "0": "coupon" as bio, "money" as company, "cash" as
		// job. "username" is stored as mobile and "mobile" as signature.
		UserProfile userInfo = null;
		try {
			userInfo = new UserProfile();
			JSONObject jsonObj = new JSONObject(result);
			JSONObject dataObj = jsonObj.getJSONObject("data");
			userInfo.setUserId(jsonObj.has("uid") ? jsonObj.getString("uid") : "");
			userInfo.setKey(jsonObj.has("key") ? jsonObj.getString("key") : "");
			// The image value is passed through UiUtils.buildImageUrl even when absent, so an
			// absent "img" still goes through it as "".
			userInfo.setEmail(UiUtils.buildImageUrl(dataObj.has("img") ? dataObj.getString("img") : ""));
			userInfo.setBio(dataObj.has("coupon") ? dataObj.getString("coupon") : "0");
			userInfo.setMobile(dataObj.has("username") ? dataObj.getString("username") : "");
			userInfo.setCompany(dataObj.has("money") ? dataObj.getString("money") : "0");
			userInfo.setJob(dataObj.has("cash") ? dataObj.getString("cash") : "0");
			userInfo.setSignature(dataObj.has("mobile") ? dataObj.getString("mobile") : "");
		} catch (JSONException e) {
			UiUtils.logException(e);
			userInfo = null;
		}
		return userInfo;
	}

	// 查询用户信息
	public UserProfile parseUserInfo(String result) {
		// Accepts a missing, empty or "ok" state. Any other state, a missing "data" object or any
		// exception returns null, so callers only see a profile when every field was read.
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		UserProfile tempUser = null;
		try {
			tempUser = new UserProfile();
			jsonObj = new JSONObject(result);
			String success = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if (StringUtils.isEmpty(success) || "ok".equals(success)) {
				dataObj = jsonObj.getJSONObject("data");
				// Unlike parseUser, the user id here comes from the "data" object, and the
				// numeric-looking fields default to "".
				tempUser.setUserId(dataObj.has("uid") ? dataObj.getString("uid") : "");
				tempUser.setCompany(dataObj.has("money") ? dataObj.getString("money") : "");
				tempUser.setMobile(dataObj.has("username") ? dataObj.getString("username") : "");
				tempUser.setSignature(dataObj.has("mobile") ? dataObj.getString("mobile") : "");
				tempUser.setEmail(dataObj.has("img") ? UiUtils.buildImageUrl(dataObj.getString("img")) : "");
				tempUser.setBio(dataObj.has("coupon") ? dataObj.getString("coupon") : "");
				tempUser.setJob(dataObj.has("cash") ? dataObj.getString("cash") : "");
				return tempUser;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	// 转换CartProduct
	public ArrayList<Product> parseCartGoods(String goodsString) {
		// The input is a bare JSON array, not an object. Each entry keeps "shopid" as the id,
		// "state" as the status and "maxbuy" as the remaining count. Entries before a failure are
		// kept.
		ArrayList<Product> goodList = null;
		JSONArray array = null;
		JSONObject jsonObj = null;
		Product good = null;
		try {
			goodList = new ArrayList<Product>();
			array = new JSONArray(goodsString);
			for (int i = 0; i < array.length(); i++) {
				jsonObj = array.getJSONObject(i);
				good = new Product();
				good.setId(jsonObj.has("shopid") ? jsonObj.getString("shopid") : "");
				good.setStatus(jsonObj.has("state") ? jsonObj.getString("state") : "");
				good.setRemainCount(jsonObj.has("maxbuy") ? jsonObj.getString("maxbuy") : "");
				goodList.add(good);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return goodList;
	}

	// 转换商品列表（取第一张图片）
	public ArrayList<Product> parseHistoryGoods(String result) {
		// Same count fields as parseOngoingGoods, but the thumbnail comes from the first "picarr"
		// entry instead of "thumb".
		JSONObject jsonObj = null;
		JSONArray obj = null;
		JSONArray jsonArray = null;
		ArrayList<Product> list = null;
		try {
			list = new ArrayList<Product>();
			jsonObj = new JSONObject(result);
			jsonArray = jsonObj.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObj = jsonArray.getJSONObject(i);
				Product product = new Product();
				product.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
				product.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
				product.setPeriod(jsonObj.has("qishu") ? jsonObj.getString("qishu") : "");
				product.setTotalCount(jsonObj.has("zongrenshu") ? jsonObj.getString("zongrenshu") : "");
				product.setRemainCount(jsonObj.has("shenyurenshu") ? jsonObj.getString("shenyurenshu") : "");
				product.setJoinCount(jsonObj.has("canyurenshu") ? jsonObj.getString("canyurenshu") : "");
				// Every element needs a non-empty "picarr": an absent or empty array throws,
				// ending the loop and returning only the products before it.
				obj = jsonObj.has("picarr") ? jsonObj.getJSONArray("picarr") : null;
				product.setThumb(UiUtils.buildImageUrl(obj.getString(0)));
				list.add(product);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return list;
	}

	// 转换 Slides
	public ListResponse<Product> parseSlides(String result) {
		// Empty or null input returns a response with a null image array and an empty list.
		// Otherwise each "slide_list" entry must carry all six keys read here. Any exception is
		// swallowed without logging; the images and list are then left unset, because both are
		// attached after the loop.
		JSONObject jsonObj = null;
		JSONObject obj = null;
		JSONArray jsonArray = null;
		String[] images = null;
		ListResponse<Product> response = null;
		try {
			response = new ListResponse<Product>();
			ArrayList<Product> list = new ArrayList<Product>();
			if (StringUtils.isNotEmpty(result)) {
				jsonObj = new JSONObject(result);
				jsonArray = jsonObj.getJSONArray("slide_list");
				images = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					obj = jsonArray.getJSONObject(i);
					Product product = new Product();
					product.setId(obj.getString("id"));
					product.setThumb(UiUtils.buildImageUrl(obj.getString("img")));
					// The image array runs parallel to the list: index i holds the same built URL
					// as product i's thumbnail.
					images[i] = UiUtils.buildImageUrl(obj.getString("img"));
					product.setLink(obj.getString("link"));
					product.setGoodsId(obj.getString("goods_id"));
					product.setGType(obj.getString("gtype"));
					list.add(product);
				}
			}
			response.setImages(images);
			response.setList(list);
		} catch (Exception e) {

		}
		return response;
	}

	/**
	 * Parses a page of home records, and on the accepted path stores the server's "movie_time" and
	 * "server_time" in preferences before reading the records. The response is created first and
	 * returned in every case; its list is set only when the page parses completely.
	 */
	public ListResponse<Product> parseHomeRecords(String result) {
		JSONObject jsonObj = null;
		JSONObject dataObj = null;
		JSONArray jsonArray = null;
		Product category = null;
		UserProfile winner = null;
		ListResponse<Product> response = null;
		try {
			response = new ListResponse<Product>();
			ArrayList<Product> records = new ArrayList<Product>();
			jsonObj = new JSONObject(result);
			// For org.json, isNull is true both for a missing key and for a JSON null, so only a
			// non-empty, non-null "error" skips parsing and yields a response with nothing set.
			if (jsonObj.isNull("error") || "".equals(jsonObj.get("error"))) {
				// movie time
				String movie_time = jsonObj.getString("movie_time");
				String server_time = jsonObj.getString("server_time");
				prefsEditor.putString("movie_time", movie_time);
				prefsEditor.putString("service_time", server_time);
				prefsEditor.commit();
				// Page Total
				response.setPageTotal(jsonObj.has("pagetotal") ? Integer.parseInt(jsonObj.getString("pagetotal")) : 1);
				jsonArray = jsonObj.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					category = new Product();
					winner = new UserProfile();
					dataObj = jsonArray.getJSONObject(i);
					category.setId(dataObj.has("id") ? dataObj.getString("id") : "");
					category.setSid(dataObj.has("sid") ? dataObj.getString("sid") : "");
					category.setTitle(dataObj.has("title") ? dataObj.getString("title") : "");
					category.setMoney(dataObj.has("money") ? dataObj.getString("money") : "");
					category.setJoinCount(dataObj.has("canyurenshu") ? dataObj.getString("canyurenshu") : "");
					category.setPrice(dataObj.has("yunjiage") ? dataObj.getString("yunjiage") : "");
					category.setTotalCount(dataObj.has("zongrenshu") ? dataObj.getString("zongrenshu") : "");
					category.setRemainCount(dataObj.has("shenyurenshu") ? dataObj.getString("shenyurenshu") : "");
					category.setPeriod(dataObj.has("qishu") ? dataObj.getString("qishu") : "");
					// "thumb" is read without a has() check, so every record must carry it.
					category.setThumb(UiUtils.buildImageUrl(dataObj.getString("thumb")));
					category.setEndTime(dataObj.has("q_end_time") ? dataObj.getString("q_end_time") : "");
					category.setTimeBefore(dataObj.has("timeBefore") ? dataObj.getString("timeBefore") : "");
					// The record's "judge" value is stored as the product status.
					category.setStatus(dataObj.has("judge") ? dataObj.getString("judge") : "");
					// The winner's "q_username" is stored as mobile and "q_userbuycount" as bank
					// card; optString guards against JSON null values as well.
					winner.setMobile(dataObj.has("q_username") ? dataObj.optString("q_username", "") : "");
					winner.setBankCard(dataObj.has("q_userbuycount") ? dataObj.optString("q_userbuycount", "") : "");
					category.setWinner(winner);
					records.add(category);
				}
				response.setList(records);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 解析已经公布中奖人信息
	public ListResponse<AddressInfo> parseWinnerPage(String result) {
		// The tokener's first value is cast to JSONObject, so a top-level array ends in the catch
		// and returns an empty response. Here "error" is accepted when null, missing or equal to
		// "ok", unlike the "" check used by the goods parsers.
		ListResponse<AddressInfo> response = null;
		try {
			response = new ListResponse<AddressInfo>();
			ArrayList<AddressInfo> list = new ArrayList<AddressInfo>();
			JSONObject object = (JSONObject) new JSONTokener(result).nextValue();
			if (object.isNull("error") || "ok".equals(object.get("error"))) {
				// page total
				if (object.has("pagetotal")) {
					// The page total is set only when "pagetotal" is present; otherwise it keeps
					// the ListResponse's own default.
					response.setPageTotal(Integer.parseInt(object.getString("pagetotal")));
				}
				JSONArray dataArray = object.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					AddressInfo address = new AddressInfo();
					JSONObject dataObject = dataArray.getJSONObject(i);
					// Winner fields are mapped into AddressInfo setters as they stand: built "img"
					// URL as name, "q_user_code" as mobile, "qishu" as address, "time" as city,
					// "username" as zip code, "count" as remark. All of these are trimmed.
					address.setName(dataObject.has("img") ? UiUtils.buildImageUrl(dataObject.getString("img").trim()) : "");
					address.setMobile(dataObject.has("q_user_code") ? dataObject.getString("q_user_code").trim() : "");
					address.setAddress(dataObject.has("qishu") ? dataObject.getString("qishu").trim() : "");
					address.setCity(dataObject.has("time") ? dataObject.getString("time").trim() : "");
					address.setZipCode(dataObject.has("username") ? dataObject.getString("username").trim() : "");
					address.setRemark(dataObject.has("count") ? dataObject.getString("count").trim() : "");
					// "id" as email and "q_uid" as province are copied without trimming.
					address.setEmail(dataObject.has("id") ? dataObject.getString("id") : "");
					address.setProvince(dataObject.has("q_uid") ? dataObject.getString("q_uid") : "");
					list.add(address);
				}
				response.setList(list);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 转换商品列表并保存到Application，返回总页数
	public int parseGoodsListToApp(String result) {
		// Returns only the page total. The parsed products go to the application through
		// setGoodsList instead. The total starts at 1 and keeps that value when "pagetotal" is
		// missing or not numeric.
		ArrayList<Product> data = new ArrayList<Product>();
		ArrayList<LotteryPeriod> periods = new ArrayList<LotteryPeriod>();
		int pageTotal = 1;
		LotteryPeriod period = new LotteryPeriod();
		period.setId("");
		period.setLabel("全部");
		periods.add(period);
		try {
			JSONObject obj = new JSONObject(result);
			if ((obj.isNull("error")) || ("".equals(obj.get("error")))) {
				try {
					// When "pagetotal" is absent, the fallback "1" is not empty, so the inner
					// getString still runs and throws; the inner catch logs it and keeps pageTotal
					// at 1 without stopping the list parsing.
					if (StringUtils.isNotEmpty(obj.has("pagetotal") ? obj.getString("pagetotal") : "1")) {
						pageTotal = Integer.parseInt(obj.getString("pagetotal"));
					}
				} catch (Exception e) {
					UiUtils.logException(e);
				}
				// A "data" whose text is "" skips the loop, and the application then receives an
				// empty list. A missing "data" throws into the outer catch, leaving the
				// application's list unchanged.
				if (!"".equals(obj.get("data").toString())) {
					JSONArray jsons = obj.getJSONArray("data");
					if (jsons != null) {
						for (int i = 0; i < jsons.length(); i++) {
							Product category = new Product();
							JSONObject json = jsons.getJSONObject(i);
							category.setId(json.has("id") ? json.getString("id") : "");
							category.setSid(json.has("sid") ? json.getString("sid") : "");
							category.setTitle(json.has("title") ? json.getString("title") : "");
							category.setMoney(json.has("money") ? json.getString("money") : "");
							category.setPrice(json.has("yunjiage") ? json.getString("yunjiage") : "");
							// Total and joined counts default to "0" here rather than "",
							// presumably so callers can parse them as numbers.
							category.setTotalCount(json.has("zongrenshu") ? json.getString("zongrenshu") : "0");
							category.setRemainCount(json.has("shenyurenshu") ? json.getString("shenyurenshu") : "");
							category.setJoinCount(json.has("canyurenshu") ? json.getString("canyurenshu") : "0");
							category.setPeriod(json.has("qishu") ? json.getString("qishu") : "");
							category.setXsjxTime(json.has("xsjx_time") ? json.getString("xsjx_time") : "");
							// The thumbnail value is built even when absent, from "".
							category.setThumb(UiUtils.buildImageUrl(json.has("thumb") ? json.getString("thumb") : ""));
							category.setGoodsMsg(json.has("goods_msg") ? json.getString("goods_msg") : "");
							data.add(category);
						}
					}
				}
				// Runs only on the accepted error path, replacing the application's goods list,
				// including with an empty one.
				app.setGoodsList(data);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return pageTotal;
	}

	/**
	 * The same item mapping as parseGoodsListToApp, but returned as a ListResponse instead of
	 * stored in the application. Empty input gives null. A rejected "error" gives a response with
	 * no list. A failure, such as a non-numeric "pagetotal", returns the response without a list.
	 */
	public ListResponse<Product> parseGoodsListPage(String result) {
		ListResponse<Product> response = null;
		if (StringUtils.isEmpty(result)) {
			return response;
		}
		response = new ListResponse<Product>();
		Product category = null;
		ArrayList<Product> data = new ArrayList<Product>();
		ArrayList<LotteryPeriod> periods = new ArrayList<LotteryPeriod>();
		LotteryPeriod period = new LotteryPeriod();
		period.setId("");
		period.setLabel("全部");
		periods.add(period);
		try {
			JSONObject obj = new JSONObject(result);
			if ((obj.isNull("error")) || ("".equals(obj.get("error")))) {
				// Unlike parseGoodsListToApp, a non-numeric "pagetotal" is not caught locally, so
				// it ends the whole parse.
				response.setPageTotal(obj.has("pagetotal") ? Integer.parseInt(obj.getString("pagetotal")) : 1);
				if (!"".equals(obj.get("data").toString())) {
					JSONArray jsons = obj.getJSONArray("data");
					if (jsons != null) {
						for (int i = 0; i < jsons.length(); i++) {
							category = new Product();
							JSONObject json = jsons.getJSONObject(i);
							category.setId(json.has("id") ? json.getString("id") : "");
							category.setSid(json.has("sid") ? json.getString("sid") : "");
							category.setTitle(json.has("title") ? json.getString("title") : "");
							category.setMoney(json.has("money") ? json.getString("money") : "");
							category.setPrice(json.has("yunjiage") ? json.getString("yunjiage") : "");
							category.setTotalCount(json.has("zongrenshu") ? json.getString("zongrenshu") : "0");
							category.setRemainCount(json.has("shenyurenshu") ? json.getString("shenyurenshu") : "");
							category.setJoinCount(json.has("canyurenshu") ? json.getString("canyurenshu") : "0");
							category.setPeriod(json.has("qishu") ? json.getString("qishu") : "");
							category.setXsjxTime(json.has("xsjx_time") ? json.getString("xsjx_time") : "");
							category.setThumb(UiUtils.buildImageUrl(json.has("thumb") ? json.getString("thumb") : ""));
							category.setGoodsMsg(json.has("goods_msg") ? json.getString("goods_msg") : "");
							data.add(category);
						}
					}
				}
				response.setList(data);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	/**
	 * The only parser that lets JSONException reach the caller. It also throws ClassCastException
	 * when the text starts with an array. An "error" other than null, missing or "ok" gives null.
	 */
	public LotteryResult parseLotteryInfo(String result) throws JSONException {
		JSONObject object = (JSONObject) new JSONTokener(result).nextValue();
		if ((object.isNull("error")) || ("ok".equals(object.get("error")))) {
			JSONObject jsonObject = object.getJSONObject("data");
			LotteryResult luckyCodeResult = new LotteryResult();
			// The scalar results are all trimmed, with "" for absent keys.
			luckyCodeResult.setFirstLottery(jsonObject.has("firstlottery") ? jsonObject.getString("firstlottery").trim() : "");
			luckyCodeResult.setLastLottery(jsonObject.has("lastlottery") ? jsonObject.getString("lastlottery").trim() : "");
			luckyCodeResult.setLuckyCode(jsonObject.has("luckyCode") ? jsonObject.getString("luckyCode").trim() : "");
			luckyCodeResult.setCountPeople(jsonObject.has("countPeople") ? jsonObject.getString("countPeople").trim() : "");
			luckyCodeResult.setMods(jsonObject.has("mods") ? jsonObject.getString("mods").trim() : "");
			luckyCodeResult.setFinalCode(jsonObject.has("finalcode") ? jsonObject.getString("finalcode").trim() : "");
			// "mixcode" is required. Each element is converted with toString, so numeric entries
			// become their decimal text and keep their order.
			JSONArray jsonArray = jsonObject.getJSONArray("mixcode");
			ArrayList<String> mixCodes = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				mixCodes.add(jsonArray.get(i).toString());
			}
			luckyCodeResult.setMixCodes(mixCodes);
			return luckyCodeResult;
		}
		return null;
	}

	/**
	 * Returns nothing; the parsed goods detail reaches callers only through the application.
	 * setCurrentCategory is called last, so a failure anywhere leaves the previous category in
	 * place, while the preferences and the previous winner set earlier may already have changed.
	 * Keys read without has() checks are required: "thumb", "server_time", "movie_time", "picarr",
	 * "xsjx_time", "time", "loopqishu", "pre_luckyer" and "code_user".
	 */
	public void parseGoodsDetail(String goodsDetail) {
		JSONObject jsonObj = null;
		JSONArray pictureArray = null;
		JSONArray honorArray = null;
		JSONArray loopPeriodArray = null;
		JSONObject preObject = null;
		JSONObject codeObject = null;
		UserProfile winner = null;
		UserProfile tempUser = null;
		Product category = null;
		ArrayList<LotteryPeriod> loopPeriods = null;
		ArrayList<UserProfile> honorList = null;
		try {
			jsonObj = new JSONObject(goodsDetail);
			category = new Product();
			winner = new UserProfile();
			tempUser = new UserProfile();
			category.setId(jsonObj.has("id") ? jsonObj.getString("id") : "");
			category.setSid(jsonObj.has("sid") ? jsonObj.getString("sid") : "");
			category.setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
			category.setMoney(jsonObj.has("money") ? jsonObj.getString("money") : "");
			category.setQUid(jsonObj.has("q_uid") ? jsonObj.getString("q_uid") : "");
			category.setTotalCount(jsonObj.has("zongrenshu") ? jsonObj.getString("zongrenshu") : "");
			category.setJoinCount(jsonObj.has("canyurenshu") ? jsonObj.getString("canyurenshu") : "");
			category.setRemainCount(jsonObj.has("shenyurenshu") ? jsonObj.getString("shenyurenshu") : "");
			category.setPeriod(jsonObj.has("qishu") ? jsonObj.getString("qishu") : "");
			// Period counters default to "0", "0" and "1" for max period, nper and current period,
			// so a missing current period reads as the first.
			category.setMaxPeriod(jsonObj.has("maxqishu") ? jsonObj.getString("maxqishu") : "0");
			category.setNper(jsonObj.has("nper") ? jsonObj.getString("nper") : "0");
			category.setCurrentPeriod(jsonObj.has("currentqishu") ? jsonObj.getString("currentqishu") : "1");
			category.setThumb(UiUtils.buildImageUrl(jsonObj.getString("thumb")));
			category.setServerTime(jsonObj.getString("server_time"));
			// An absent "bought" flag defaults to "no".
			category.setBought(jsonObj.has("bought") ? jsonObj.getString("bought") : "no");
			category.setBoughtCount(jsonObj.has("bought_count") ? jsonObj.getString("bought_count") : "");
			category.setMovieTime(jsonObj.getString("movie_time"));
			// The same two preference keys as in parseHomeRecords are written and committed
			// synchronously, before the pictures and the other required keys are read.
			prefsEditor.putString("movie_time", jsonObj.getString("movie_time"));
			prefsEditor.putString("service_time", jsonObj.getString("server_time"));
			prefsEditor.commit();
			pictureArray = jsonObj.getJSONArray("picarr");
			// The image array and the picture list hold the same built URLs at the same indexes.
			String[] images = new String[pictureArray.length()];
			ArrayList<String> tempImages = new ArrayList<String>();
			for (int i = 0; i < pictureArray.length(); i++) {
				images[i] = UiUtils.buildImageUrl(pictureArray.getString(i));
				tempImages.add(images[i]);
			}
			category.setPictures(tempImages);
			category.setImages(images);
			category.setXsjxTime(jsonObj.getString("xsjx_time"));
			category.setTimeError(jsonObj.has("time_error") ? jsonObj.getString("time_error") : "");
			category.setEndTime(jsonObj.getString("time"));
			// "honor" is optional. Without it, no user list is set on the category. Entries
			// default to null for absent keys: "classify" is stored as key and "gonumber" as bank
			// card.
			honorArray = jsonObj.has("honor") ? jsonObj.getJSONArray("honor") : null;
			if (honorArray != null) {
				honorList = new ArrayList<UserProfile>();
				for (int i = 0; i < honorArray.length(); i++) {
					UserProfile honor = new UserProfile();
					JSONObject honorObj = honorArray.getJSONObject(i);
					honor.setUserId(honorObj.has("id") ? honorObj.getString("id") : null);
					honor.setMobile(honorObj.has("username") ? honorObj.getString("username") : null);
					honor.setEmail(honorObj.has("img") ? UiUtils.buildImageUrl(honorObj.getString("img")) : null);
					honor.setKey(honorObj.has("classify") ? honorObj.getString("classify") : null);
					honor.setBankCard(honorObj.has("gonumber") ? honorObj.getString("gonumber") : null);
					honorList.add(honor);
				}
				category.setUserList(honorList);
			}
			// Each "loopqishu" entry must carry "id", "qishu" and "q_uid"; "qishu" becomes the
			// period label.
			loopPeriodArray = jsonObj.getJSONArray("loopqishu");
			loopPeriods = new ArrayList<LotteryPeriod>();
			for (int i = 0; i < loopPeriodArray.length(); i++) {
				JSONObject periodObj = loopPeriodArray.getJSONObject(i);
				LotteryPeriod period = new LotteryPeriod();
				period.setId(periodObj.getString("id"));
				period.setLabel(periodObj.getString("qishu"));
				period.setQUid(periodObj.getString("q_uid"));
				loopPeriods.add(period);
			}
			category.setLoopPeriods(loopPeriods);

			// The value is first read as a string: an empty string means there is no previous
			// winner. Any other value is re-read as an object, so it must be a JSON object.
			String preObj = jsonObj.getString("pre_luckyer");// 上期中奖用户
			if (preObj != null && !"".equals(preObj)) {
				preObject = jsonObj.getJSONObject("pre_luckyer");
				category.setHasPreWinner(true);
				// Winner fields reuse profile setters as they stand, for example "code" as gender,
				// "shopid" as access token and "q_end_time" as last sync. All these keys are
				// required once the object exists.
				winner.setGender(preObject.getString("code"));
				winner.setNickName(preObject.getString("code_tmp"));
				winner.setMobile(preObject.getString("username").trim());
				winner.setEmail(UiUtils.buildImageUrl(preObject.getString("uphoto")));
				winner.setUserId(preObject.getString("uid"));
				winner.setAccessToken(preObject.getString("shopid"));
				winner.setIdCard(preObject.getString("shopname"));
				winner.setBankName(preObject.getString("shopqishu"));
				winner.setBankCard(preObject.getString("gonumber"));
				winner.setLastLoginTime(preObject.getString("huode"));
				winner.setLevel(preObject.getString("pay_type"));
				winner.setScore(preObject.getString("ip"));
				winner.setCoupon(preObject.getString("status"));
				winner.setRefreshToken(preObject.getString("time"));
				winner.setLastSync(preObject.getString("q_end_time"));
				// The previous winner is handed to the application as its current user.
				app.setCurrentUser(winner);
			} else {
				category.setHasPreWinner(false);
			}

			// Uses the same empty-string test as the previous-winner block. The mapping matches
			// it, plus "moneycount"; "username" is not trimmed here.
			String codeObj = jsonObj.getString("code_user");
			if (codeObj != null && !"".equals(codeObj)) {
				category.setHasCodeUser(true);
				codeObject = jsonObj.getJSONObject("code_user");
				tempUser.setGender(codeObject.getString("code"));
				tempUser.setNickName(codeObject.getString("code_tmp"));
				tempUser.setMobile(codeObject.getString("username"));
				tempUser.setEmail(UiUtils.buildImageUrl(codeObject.getString("uphoto")));
				tempUser.setUserId(codeObject.getString("uid"));
				tempUser.setAccessToken(codeObject.getString("shopid"));
				tempUser.setIdCard(codeObject.getString("shopname"));
				tempUser.setBankName(codeObject.getString("shopqishu"));
				tempUser.setBankCard(codeObject.getString("gonumber"));
				tempUser.setMoneyCount(codeObject.getString("moneycount"));
				tempUser.setLastLoginTime(codeObject.getString("huode"));
				tempUser.setLevel(codeObject.getString("pay_type"));
				tempUser.setScore(codeObject.getString("ip"));
				tempUser.setCoupon(codeObject.getString("status"));
				tempUser.setRefreshToken(codeObject.getString("time"));
				tempUser.setLastSync(codeObject.getString("q_end_time"));
				app.setTempUser(tempUser);
			} else {
				category.setHasCodeUser(false);
			}
			// Reached only when every step above succeeded.
			app.setCurrentCategory(category);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
	}

	/**
	 * Returns null for text that is not JSON, since the list is created after parsing. Each "item"
	 * entry must carry every key read, in the same mapping as the winner blocks of
	 * parseGoodsDetail, except that "timeBefore" is stored as refresh token. Entries before a
	 * failure are kept.
	 */
	public ArrayList<UserProfile> parseCodeList(String result) {
		UserProfile user = null;
		ArrayList<UserProfile> userList = null;
		try {
			JSONObject jsonObj = new JSONObject(result);
			userList = new ArrayList<UserProfile>();
			JSONArray itemArray = jsonObj.getJSONArray("item");
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject object = itemArray.getJSONObject(i);
				user = new UserProfile();
				user.setGender(object.getString("code"));
				user.setNickName(object.getString("code_tmp"));
				user.setMobile(object.getString("username").trim());
				user.setEmail(UiUtils.buildImageUrl(object.getString("uphoto")));
				user.setUserId(object.getString("uid"));
				user.setAccessToken(object.getString("shopid"));
				user.setIdCard(object.getString("shopname"));
				user.setBankName(object.getString("shopqishu"));
				user.setBankCard(object.getString("gonumber"));
				user.setLastLoginTime(object.getString("huode"));
				user.setLevel(object.getString("pay_type"));
				user.setScore(object.getString("ip"));
				user.setCoupon(object.getString("status"));
				user.setRefreshToken(object.getString("timeBefore"));
				userList.add(user);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return userList;
	}

	// 晒单评论分页
	public ListResponse<ProductDetail> parseCommentPage(String result) {
		// Returns null for empty input. An "error" that is neither null nor "" still yields a
		// response with an empty list, since the list is attached outside that check. A failure
		// inside the loop returns the response with no list.
		JSONObject jsonObj = null;
		JSONArray commentArray = null;
		JSONArray photoArray = null;
		ProductDetail detail = null;
		UserProfile user = null;
		ListResponse<ProductDetail> response = null;
		if (!StringUtils.isEmpty(result)) {
			response = new ListResponse<ProductDetail>();
			ArrayList<ProductDetail> commentList = new ArrayList<ProductDetail>();
			try {
				jsonObj = new JSONObject(result);
				if (jsonObj.isNull("error") || "".equals(jsonObj.get("error"))) {
					try {
						// A non-numeric page total is caught here, leaving the page total unset. A
						// missing "pagetotal" throws JSONException instead, which ends the parse
						// in the outer catch.
						response.setPageTotal(Integer.parseInt(jsonObj.getString("pagetotal")));
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
					}
					commentArray = jsonObj.getJSONArray("data");
					for (int i = 0; i < commentArray.length(); i++) {
						detail = new ProductDetail();
						ArrayList<String> images = new ArrayList<String>();
						JSONObject obj = commentArray.getJSONObject(i);
						detail.setId(obj.has("sd_id") ? obj.getString("sd_id") : "");
						detail.setShopId(obj.has("sd_shopid") ? obj.getString("sd_shopid") : "");
						detail.setCreateTime(obj.has("sd_time") ? obj.getString("sd_time") : "");
						// Comment fields reuse setters as they stand: "sd_content" as image URL,
						// "sd_zhan" as status, "sd_ping" as update time, "sd_type" as province,
						// "state" as address and "distance" as city.
						detail.setImageUrl(obj.has("sd_content") ? obj.getString("sd_content") : "");
						detail.setTitle(obj.has("sd_title") ? obj.getString("sd_title") : "");
						detail.setStatus(obj.has("sd_zhan") ? obj.getString("sd_zhan") : "");
						detail.setUpdateTime(obj.has("sd_ping") ? obj.getString("sd_ping") : "");
						detail.setProvince(obj.has("sd_type") ? obj.getString("sd_type") : "");
						user = new UserProfile();
						user.setMobile(obj.has("username") ? obj.getString("username") : "");
						user.setUserId(obj.has("uid") ? obj.getString("uid") : "");
						user.setEmail(obj.has("img") ? UiUtils.buildImageUrl(obj.getString("img")) : "");
						detail.setUser(user);
						detail.setAddress(obj.has("state") ? obj.getString("state") : "");
						detail.setCity(obj.has("distance") ? obj.getString("distance") : "");
						// Every comment needs a "sd_photolist" array. Its built URLs are kept
						// twice, as the image array and as the tag list, in the same order.
						photoArray = obj.has("sd_photolist") ? obj.getJSONArray("sd_photolist") : null;
						String[] photo = new String[photoArray.length()];
						for (int j = 0; j < photoArray.length(); j++) {
							images.add(UiUtils.buildImageUrl(photoArray.getString(j)));
							photo[j] = UiUtils.buildImageUrl(photoArray.getString(j));
						}
						detail.setImages(photo);
						detail.setTags(images);
						commentList.add(detail);
					}
				}
				response.setList(commentList);
			} catch (Exception e) {
				UiUtils.logException(e);
			}
		}
		return response;
	}

	// 晒单评论详情
	public ArrayList<ProductDetail> parseCommentList(String result) {
		// Always returns a non-null list. A failure, which is swallowed silently, ends it with the
		// comments parsed so far. "state" and "distance" default to "no" here.
		JSONObject jsonObj = null;
		JSONArray commentArray = null;
		JSONArray photoArray = null;
		ProductDetail detail = null;
		UserProfile user = null;
		ArrayList<ProductDetail> commentList = new ArrayList<ProductDetail>();
		try {
			jsonObj = new JSONObject(result);
			if (jsonObj.isNull("error") || "".equals(jsonObj.get("error"))) {
				commentArray = jsonObj.getJSONArray("data");
				for (int i = 0; i < commentArray.length(); i++) {
					ArrayList<String> images = new ArrayList<String>();
					detail = new ProductDetail();
					JSONObject obj = commentArray.getJSONObject(i);
					detail.setId(obj.has("sd_id") ? obj.getString("sd_id") : "");
					detail.setShopId(obj.has("sd_shopid") ? obj.getString("sd_shopid") : "");
					detail.setCreateTime(obj.has("sd_time") ? obj.getString("sd_time") : "");
					detail.setImageUrl(obj.has("sd_content") ? obj.getString("sd_content") : "");
					detail.setTitle(obj.has("sd_title") ? obj.getString("sd_title") : "");
					detail.setStatus(obj.has("sd_zhan") ? obj.getString("sd_zhan") : "");
					detail.setUpdateTime(obj.has("sd_ping") ? obj.getString("sd_ping") : "");
					detail.setAddress(obj.has("state") ? obj.getString("state") : "no");
					detail.setCity(obj.has("distance") ? obj.getString("distance") : "no");
					user = new UserProfile();
					user.setUserId(obj.has("sd_userid") ? obj.getString("sd_userid") : "");
					// The user name and icon are read from the root response, not from each
					// comment, so every comment's profile gets the same two values; only the user
					// id comes from each comment's "sd_userid".
					user.setMobile(jsonObj.has("username") ? jsonObj.getString("username") : "");
					user.setEmail(jsonObj.has("userico") ? UiUtils.buildImageUrl(jsonObj.getString("userico")) : "");
					detail.setUser(user);
					photoArray = obj.has("sd_photolist") ? obj.getJSONArray("sd_photolist") : null;
					String[] photo = new String[photoArray.length()];
					for (int j = 0; j < photoArray.length(); j++) {
						images.add(UiUtils.buildImageUrl(photoArray.getString(j)));
						photo[j] = UiUtils.buildImageUrl(photoArray.getString(j));
					}
					detail.setImages(photo);
					detail.setTags(images);
					commentList.add(detail);
				}
			}

		} catch (Exception e) {
		}
		return commentList;
	}

	// 晒单评论详情
	public ListResponse<ProductDetail> parseCommentsFromItems(String result) {
		// Reads comments from the "item" array, with the author's id, name and icon taken from
		// each entry. The list is attached only after all entries parse, so a failure returns the
		// response without a list.
		JSONObject jsonObj = null;
		JSONArray commentArray = null;
		JSONArray photoArray = null;
		ProductDetail detail = null;
		UserProfile user = null;
		ArrayList<ProductDetail> list = new ArrayList<ProductDetail>();
		ListResponse<ProductDetail> response = null;
		try {
			response = new ListResponse<ProductDetail>();
			jsonObj = new JSONObject(result);
			commentArray = jsonObj.getJSONArray("item");
			for (int i = 0; i < commentArray.length(); i++) {
				ArrayList<String> images = new ArrayList<String>();
				detail = new ProductDetail();
				JSONObject obj = commentArray.getJSONObject(i);
				detail.setId(obj.has("sd_id") ? obj.getString("sd_id") : "");
				// Here the relative "timeBefore" value, not "sd_time", is stored as the creation
				// time.
				detail.setCreateTime(obj.has("timeBefore") ? obj.getString("timeBefore") : "");
				detail.setImageUrl(obj.has("sd_content") ? obj.getString("sd_content") : "");
				detail.setTitle(obj.has("sd_title") ? obj.getString("sd_title") : "");
				detail.setStatus(obj.has("sd_zhan") ? obj.getString("sd_zhan") : "");
				detail.setAddress(obj.has("state") ? obj.getString("state") : "");
				detail.setCity(obj.has("distance") ? obj.getString("distance") : "");
				detail.setUpdateTime(obj.has("sd_ping") ? obj.getString("sd_ping") : "");
				user = new UserProfile();
				user.setUserId(obj.has("userid") ? obj.getString("userid") : "");
				user.setMobile(obj.has("username") ? obj.getString("username") : "");
				user.setEmail(obj.has("userico") ? UiUtils.buildImageUrl(obj.getString("userico")) : "");
				detail.setUser(user);
				photoArray = obj.has("sd_photolist") ? obj.getJSONArray("sd_photolist") : null;
				String[] photo = new String[photoArray.length()];
				for (int j = 0; j < photoArray.length(); j++) {
					images.add(UiUtils.buildImageUrl(photoArray.getString(j)));
					photo[j] = UiUtils.buildImageUrl(photoArray.getString(j));
				}
				detail.setImages(photo);
				detail.setTags(images);
				list.add(detail);
			}
			response.setList(list);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	// 解析晒单评论详情
	public ProductDetail parseCommentDetail(String result) {
		// Builds one comment from "user_msg" and attaches the goods from "goods". A missing
		// "user_msg" returns null, since the detail is created after it is read. A missing "goods"
		// returns the detail with its user and photos but no category.
		JSONObject jsonObj = null;
		JSONObject userMsgObj = null;
		JSONArray photoArray = null;
		ProductDetail detail = null;
		UserProfile user = null;
		try {
			jsonObj = new JSONObject(result);
			userMsgObj = jsonObj.getJSONObject("user_msg");
			detail = new ProductDetail();
			user = new UserProfile();
			user.setUserId(userMsgObj.has("userid") ? userMsgObj.getString("userid") : "");
			user.setMobile(userMsgObj.has("username") ? userMsgObj.getString("username").trim() : "");
			user.setEmail(userMsgObj.has("userico") ? UiUtils.buildImageUrl(userMsgObj.getString("userico")) : "");
			detail.setUser(user);
			detail.setCreateTime(userMsgObj.has("timeBefore") ? userMsgObj.getString("timeBefore") : "");
			detail.setImageUrl(userMsgObj.has("sd_content") ? userMsgObj.getString("sd_content") : "");
			// "state" and "distance" default to "no", matching parseCommentList.
			detail.setAddress(userMsgObj.has("state") ? userMsgObj.getString("state") : "no");
			detail.setCity(userMsgObj.has("distance") ? userMsgObj.getString("distance") : "no");
			photoArray = userMsgObj.has("sd_photolist") ? userMsgObj.getJSONArray("sd_photolist") : null;
			ArrayList<String> images = new ArrayList<String>();
			String[] photos = new String[photoArray.length()];
			for (int i = 0; i < photoArray.length(); i++) {
				images.add(UiUtils.buildImageUrl(photoArray.getString(i)));
				photos[i] = UiUtils.buildImageUrl(photoArray.getString(i));
			}
			detail.setImages(photos);
			detail.setTags(images);

			jsonObj = new JSONObject(result);
			JSONObject jsonArray = jsonObj.getJSONObject("goods");

			Product category = new Product();
			category.setId(jsonArray.has("id") ? jsonArray.getString("id") : "");
			category.setPeriod(jsonArray.has("qishu") ? jsonArray.getString("qishu") : "");
			category.setTitle(jsonArray.has("title") ? jsonArray.getString("title") : "");
			category.setThumb(jsonArray.has("thumb") ? UiUtils.buildImageUrl(jsonArray.getString("thumb")) : "");
			// The goods' "q_user_code" is stored through setQUid here, not as a winner code.
			category.setQUid(jsonArray.has("q_user_code") ? jsonArray.getString("q_user_code") : "");
			category.setEndTime(jsonArray.has("q_end_time") ? jsonArray.getString("q_end_time") : "");

			detail.setCategory(category);
			// The counts come from the goods object, with "sd_zan" as status and "sd_ping" as
			// update time, both defaulting to "0".
			detail.setStatus(jsonArray.has("sd_zan") ? jsonArray.getString("sd_zan") : "0");
			detail.setUpdateTime(jsonArray.has("sd_ping") ? jsonArray.getString("sd_ping") : "0");

			return detail;
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return detail;
	}

	/**
	 * Returns null for empty input. Otherwise it returns a profile, empty when parsing fails.
	 * Name, phone and icon come from the "member" object, while the counts come from the root.
	 */
	public UserProfile parseMemberInfo(String result) {
		JSONObject object = null;
		JSONObject memberObject = null;
		UserProfile user = null;
		if (StringUtils.isNotEmpty(result)) {
			try {
				user = new UserProfile();
				object = new JSONObject(result);
				// Without a "member" key, the "" fallback cannot be cast to JSONObject, so the
				// catch runs and the profile is returned with nothing set.
				memberObject = (JSONObject) (object.has("member") ? object.getJSONObject("member") : "");
				user.setMobile(memberObject.has("username") ? memberObject.getString("username") : "");
				user.setSignature(memberObject.has("mobile") ? memberObject.getString("mobile") : "");
				user.setEmail(memberObject.has("userico") ? UiUtils.buildImageUrl(memberObject.getString("userico")) : "");
				user.setGoNumber(object.has("gonumber") ? object.getString("gonumber") : "");
				user.setObtainCount(object.has("obtainCount") ? object.getString("obtainCount") : "");
				user.setShowOrder(object.has("showOrder") ? object.getString("showOrder") : "");
			} catch (Exception e) {
				UiUtils.logException(e);
			}
		}
		return user;
	}

	// 转换记录分页
	public ListResponse<Product> parseRecordPage(String result) {
		// Returns null for empty input. A missing "record" array or any failed element returns the
		// response without a list.
		JSONObject jsonObj = null;
		JSONArray recordArray = null;
		ListResponse<Product> response = null;
		if (!StringUtils.isEmpty(result)) {
			try {
				jsonObj = new JSONObject(result);
				response = new ListResponse<Product>();
				ArrayList<Product> records = new ArrayList<Product>();
				recordArray = jsonObj.getJSONArray("record");
				for (int i = 0; i < recordArray.length(); i++) {
					JSONObject obj = recordArray.getJSONObject(i);
					Product record = new Product();
					record.setId(obj.has("id") ? obj.getString("id") : "");
					record.setGoNumber(obj.has("gonumber") ? obj.getString("gonumber") : "");
					record.setRemainCount(obj.has("shenyurenshu") ? obj.getString("shenyurenshu") : "");
					record.setTitle(obj.has("title") ? obj.getString("title") : "");
					record.setTotalCount(obj.has("zongrenshu") ? obj.getString("zongrenshu") : "");
					// The joined count is derived rather than read: total minus remaining, both
					// parsed as integers. For example, zongrenshu "100" and shenyurenshu "37" give
					// "63". A missing or non-numeric value throws and ends the parse.
					record.setJoinCount(String.valueOf(Integer.parseInt(obj.getString("zongrenshu")) - Integer.parseInt(obj.getString("shenyurenshu"))));
					record.setPeriod(obj.has("qishu") ? obj.getString("qishu") : "");
					record.setThumb(obj.has("thumb") ? UiUtils.buildImageUrl(obj.getString("thumb")) : "");
					record.setWinnerCode(obj.has("q_user_code") ? obj.getString("q_user_code") : "");
					record.setEndTime(obj.has("q_end_time") ? obj.getString("q_end_time") : "");
					// The username is trimmed before it is stored.
					record.setUsername(obj.has("username") ? obj.getString("username").trim() : "");
					records.add(record);
				}
				response.setList(records);
			} catch (Exception e) {
				UiUtils.logException(e);
			}
		}
		return response;
	}

	/**
	 * The input is a bare JSON array. Records before a failure are kept, and text that is not a
	 * JSON array returns an empty list.
	 */
	public ArrayList<Product> parseRecordsFromArray(String result) {
		JSONObject object = null;
		JSONArray recordArray = null;
		ArrayList<Product> recordList = null;
		try {
			recordList = new ArrayList<Product>();
			recordArray = new JSONArray(result);
			for (int i = 0; i < recordArray.length(); i++) {
				object = recordArray.getJSONObject(i);
				Product record = new Product();
				record.setId(object.has("id") ? object.getString("id") : "");
				record.setTitle(object.has("title") ? object.getString("title") : "");
				record.setGoNumber(object.has("gonumber") ? object.getString("gonumber") : "");
				record.setPeriod(object.has("qishu") ? object.getString("qishu") : "");
				record.setWinnerCode(object.has("q_user_code") ? object.getString("q_user_code") : "");
				record.setEndTime(object.has("q_end_time") ? object.getString("q_end_time") : "");
				record.setThumb(object.has("thumb") ? UiUtils.buildImageUrl(object.getString("thumb")) : "");
				record.setStatus(object.has("status") ? object.getString("status") : "");
				recordList.add(record);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return recordList;
	}

	/**
	 * Same mapping as parseRecordsFromArray plus "money", wrapped in a ListResponse. The list is
	 * attached only after every record parses.
	 */
	public ListResponse<Product> parseRecordsArray(String result) {
		JSONObject object = null;
		JSONArray recordArray = null;
		ArrayList<Product> recordList = null;
		ListResponse<Product> response = null;
		try {
			response = new ListResponse<Product>();
			recordList = new ArrayList<Product>();
			recordArray = new JSONArray(result);
			for (int i = 0; i < recordArray.length(); i++) {
				object = recordArray.getJSONObject(i);
				Product record = new Product();
				record.setId(object.has("id") ? object.getString("id") : "");
				record.setTitle(object.has("title") ? object.getString("title") : "");
				record.setGoNumber(object.has("gonumber") ? object.getString("gonumber") : "");
				record.setPeriod(object.has("qishu") ? object.getString("qishu") : "");
				record.setWinnerCode(object.has("q_user_code") ? object.getString("q_user_code") : "");
				record.setEndTime(object.has("q_end_time") ? object.getString("q_end_time") : "");
				record.setThumb(object.has("thumb") ? UiUtils.buildImageUrl(object.getString("thumb")) : "");
				record.setStatus(object.has("status") ? object.getString("status") : "");
				record.setMoney(object.has("money") ? object.getString("money") : "");
				recordList.add(record);
			}
			response.setList(recordList);
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return response;
	}

	/**
	 * One root "user" object supplies the author of every comment. A new profile is built per
	 * comment with the same values. Both "user" and "data" must be present, and comments parsed
	 * before a failure are kept.
	 */
	public ArrayList<ProductDetail> parseCommentsWithUser(String result) {
		JSONObject jsonObj = null;
		JSONObject user = null;
		JSONObject jsonObject = null;
		JSONArray photoArray = null;
		JSONArray jsonArray = null;
		ArrayList<ProductDetail> list = null;
		ProductDetail detail = null;
		UserProfile userInfo = null;
		try {
			jsonObj = new JSONObject(result);
			user = jsonObj.has("user") ? jsonObj.getJSONObject("user") : null;
			jsonArray = jsonObj.has("data") ? jsonObj.getJSONArray("data") : null;
			list = new ArrayList<ProductDetail>();
			for (int i = 0; i < jsonArray.length(); i++) {
				ArrayList<String> images = new ArrayList<String>();
				jsonObject = jsonArray.getJSONObject(i);
				detail = new ProductDetail();
				userInfo = new UserProfile();
				userInfo.setMobile(user.has("username") ? user.getString("username") : "");
				userInfo.setUserId(user.has("uid") ? user.getString("uid") : "");
				userInfo.setEmail(user.has("img") ? UiUtils.buildImageUrl(user.getString("img")) : "");
				detail.setUser(userInfo);
				detail.setId(jsonObject.has("sd_id") ? jsonObject.getString("sd_id") : "");
				detail.setAddress(jsonObject.has("state") ? jsonObject.getString("state") : "");
				detail.setCity(jsonObject.has("distance") ? jsonObject.getString("distance") : "");
				detail.setUserId(jsonObject.has("sd_userid") ? jsonObject.getString("sd_userid") : "");
				// "sd_shopid" is stored twice, as the shop name here and as the shop id below.
				detail.setShopName(jsonObject.has("sd_shopid") ? jsonObject.getString("sd_shopid") : "");
				detail.setTitle(jsonObject.has("sd_title") ? jsonObject.getString("sd_title") : "");
				detail.setImageUrl(jsonObject.has("sd_content") ? jsonObject.getString("sd_content") : "");
				detail.setCreateTime(jsonObject.has("timeBefore") ? jsonObject.getString("timeBefore") : "");
				photoArray = jsonObject.has("sd_photolist") ? jsonObject.getJSONArray("sd_photolist") : null;
				String[] photo = new String[photoArray.length()];
				for (int j = 0; j < photoArray.length(); j++) {
					images.add(UiUtils.buildImageUrl(photoArray.getString(j)));
					photo[j] = UiUtils.buildImageUrl(photoArray.getString(j));
				}
				detail.setImages(photo);
				detail.setTags(images);
				detail.setStatus(jsonObject.has("sd_zhan") ? jsonObject.getString("sd_zhan") : "");
				detail.setUpdateTime(jsonObject.has("sd_ping") ? jsonObject.getString("sd_ping") : "");
				detail.setProvince(jsonObject.has("sd_type") ? jsonObject.getString("sd_type") : "");
				detail.setShopId(jsonObject.has("sd_shopid") ? jsonObject.getString("sd_shopid") : "");
				list.add(detail);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return list;
	}

	// 转换评论用户列表
	public ArrayList<UserProfile> parseCommentUsers(String result) {
		// The input is a bare JSON array of comment authors. Each author's "timeBefore" is stored
		// as address and "sd_content" as city, with "" for absent keys.
		JSONObject object = null;
		JSONArray array = null;
		ArrayList<UserProfile> list = null;
		try {
			list = new ArrayList<UserProfile>();
			array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				UserProfile user = new UserProfile();
				user.setUserId(object.has("userid") ? object.getString("userid") : "");
				user.setMobile(object.has("username") ? object.getString("username") : "");
				user.setEmail(object.has("userico") ? UiUtils.buildImageUrl(object.getString("userico")) : "");
				user.setAddress(object.has("timeBefore") ? object.getString("timeBefore") : "");
				user.setCity(object.has("sd_content") ? object.getString("sd_content") : "");
				list.add(user);
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return list;
	}

	/**
	 * Dispatches on "state". "expire" collects the cart entries whose own state is "no". "ok" and
	 * "fail" only record the state. Any other value, including a missing state, is treated as a
	 * payment request whose parameters are read from "postdata". A failure returns the order built
	 * so far; only text that is not JSON returns null.
	 */
	public TradeOrder parsePayResult(String result) {
		JSONObject jsonObj = null;
		JSONArray array = null;
		JSONObject obj = null;
		Product product = null;
		TradeOrder order = null;
		ArrayList<Product> cartList = null;
		try {
			jsonObj = new JSONObject(result);
			order = new TradeOrder();
			String status = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("expire".equals(status)) {
				order.setState("expire");
				cartList = new ArrayList<Product>();
				array = jsonObj.getJSONArray("cartlist");
				for (int i = 0; i < array.length(); i++) {
					obj = array.getJSONObject(i);
					String state = obj.has("state") ? obj.getString("state") : "";
					// Only cart entries marked "no" are kept, by shop id. For example,
					// [{"shopid":"5","state":"no"},{"shopid":"6","state":"ok"}] gives a list
					// holding product "5".
					if ("no".equals(state)) {
						product = new Product();
						product.setId(obj.has("shopid") ? obj.getString("shopid") : "");
						cartList.add(product);
					}
				}
				order.setCartList(cartList);
			} else if ("ok".equals(status)) {
				order.setState("ok");
			} else if ("fail".equals(status)) {
				order.setState("fail");
			} else {
				// In this fallback branch a missing "postdata" object throws, leaving the order
				// with only its state set.
				order.setState("jdpay");
				obj = jsonObj.getJSONObject("postdata");
				order.setCurrency(obj.has("currency") ? obj.getString("currency") : "");
				order.setMerchantNum(obj.has("merchantNum") ? obj.getString("merchantNum") : "");
				order.setMerchantRemark(obj.has("merchantRemark") ? obj.getString("merchantRemark") : "");
				order.setNotifyUrl(obj.has("notifyUrl") ? obj.getString("notifyUrl") : "");
				order.setTradeAmount(obj.has("tradeAmount") ? obj.getString("tradeAmount") : "");
				order.setTradeDescription(obj.has("tradeDescription") ? obj.getString("tradeDescription") : "");
				order.setTradeName(obj.has("tradeName") ? obj.getString("tradeName") : "");
				order.setTradeNum(obj.has("tradeNum") ? obj.getString("tradeNum") : "");
				order.setTradeTime(obj.has("tradeTime") ? obj.getString("tradeTime") : "");
				order.setToken(obj.has("token") ? obj.getString("token") : "");
				order.setMerchantSign(obj.has("merchantSign") ? obj.getString("merchantSign") : "");
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return order;
	}

	// 京东支付
	public TradeOrder parseJdPayResult(String result) {
		JSONObject jsonObj = null;
		JSONObject obj = null;
		TradeOrder order = null;
		try {
			jsonObj = new JSONObject(result);
			order = new TradeOrder();
			String status = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("ok".equals(status)) {
				order.setState("ok");
			}
			order.setState("jdpay");
			// The payment parameters are read from the plural key "postdatas", unlike the
			// "postdata" used by parsePayResult. A missing object leaves the order with its state
			// set but no parameters.
			obj = jsonObj.getJSONObject("postdatas");
			order.setCurrency(obj.has("currency") ? obj.getString("currency") : "");
			order.setMerchantNum(obj.has("merchantNum") ? obj.getString("merchantNum") : "");
			order.setMerchantRemark(obj.has("merchantRemark") ? obj.getString("merchantRemark") : "");
			order.setNotifyUrl(obj.has("notifyUrl") ? obj.getString("notifyUrl") : "");
			order.setTradeAmount(obj.has("tradeAmount") ? obj.getString("tradeAmount") : "");
			order.setTradeDescription(obj.has("tradeDescription") ? obj.getString("tradeDescription") : "");
			order.setTradeName(obj.has("tradeName") ? obj.getString("tradeName") : "");
			order.setTradeNum(obj.has("tradeNum") ? obj.getString("tradeNum") : "");
			order.setTradeTime(obj.has("tradeTime") ? obj.getString("tradeTime") : "");
			order.setToken(obj.has("token") ? obj.getString("token") : "");
			order.setMerchantSign(obj.has("merchantSign") ? obj.getString("merchantSign") : "");
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return order;
	}

	// 汇付宝支付
	public HeepayOrder parseHeepayResult(String result) {
		JSONObject jsonObj = null;
		JSONArray array = null;
		JSONObject obj = null;
		Product product = null;
		HeepayOrder order = null;
		ArrayList<Product> cartList = null;
		try {
			jsonObj = new JSONObject(result);
			order = new HeepayOrder();
			String status = jsonObj.has("state") ? jsonObj.getString("state") : "";
			if ("expire".equals(status)) {
				order.setState("expire");
				cartList = new ArrayList<Product>();
				array = jsonObj.getJSONArray("cartlist");
				for (int i = 0; i < array.length(); i++) {
					obj = array.getJSONObject(i);
					String state = obj.has("state") ? obj.getString("state") : "";
					if ("no".equals(state)) {
						product = new Product();
						product.setId(obj.has("shopid") ? obj.getString("shopid") : "");
						cartList.add(product);
					}
				}
				order.setCartList(cartList);
			} else if ("ok".equals(status)) {
				order.setState("ok");
			} else if ("fail".equals(status)) {
				order.setState("fail");
			} else {
				order.setState("heepay");
				obj = jsonObj.getJSONObject("postdata");
				// Every parameter defaults to "" when absent, so the order never holds null for
				// these fields after a complete parse.
				order.setVersion(obj.has("version") ? obj.getString("version") : "");
				order.setPayType(obj.has("pay_type") ? obj.getString("pay_type") : "");
				order.setAgentId(obj.has("agent_id") ? obj.getString("agent_id") : "");
				order.setAgentBillId(obj.has("agent_bill_id") ? obj.getString("agent_bill_id") : "");
				order.setPayAmt(obj.has("pay_amt") ? obj.getString("pay_amt") : "");
				order.setReturnUrl(obj.has("return_url") ? obj.getString("return_url") : "");
				order.setNotifyUrl(obj.has("notify_url") ? obj.getString("notify_url") : "");
				order.setUserIp(obj.has("user_ip") ? obj.getString("user_ip") : "");
				order.setAgentBillTime(obj.has("agent_bill_time") ? obj.getString("agent_bill_time") : "");
				order.setGoodsName(obj.has("goods_name") ? obj.getString("goods_name") : "");
				order.setGoodsNum(obj.has("goods_num") ? obj.getString("goods_num") : "");
				order.setRemark(obj.has("remark") ? obj.getString("remark") : "");
				order.setGoodsNote(obj.has("goods_note") ? obj.getString("goods_note") : "");
				order.setKey(obj.has("key") ? obj.getString("key") : "");
				order.setSign(obj.has("sign") ? obj.getString("sign") : "");
				order.setPayUrl(obj.has("pay_url") ? obj.getString("pay_url") : "");
				order.setTokenId(obj.has("token_id") ? obj.getString("token_id") : "");
			}
		} catch (Exception e) {
			UiUtils.logException(e);
		}
		return order;
	}

	/**
	 * Reads only the token id, agent id and agent bill id from "postdata". It returns null when
	 * the text is not JSON or "postdata" is missing, because the order is created after that read;
	 * the exception is swallowed without logging.
	 */
	public HeepayOrder parseHeepayPostData(String result) {
		JSONObject jsonObj = null;
		JSONObject obj = null;
		HeepayOrder order = null;
		try {
			jsonObj = new JSONObject(result);
			obj = jsonObj.getJSONObject("postdata");
			order = new HeepayOrder();
			order.setTokenId(obj.has("token_id") ? obj.getString("token_id") : "");
			order.setAgentId(obj.has("agent_id") ? obj.getString("agent_id") : "");
			order.setAgentBillId(obj.has("agent_bill_id") ? obj.getString("agent_bill_id") : "");
		} catch (Exception e) {

		}
		return order;
	}
}
