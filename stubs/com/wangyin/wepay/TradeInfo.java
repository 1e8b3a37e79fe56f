package com.wangyin.wepay;

import java.io.Serializable;

/** Stand-in for the WePay (wangyin) payment SDK's order: the fields the app fills in. */
public class TradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String token;
    public String merchantNum;
    public String merchantRemark;
    public String tradeNum;
    public String tradeName;
    public String tradeDescription;
    public String tradeTime;
    /** In fen (1/100 yuan). */
    public long tradeAmount;
    public String currency;
    public String notifyUrl;
    public String merchantSign;
}
