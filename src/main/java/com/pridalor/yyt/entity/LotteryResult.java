package com.pridalor.yyt.entity;

import java.util.ArrayList;

/**
 * How a period's winning code was computed: the records summed, "dividend % divisor = remainder",
 * and the resulting code.
 */
public class LotteryResult {

	/** Buy records summed ("mixcode"). */
	private ArrayList<String> records;
	/** "firstlottery". */
	private String ruleText;
	/** "lastlottery". */
	private String shareText;
	/** Sum to divide ("finalcode"). */
	private String dividend;
	/** Shares in the period ("countPeople"). */
	private String divisor;
	/** "mods". */
	private String remainder;
	/** Winning code ("luckyCode"). */
	private String rateText;

	public ArrayList<String> getRecords() {
		return records;
	}

	public void setMixCodes(ArrayList<String> mixCodes) {
		this.records = mixCodes;
	}

	public String getRuleText() {
		return ruleText;
	}

	public void setFirstLottery(String firstLottery) {
		this.ruleText = firstLottery;
	}

	public String getShareText() {
		return shareText;
	}

	public void setLastLottery(String lastLottery) {
		this.shareText = lastLottery;
	}

	public String getDividend() {
		return dividend;
	}

	public void setFinalCode(String finalCode) {
		this.dividend = finalCode;
	}

	public String getDivisor() {
		return divisor;
	}

	public void setCountPeople(String countPeople) {
		this.divisor = countPeople;
	}

	public String getRemainder() {
		return remainder;
	}

	public void setMods(String mods) {
		this.remainder = mods;
	}

	public String getRateText() {
		return rateText;
	}

	public void setLuckyCode(String luckyCode) {
		this.rateText = luckyCode;
	}
}
