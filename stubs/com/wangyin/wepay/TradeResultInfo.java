package com.wangyin.wepay;

import java.io.Serializable;

/**
 * Stand-in for the WePay (wangyin) payment SDK's result, extra "payResult" of the payment
 * screen's result: resultStatus 0 = cancelled, 1 = paid, 2 = failed.
 */
public class TradeResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int resultStatus;
}
