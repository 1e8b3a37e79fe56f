/*
 * Holds the server endpoint addresses the app calls, each made once by appending a
 * "?/module/controller/action/" route to one shared base URL. The routes cover login and
 * registration, WeChat login, goods browsing, share posts and comments, the user centre, delivery
 * addresses, coupons, messages, payment, version check and lottery. All fields are static and are
 * built in the order written when the class is first initialized, so the base URL must be settled
 * before any field here is first read. The class keeps no other state and has no methods, so
 * callers read the strings and add their own parameters.
 */
package com.pridalor.yyt.util;

import android.os.Environment;

/**
 * Serves only as a holder of static strings and is never meant to be instantiated for state.
 * Because every address is evaluated once at class initialization, reassigning baseUrl later does
 * not change fields already built, including the non-final userShaidanUrl. Some fields hold
 * identical strings, such as goodsListUrl and goodsListUrl2, or sendCodeUrl and sendCodeV2Url, so
 * either name yields the same request. sdCardPath is also fixed at initialization from the Android
 * external storage directory rather than queried each time. uiconImageUrl is the one address that
 * appends a file path with query parameters instead of a "?/" route.
 */
public class ApiUrls {
	  public static String baseUrl = System.getProperty("shop.baseUrl", "http://www.shop-api.example/");

    // 外部存储目录
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    // 支付URL
    public static final String payApiUrl = baseUrl + "?/mobile/mobilepay_api";

    /* =============================🔰登录/注册=================================*/
    //用户名可用性检查接口
    public static final String mobileCheck1Url = baseUrl + "?/mobile/mobile_user_api/mobilecheck1/";

    //手机号是否已注册接口
    public static final String mobileCheck2Url = baseUrl + "?/mobile/mobile_user_api/mobilecheck2/";

    //用户登录接口
    public static final String loginUrl = baseUrl + "?/mobile/mobile_user_api/login/";

    //首页
    public static final String homeUrl = baseUrl + "?/mobile/mobile_user_api/home/";

    //修改多次支付购物车的数量接ok
    public final static String checkCartListUrl = baseUrl + "?/mobile/mobilepay_api/checkcartlist";

    //点击获取验证码接口
    public static final String sendCodeUrl = baseUrl + "?/mobile/mobile_user_api/send_code/";

    //注册页面中的输入验证码接口
    public static final String checkCodeUrl = baseUrl+ "?/mobile/mobile_user_api/check_code/";

    //注册接口
    public static final String regUrl =baseUrl+ "?/mobile/mobile_user_api/reg/";

    //忘记密码的下一步接口
    public static final String regKeyUrl = baseUrl+ "?/mobile/mobile_user_api/reg_key/";

    /** 以下是微信登录接口 */
    //微信登录注册接口
    public static final String weixinRegisterUrl = baseUrl+ "?/api/weixinlogin/weixin_register";

    //微信登录-绑定手机号接口
    public static final String weixinBindMobileUrl = baseUrl+ "?/api/weixinlogin/bindmobile/";

    //微信登录-以微信昵称及微信默认头像账户登录(发送手机验证短信)接口
    public static final String weixinCodeMobileUrl = baseUrl+ "?/api/weixinlogin/codemobile/";

    //微信登录-以微信昵称及微信默认头像账户登录(发送默认密码)接口
    public static final String weixinPassMobileUrl = baseUrl+ "?/api/weixinlogin/passmobile/";

/** =======================🔰欣賞商品首頁========================*/


    //微店接口
    public static final String mobileApiUrl = baseUrl + "?/mobile/mobile_api";


    //5乐 分享赢猜宝页面接口ok
    public static final String wbpUrl = baseUrl + "?/mobile/mobile_goods_api/wbptr/wbp/";

    //首页 热门物品接口ok
    public static final String hotGoodsUrl = baseUrl + "?/mobile/mobile_goods_api/hotgoods/";

    //保存用户修改后的信息接口 ok
    public static final String updateUserUrl = baseUrl + "?/mobile/mobile_user_api/updateuser/";

    //热门搜索 ok
    public static final String searchingUrl = baseUrl + "?/mobile/mobile_goods_api/searching/";

    //搜索 ok
    public static final String hotKeyUrl = baseUrl + "?/mobile/mobile_goods_api/hotkey";

    //精选商品接口
    public static final String exquisiteUrl = baseUrl + "?/mobile/mobile_goods_api/exquisite/";

