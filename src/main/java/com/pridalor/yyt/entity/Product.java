package com.pridalor.yyt.entity;

import android.graphics.Bitmap;

import com.pridalor.yyt.util.ItemCountDownTimer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product period (a goods item in one of its periods), also used for cart rows, buy records,
 * coupon goods and banner slides. The screens read several properties under other names than the
 * parser and the cart store write them; each property below is one field, and every name it is
 * read or written under is listed beside it (JSON key in brackets).
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Period id ("id", cart "shopid"). */
	private String id;
	/** Goods id ("sid"). */
	private String sid;
	private String title;
	/** Image URL ("thumb", slide "img"). */
	private String thumb;
	/** Period number ("qishu"). */
	private String period;
	/** Shares in the period ("zongrenshu"). */
	private String totalCount;
	/** Shares sold ("canyurenshu"). */
	private String joinCount;
	/** Shares left ("shenyurenshu"), also what may still be bought (cart "maxbuy", coupon "counts"). */
	private String remainCount;
	/** One user's shares in the period ("gonumber", "allcount"). */
	private String goNumber;
	/** Winning code ("q_user_code", the winner's "huode"). */
	private String winnerCode;
	/** Draw time ("q_end_time", "time"). */
	private String endTime;
	/** Winner's name ("username"). */
	private String username;
	/** Unit price ("yunjiage"). */
	private String price;
	/** Discounted price ("newyunjiage"). */
	private String newPrice;
	private String money;
	/** Row state: record "status", cart/coupon "state", list "judge" ("1" counting down). */
	private String status;
	private String available;
	/** Winner's uid ("q_uid"), empty until drawn. */
	private String qUid;
	private String maxPeriod;
	/** Whether the user joined this period ("bought"). */
	private String bought;
	private String boughtCount;
	private String movieTime;
	private String xsjxTime;
	private String startTime;
	private String ckey;
	/** Coupons needed to exchange ("exchange"). */
	private String exchange;
	/** Product a banner opens ("goods_id"). */
	private String goodsId;
	private String code;
	private String info;
	private String cash;
	private String nper;
	private String currentPeriod;
	private String serverTime;
	private String timeError;
	private String timeBefore;
	private String goodsMsg;
	private String link;
	private String gType;
	private String statusText;
	private String[] images;
	private ArrayList<String> pictures;
	private ArrayList<UserProfile> userList;
	private ArrayList<ProductGroup> codes;
	private ArrayList<LotteryPeriod> loopPeriods;
	private UserProfile winner;
	private boolean hasPreWinner;
	private boolean hasCodeUser;
	/** Shares in the cart. */
	private int buyCount;
	private boolean checked;
	private boolean inCart;
	private boolean countingDown;
	private transient ItemCountDownTimer timer;
	private transient Bitmap image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getImageUrl() {
		return thumb;
	}

	/** The period; on a detail page (currentqishu set) the product's newest period. */
	public String getPeriod() {
		return currentPeriod != null ? currentPeriod : period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getQishu() {
		return period;
	}

	public String getPeriodNumber() {
		return period;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	public String getJoinedCount() {
		return joinCount;
	}

	public String getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(String remainCount) {
		this.remainCount = remainCount;
	}

	public void setGoNumber(String goNumber) {
		this.goNumber = goNumber;
	}

	public String getJoinTimes() {
		return goNumber;
	}

	public String getJoinCount() {
		return goNumber;
	}

	public String getWinnerCode() {
		return winnerCode;
	}

	public void setWinnerCode(String winnerCode) {
		this.winnerCode = winnerCode;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAnnounceTime() {
		return endTime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getWinnerName() {
		return username;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOriginalPrice() {
		return price;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	public String getPrice() {
		return newPrice;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public String getHasCoupon() {
		return available;
	}

	public void setQUid(String qUid) {
		this.qUid = qUid;
	}

	public String getWinnerId() {
		return qUid;
	}

	public String getMaxPeriod() {
		return maxPeriod;
	}

	public void setMaxPeriod(String maxPeriod) {
		this.maxPeriod = maxPeriod;
	}

	public void setBought(String bought) {
		this.bought = bought;
	}

	public String getJoinFlag() {
		return bought;
	}

	public void setBoughtCount(String boughtCount) {
		this.boughtCount = boughtCount;
	}

	public String getParticipantCount() {
		return boughtCount;
	}

	/** Draw countdown target; "0" means no countdown. */
	public void setMovieTime(String movieTime) {
		this.movieTime = movieTime;
	}

	public String getState() {
		return movieTime;
	}

	public void setXsjxTime(String xsjxTime) {
		this.xsjxTime = xsjxTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setCkey(String ckey) {
		this.ckey = ckey;
	}

	public String getSkuCode() {
		return ckey;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCouponCost() {
		return exchange;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getBannerProductId() {
		return goodsId;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Records an exchange code redeemed for this product; each one adds a share.
	 */
	public void addCode(String code) {
		this.code = code;
		buyCount++;
	}

	public String getInfo() {
		return info;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public void setNper(String nper) {
		this.nper = nper;
	}

	public void setCurrentPeriod(String currentPeriod) {
		this.currentPeriod = currentPeriod;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setTimeError(String timeError) {
		this.timeError = timeError;
	}

	public void setTimeBefore(String timeBefore) {
		this.timeBefore = timeBefore;
	}

	public void setGoodsMsg(String goodsMsg) {
		this.goodsMsg = goodsMsg;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setGType(String gType) {
		this.gType = gType;
	}

	public String getCountdownText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String[] getImageArray() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public ArrayList<String> getImageUrls() {
		return pictures;
	}

	public void setPictures(ArrayList<String> pictures) {
		this.pictures = pictures;
	}

	public void setUserList(ArrayList<UserProfile> userList) {
		this.userList = userList;
	}

	public ArrayList<UserProfile> getParticipants() {
		return userList;
	}

	public void setCodes(ArrayList<ProductGroup> codes) {
		this.codes = codes;
	}

	public ArrayList<ProductGroup> getRecords() {
		return codes;
	}

	public void setLoopPeriods(ArrayList<LotteryPeriod> loopPeriods) {
		this.loopPeriods = loopPeriods;
	}

	public UserProfile getWinner() {
		return winner;
	}

	public void setWinner(UserProfile winner) {
		this.winner = winner;
	}

	public void setHasPreWinner(boolean hasPreWinner) {
		this.hasPreWinner = hasPreWinner;
	}

	public void setHasCodeUser(boolean hasCodeUser) {
		this.hasCodeUser = hasCodeUser;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setInCart(boolean inCart) {
		this.inCart = inCart;
	}

	public boolean isCountdownStarted() {
		return countingDown;
	}

	public void setCountdownStarted(boolean started) {
		this.countingDown = started;
	}

	public ItemCountDownTimer getCountDownTimer() {
		return timer;
	}

	public void setCountDownTimer(ItemCountDownTimer timer) {
		this.timer = timer;
	}

	public Bitmap getImage() {
		return image;
	}
}
