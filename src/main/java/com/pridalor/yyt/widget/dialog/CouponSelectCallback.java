/*
 * Receives the chosen coupon count as the raw text of the count field.
 */
package com.pridalor.yyt.widget.dialog;

public interface CouponSelectCallback {
    /**
     * 选中福券时的回调方法
     */
    public void onCouponSelected(String couponCount);
}