    //获取商品列表数据(缓存)ok
    public static final String goodsListUrl = baseUrl + "?/mobile/mobile_goods_api/goodslist/";

    //首页
    public static final String goodsListUrl2 = baseUrl + "?/mobile/mobile_goods_api/goodslist/";

    //获取商品详情数据ok
    public final static String itemUrl = baseUrl + "?/mobile/mobile_api/item/";

    //内页正在参加活动的参与记录列表ok
    public static final String itemPurchaseRecordsUrl = baseUrl
            + "?/mobile/mobile_goods_api/item_purchase_records/";

    //先尝鲜后夺宝的TR接口ok
    public static final String wbptrTrUrl = baseUrl + "?/mobile/mobile_goods_api/wbptr/tr/1";

    //获取某商品的往期列表数据ok
    public static final String historyItemUrl = baseUrl + "?/mobile/mobile_goods_api/historyitem/";

    //获取某商品的往期中奖详情ok
    public static final String lotteryResultUrl = baseUrl + "?/mobile/mobile_goods_api/lotteryResult/";

    //商品详情详细内容ok
    public static final String itemContentUrl = baseUrl + "?/mobile/mobile_goods_api/item_content/";

    //最新晒单(首页)ok
    public static final String shaidanUrl = baseUrl + "?/mobile/mobile_goods_api/shaidan/";

    //获取某人某个期号的购买记录(某个物品的某一期的购买详情)ok
    public static final String userBuyDetailUrl = baseUrl + "?/mobile/mobile_user_api/userbuydetail/";

    //晒单/品论简化版ok
    public static final String itemShareUrl = baseUrl + "?/mobile/mobile_goods_api/item_share/";

    //获取晒单详情接口ok
    public static final String itemShareContentUrl = baseUrl  + "?/mobile/mobile_goods_api/item_share_content/";

    //获取晒单评论列表接口
    public static final String itemShareCommentUrl = baseUrl + "?/mobile/mobile_goods_api/item_share_comment/";

    //发表评论接口
    public static final String commentUrl = baseUrl + "?/mobile/mobile_othe_api/comment/";

    //获取晒单的评论列表的分页接口
    public static final String itemShareCommentPagedUrl = baseUrl + "?/mobile/mobile_goods_api/item_share_comment/goodsid/$currentPage/pageSize";

    //赞某个分享ok
    public static final String admireUrl = baseUrl + "?/mobile/mobile_othe_api/admire/";

    /* =====================🔰个人首页==================*/

    //余额列表ok
    public static final String moneyDetailUrl = baseUrl + "?/mobile/mobile_user_api/moneydetail/";

    //用户信息ok
    public static final String userInfoUrl = baseUrl + "?/mobile/mobile_user_api/userinfo/";

    //夺宝记录ok
    public static final String buyRecordUrl = baseUrl + "?/mobile/mobile_user_api/buyrecord/";

    //夺宝返利
    public static final String rewardUrl = baseUrl + "?/mobile/mobile_user_api/reward/";

    //最新中奖晒单ok
    public static final String showOrderUrl = baseUrl + "?/mobile/mobile_user_api/showorder/";

    //用戶頭像
    public static final String uiconImageUrl = baseUrl + "system/modules/mobile/mobile_image.php?img=data&target=uico";


/*=========================设置️-修改资料======================*/
    //上传头像
    public static final String uploadUiconUrl = baseUrl + "?/mobile/mobile_user_api/uploaduico/";

    //修改昵称以及修改密码接口
    public final static String usernameEditUrl =baseUrl + "?/mobile/mobile_user_api/usernameedit/";

    //获取用户配送信息
    public static final String deliveryAddressUrl = baseUrl + "?/mobile/mobile_user_api/deliveryaddress/";

    //添加收货地址接口
    public static final String deliveryAddressAddUrl = baseUrl + "?/mobile/mobile_user_api/deliveryaddressadd/";

    //手机端删除购物单中的地址
    public static final String addressDelUrl =baseUrl + "?/mobile/mobile_user_api/addressdel/";

    //添加收货地址接口
    public static final String deliveryAddressAddUrl2 = baseUrl + "?/mobile/mobile_user_api/deliveryaddressadd/";

/** ============================== 商品物流进度 ===========================*/

    // 物流进度接口直接在首页夺宝记录中查询进度
    public static final String tradeProgressUrl = baseUrl + "?/mobile/mobile_user_api/tradeprogress/";

