package com.pridalor.yyt.util;

/**
 * 手机号脱敏显示
 */
public class NumberFormatter {

	/**
	 * A phone number (as UiUtils.isValidPhone accepts it) keeps its first 3 and last 4 digits, so
	 * "13812345678" gives "138****5678". Any other text is returned as it is.
	 */
	public static String format(String number) {
		if (UiUtils.isValidPhone(number)) {
			return number.substring(0, 3) + "****" + number.substring(7);
		}
		return number;
	}
}