    //确认收货地址接口
    public static final String confirmAddressUrl = baseUrl + "?/mobile/mobile_user_api/confirmaddress/";

    //物流进度接口直接在首页夺宝记录中查询进度,重复的
    public static final String tradeProgressUrl2 = baseUrl + "?/mobile/mobile_user_api/tradeprogress/";

/** =========================（我的优惠券）===================*/

    //我的优惠券
    public static final String myCouponUrl = baseUrl + "?/mobile/mobile_coupon/mycoupon/";

    //兑换优惠券接口
    public static final String exchangeCouponUrl = baseUrl + "?/mobile/mobile_coupon/exchangecoupon/";

    //兑换码优惠券页面
    public final static String changeCouponUrl = baseUrl + "?/mobile/mobile_coupon/changecoupon/";

    /* ===========================🔰晒单====================*/
    //我的晒单
    public static String userShaidanUrl = baseUrl + "?/mobile/mobile_user_api/shaidan/";

    // 晒单-晒单提交接口
    public static final String addShowOrderUrl = baseUrl + "?/mobile/mobile_user_api/addshoworder/";

    //晒单-删除晒单
    public static final String delShowOrderUrl = baseUrl + "?/mobile/mobile_user_api/delshoworder/";


    /* =========================设置（🔰帮助与更新）=================*/

    //配送追踪接口
    public static final String deliveryTrackingUrl = baseUrl + "?/mobile/mobile_user_api/deliverytracking/";

    //帮助接口
    public static final String helpUrl = baseUrl + "?/mobile/mobile_goods_api/help/3";

    //关于我们接口
    public static final String aboutUrl = baseUrl + "?/mobile/mobile_othe_api/about";

    //检查最新版本
    public static final String checkUpgradeUrl = baseUrl + "?/mobile/mobile_user_api/checkUpgrade_app/android/";


    //忘记密码页面
    public static final String sendCodeV2Url = baseUrl + "?/mobile/mobile_user_api/send_code/";

    //忘记密码类型的快速登录
    public static final String verifyCodeUrl = baseUrl + "?/mobile/mobile_user_api/verify_code/";

    //确认新密码进行提交
    public static final String exchangePwdUrl = baseUrl + "?/mobile/mobile_user_api/exchagePWD/";

    //支付订单页面后的免费领取优惠券api
    public static final String orderCouponUrl= baseUrl + "?/mobile/mobile_coupon/ordercoupon/";

    // 生成海报拼接
    public static final String squareShareUrl = baseUrl + "?/newversion_mobile/dev/square_share/";

    //保存用户token
    public static final String saveTokenUrl = baseUrl + "?/mobile/mobile_user_api/savetoken/";

    //生成海报
    public static final String createPosterUrl = baseUrl + "?/api/wechatCallbackapi/CreatePoster/";

    /** =========================优惠劵活动=============================*/

    //call 购买优惠劵
    public static final String buyCouponUrl = baseUrl + "?/mobile/mobile_coupon/buycoupon/";

    //商品详情详细内容
    public static final String couponItemContentUrl =baseUrl + "?/mobile/mobile_coupon/item_content/";

    //优惠券分享接口ok
    public static final String couponShareUrl = baseUrl + "?/mobile/mobile_coupon/share/";

    //个人中心中购买优惠券页面接口
    public static final String weixinBuyCouponUrl = baseUrl + "?/weixin/coupon/buycoupon/";

    //订单页面
    public static final String couponOrderUrl = baseUrl + "?/mobile/mobile_coupon/couponorder/";

    //订单详情
    public static final String orderInfoUrl = baseUrl + "?/mobile/mobile_coupon/orderinfo/";

    //是否已经查看消息的标识
    public static final String isReadUrl = baseUrl + "?/mobile/mobile_message_api/isread/";

    //系统消息api
    public static final String userMsgUrl = baseUrl + "?/mobile/mobile_message_api/usermsg/";

    //获取时间戳
    public final static String getTimeUrl = baseUrl + "?/mobile/mobile_othe_api/gettime";

    //查询参与会员当前期能保存的号码
    public static final String fetchNosUrl = baseUrl + "?/mobile/mobile_othe_api/fetchnos/";

    //开奖接口
    public static final String lotteryUrl = baseUrl + "?/newversion_mobile/dev/lottery/";
}
