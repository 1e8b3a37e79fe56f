/*
 * Holds the integer identifiers of the app's string resources as compile-time constants, one
 * public static final int per resource name, with no methods, no mutable state and no call order
 * to respect. Android code reads a text by handing one of these ids to a resource lookup such as
 * Context.getString, so the number, not the field name, is what travels at runtime. Because every
 * field is a constant expression, the Java compiler copies its value into each class that reads
 * it, so a value edited here without rebuilding those readers leaves them holding the old id.
 */
package com.pridalor.shop;

/**
 * Final so no subclass can add or shadow entries; members are reached statically, as in
 * R$string.app_name, and nothing here needs an instance.
 */
public final class R$string {
    /**
     * Values do not follow the alphabetical order of the names: action_settings is 2131296258,
     * while app_name and hello_world sit just below it at 2131296256 and 2131296257, so
     * neighbouring lines here say nothing about neighbouring ids.
     */
    public static final int action_settings = 2131296258;
    public static final int after_auth = 2131296631;
    public static final int app_name = 2131296256;
    /**
     * app_version, proj_name and share_sdk hold three consecutive ids, 2131296617 to 2131296619,
     * yet each is a separate entry, so changing the text behind one leaves the other two
     * untouched.
     */
    public static final int app_version = 2131296617;
    /**
     * auth_cancel, auth_error and auth_complete are three distinct ids (2131296627, 2131296628,
     * 2131296629), one per outcome, so a caller must pick the id matching the result it got; they
     * sit in one run with logining, userid_found, if_register_needed and after_auth.
     */
    public static final int auth_cancel = 2131296627;
    public static final int auth_complete = 2131296629;
    public static final int auth_error = 2131296628;
    public static final int baidutieba = 2131296455;
    /**
     * A platform's display name and its client-unavailable message are separate resources:
     * baidutieba is 2131296455 but baidutieba_client_inavailable is 2131296409, so showing one
     * never yields the other.
     */
    public static final int baidutieba_client_inavailable = 2131296409;
    public static final int bluetooth = 2131296445;
    /**
     * Several cancel texts coexist with different ids: cancel is 2131296380, text_cancel
     * 2131296541, tpl_cancel 2131296633, wepay_cancel 2131296318 and wepay_dialog_cancel
     * 2131296286, so rewording one of them affects only the screens that reference that exact
     * field.
     */
    public static final int cancel = 2131296380;
    /**
     * The three crop__ entries keep the double underscore in their names and take consecutive ids,
     * crop__saving 2131296592, crop__wait 2131296593 and crop__pick_error 2131296594; the field
     * name is the resource name, so renaming one breaks every reference to it.
     */
    public static final int crop__pick_error = 2131296594;
    public static final int crop__saving = 2131296592;
    public static final int crop__wait = 2131296593;
    public static final int douban = 2131296426;
    public static final int dropbox = 2131296436;
    public static final int email = 2131296421;
    public static final int evernote = 2131296428;
    public static final int facebook = 2131296417;
    public static final int facebookmessenger = 2131296454;
    public static final int finish = 2131296381;
    public static final int flickr = 2131296434;
    public static final int foursquare = 2131296431;
    /**
     * The *_client_inavailable entries form one unbroken run of twelve ids, from
     * wechat_client_inavailable at 2131296399 to laiwang_client_inavailable at 2131296410;
     * google_plus_client_inavailable uses an underscore that the googleplus name entry does not,
     * so the two spellings must be matched exactly.
     */
    public static final int google_plus_client_inavailable = 2131296400;
    public static final int googleplus = 2131296430;
    public static final int hello_world = 2131296257;
    public static final int if_register_needed = 2131296630;
    public static final int instagram = 2131296438;
    public static final int instagram_client_inavailable = 2131296403;
    public static final int instapager_email_or_password_incorrect = 2131296453;
    /**
     * Names with the instapager_ prefix are distinct fields from the instapaper_ ones below;
     * lookups go by exact field name, so instapager_login_html (2131296379) and
     * instapager_email_or_password_incorrect (2131296453) cannot be reached through an instapaper_
     * spelling.
     */
    public static final int instapager_login_html = 2131296379;
    public static final int instapaper = 2131296448;
    /**
     * instapaper_email, instapaper_pwd, instapaper_login and instapaper_logining take the
     * consecutive ids 2131296449 to 2131296452, directly after instapaper itself at 2131296448.
     */
    public static final int instapaper_email = 2131296449;
    public static final int instapaper_login = 2131296451;
    public static final int instapaper_logining = 2131296452;
    public static final int instapaper_pwd = 2131296450;
    public static final int kaixin = 2131296420;
    public static final int kakaostory = 2131296443;
    public static final int kakaostory_client_inavailable = 2131296407;
    public static final int kakaotalk = 2131296442;
    public static final int kakaotalk_client_inavailable = 2131296406;
    public static final int laiwang = 2131296456;
    public static final int laiwang_client_inavailable = 2131296410;
    public static final int laiwangmoments = 2131296457;
    public static final int line = 2131296444;
    public static final int line_client_inavailable = 2131296405;
    public static final int linkedin = 2131296429;
    public static final int list_friends = 2131296389;
    /**
     * The five login_with_ entries occupy 2131296620 to 2131296624 (msg, weixin, sina_weibo,
     * qzone, other_plat in value order), which differs from the alphabetical order of the lines
     * here.
     */
    public static final int login_with_msg = 2131296620;
    public static final int login_with_other_plat = 2131296624;
    public static final int login_with_qzone = 2131296623;
    public static final int login_with_sina_weibo = 2131296622;
    public static final int login_with_weixin = 2131296621;
    public static final int logining = 2131296626;
    public static final int mingdao = 2131296441;
    public static final int mingdao_share_content = 2131296461;
    public static final int multi_share = 2131296385;
    /**
     * net_not_connected (2131296465) and wepay_error_net_unconnect (2131296306) are independent
     * entries, so the shop screens and the wepay screens can carry different wording for a lost
     * connection.
     */
    public static final int net_not_connected = 2131296465;
    public static final int neteasemicroblog = 2131296425;
    public static final int passengers = 2131296542;
    public static final int pinterest = 2131296433;
    public static final int pinterest_client_inavailable = 2131296402;
    public static final int pocket = 2131296447;
    public static final int proj_name = 2131296618;
    /**
     * pull_to_refresh, release_to_refresh and refreshing hold 2131296391, 2131296392 and
     * 2131296393 in that value order, while the alphabetical listing scatters them across the
     * file.
     */
    public static final int pull_to_refresh = 2131296391;
    public static final int qq = 2131296432;
    public static final int qq_client_inavailable = 2131296401;
    /**
     * Platform display names occupy one run from sinaweibo at 2131296411 to laiwangmoments at
     * 2131296457, interleaved here with unrelated entries only because lines are sorted by name.
     */
    public static final int qzone = 2131296413;
    public static final int refreshing = 2131296393;
    public static final int release_to_refresh = 2131296392;
    public static final int renren = 2131296419;
    public static final int select_a_friend = 2131296395;
    public static final int select_one_plat_at_least = 2131296388;
    public static final int shake2share = 2131296394;
    /**
     * The general sharing texts run from sharing at 2131296382 through share_to, share,
     * multi_share, share_completed, share_canceled, select_one_plat_at_least and list_friends up
     * to share_failed at 2131296390.
     */
    public static final int share = 2131296384;
    public static final int share_canceled = 2131296387;
    public static final int share_completed = 2131296386;
    public static final int share_failed = 2131296390;
    public static final int share_sdk = 2131296619;
    public static final int share_to = 2131296383;
    /**
     * The share_to_ destination entries take 2131296458 to 2131296463, ending with
     * share_to_qzone_default, which is its own resource distinct from share_to_qzone at
     * 2131296459.
     */
    public static final int share_to_baidutieba = 2131296458;
    public static final int share_to_mingdao = 2131296462;
    public static final int share_to_qq = 2131296460;
    public static final int share_to_qzone = 2131296459;
    public static final int share_to_qzone_default = 2131296463;
    public static final int sharing = 2131296382;
    public static final int shortmessage = 2131296422;
    /**
     * signup_failed (2131296657) is listed before signup_success (2131296656) because of name
     * order, though its id is the higher one.
     */
    public static final int signup_failed = 2131296657;
    public static final int signup_success = 2131296656;
    public static final int sinaweibo = 2131296411;
    public static final int sohumicroblog = 2131296423;
    public static final int sohusuishenkan = 2131296424;
    public static final int tencentweibo = 2131296412;
    /**
     * The number in these names is not the value: text_10 through text_1000 hold 2131296597 to
     * 2131296604 in ascending order of the number in the name, so text_100 (2131296600) is listed
     * before text_20 (2131296598) only because names sort as text.
     */
    public static final int text_10 = 2131296597;
    public static final int text_100 = 2131296600;
    public static final int text_1000 = 2131296604;
    public static final int text_20 = 2131296598;
    public static final int text_200 = 2131296601;
    public static final int text_300 = 2131296602;
    public static final int text_50 = 2131296599;
    public static final int text_500 = 2131296603;
    /**
     * Entries with the text_ prefix form the largest group; their ids do not track the listing,
     * for example text_about_us is 2131296559 while the next line, text_account_detail, is
     * 2131296531.
     */
    public static final int text_about_us = 2131296559;
    public static final int text_account_detail = 2131296531;
    public static final int text_add_receive_address = 2131296572;
    public static final int text_add_shop_cart = 2131296488;
    public static final int text_address_complete_wait_receive = 2131296588;
    public static final int text_address_complete_wait_submit = 2131296587;
    public static final int text_album = 2131296596;
    public static final int text_all = 2131296561;
    public static final int text_all_check = 2131296538;
    public static final int text_all_order = 2131296533;
    public static final int text_announced = 2131296563;
    /**
     * A 2 suffix does not mean an adjacent id: text_announced_time is 2131296498 but
     * text_announced_time2 is 2131296509, so the two are separate texts that can be changed
     * independently.
     */
    public static final int text_announced_time = 2131296498;
    public static final int text_announced_time2 = 2131296509;
    public static final int text_balance = 2131296547;
    public static final int text_buy_record = 2131296491;
    public static final int text_calculation_details = 2131296496;
    public static final int text_cancel = 2131296541;
    public static final int text_carrier = 2131296613;
    public static final int text_choise_way_pay = 2131296549;
    public static final int text_clean_cache = 2131296557;
    public static final int text_clean_record = 2131296615;
    public static final int text_combination = 2131296512;
    public static final int text_comment = 2131296668;
    public static final int text_complete = 2131296521;
    public static final int text_computation_ruler = 2131296510;
    public static final int text_computation_way = 2131296511;
    public static final int text_computer = 2131296473;
    public static final int text_conduct = 2131296486;
    public static final int text_confirm_pay = 2131296553;
    public static final int text_confirm_receive_address = 2131296581;
    public static final int text_coundown = 2131296505;
    public static final int text_create_account = 2131296516;
    public static final int text_currency_detail = 2131296532;
    public static final int text_default_address = 2131296573;
    public static final int text_delete = 2131296539;
    public static final int text_detail_address = 2131296590;
    public static final int text_digital = 2131296472;
    public static final int text_discount_price = 2131296678;
    public static final int text_discount_ticket = 2131296529;
    public static final int text_discount_ticket_mine = 2131296530;
    public static final int text_edit = 2131296537;
    public static final int text_electric = 2131296477;
    public static final int text_evaluation = 2131296513;
    public static final int text_evaluation_our = 2131296556;
    public static final int text_exchange_discount_ticket = 2131296671;
    public static final int text_exchanget = 2131296672;
    public static final int text_exit_login = 2131296567;
    public static final int text_first_join = 2131296676;
    public static final int text_forget_password = 2131296569;
    public static final int text_fu_coupons = 2131296546;
    public static final int text_fu_currency = 2131296545;
    public static final int text_fu_currency_pay = 2131296544;
    public static final int text_get_data_failed = 2131296536;
    public static final int text_get_money = 2131296686;
    public static final int text_go_to_settlement = 2131296540;
    public static final int text_help_center = 2131296555;
    public static final int text_hint_pay_result = 2131296616;
    public static final int text_history_period = 2131296560;
    public static final int text_honor_list = 2131296492;
    public static final int text_hot = 2131296665;
    public static final int text_hot_search = 2131296662;
    public static final int text_image_text_msg = 2131296490;
    public static final int text_img_into_photo = 2131296658;
    public static final int text_immediately_go_to = 2131296497;
    public static final int text_input_money = 2131296605;
    public static final int text_input_password = 2131296518;
    public static final int text_input_phone_number = 2131296517;
    public static final int text_input_verification = 2131296519;
    public static final int text_input_verification_code = 2131296522;
    public static final int text_instantly_join = 2131296487;
    public static final int text_int_location = 2131296577;
    public static final int text_jd_pay = 2131296551;
    public static final int text_jewellery = 2131296476;
    public static final int text_join_record = 2131296525;
    public static final int text_joined = 2131296483;
    public static final int text_last_buy = 2131296675;
    public static final int text_last_join = 2131296677;
    public static final int text_let_you_say_say = 2131296595;
    public static final int text_list_share = 2131296480;
    public static final int text_login = 2131296508;
    public static final int text_login_qq = 2131296507;
    public static final int text_logistics_number = 2131296612;
    /**
     * text_lucky_number and text_lucky_number2 are consecutive (2131296494, 2131296495), as are
     * text_this_join and text_this_join2 (2131296499, 2131296500).
     */
    public static final int text_lucky_number = 2131296494;
    public static final int text_lucky_number2 = 2131296495;
    public static final int text_merchant_delivery = 2131296582;
    public static final int text_my_cash = 2131296607;
    public static final int text_my_share_order = 2131296591;
    public static final int text_nearly_by_me = 2131296666;
    public static final int text_newest = 2131296667;
    public static final int text_newest_announced = 2131296469;
    public static final int text_next_step = 2131296520;
    public static final int text_nickname = 2131296568;
    public static final int text_no_join_this = 2131296493;
    public static final int text_number_ = 2131296680;
    public static final int text_on_the_march = 2131296562;
    /**
     * text_one, text_two and text_three hold descending ids, 2131296580, 2131296579 and
     * 2131296578, so the numeral in the name cannot be used to compute or order the id.
     */
    public static final int text_one = 2131296580;
    public static final int text_order_info = 2131296583;
    public static final int text_original_cost_ = 2131296679;
    public static final int text_other = 2131296479;
    public static final int text_other_way_pay = 2131296548;
    public static final int text_others = 2131296482;
    public static final int text_others_prize = 2131296478;
    public static final int text_past_announced = 2131296489;
    public static final int text_pay_info = 2131296584;
    /**
     * text_peple_total_number (2131296466) and text_peple_total_need_number (2131296467) keep the
     * peple spelling in their names, and references must use it exactly.
     */
    public static final int text_peple_total_need_number = 2131296467;
    public static final int text_peple_total_number = 2131296466;
    public static final int text_phone = 2131296474;
    public static final int text_phone_login = 2131296506;
    public static final int text_phone_number = 2131296575;
    public static final int text_praise = 2131296534;
    public static final int text_product_total = 2131296543;
    public static final int text_products_list = 2131296470;
    public static final int text_products_msg = 2131296471;
    public static final int text_qq_zone = 2131296685;
    public static final int text_re_input_password = 2131296663;
    public static final int text_receiver = 2131296574;
    public static final int text_receiving_address_manage = 2131296566;
    public static final int text_recharge = 2131296523;
    public static final int text_recharge_cash = 2131296606;
    public static final int text_remainder = 2131296514;
    public static final int text_result = 2131296515;
    public static final int text_rich_rednecks = 2131296673;
    public static final int text_search = 2131296661;
    public static final int text_search_hint = 2131296475;
    public static final int text_search_record = 2131296614;
    public static final int text_send = 2131296682;
    public static final int text_set_default_address = 2131296576;
    public static final int text_share = 2131296528;
    public static final int text_share_friends_get_discount = 2131296683;
    public static final int text_share_product_ = 2131296669;
    public static final int text_share_record = 2131296527;
    public static final int text_share_to = 2131296684;
    public static final int text_shared = 2131296610;
    public static final int text_shared_order = 2131296608;
    public static final int text_sofa = 2131296674;
    public static final int text_square = 2131296481;
    public static final int text_still_more_pay = 2131296550;
    public static final int text_submit_address = 2131296585;
    public static final int text_sure = 2131296589;
    public static final int text_surplus = 2131296485;
    public static final int text_surplus_ = 2131296681;
    /**
     * text_the_winner through text_the_winner4 take the four consecutive ids 2131296501 to
     * 2131296504, each a separate string rather than one text with a parameter.
     */
    public static final int text_the_winner = 2131296501;
    public static final int text_the_winner2 = 2131296502;
    public static final int text_the_winner3 = 2131296503;
    public static final int text_the_winner4 = 2131296504;
    public static final int text_this_join = 2131296499;
    public static final int text_this_join2 = 2131296500;
    public static final int text_three = 2131296578;
    public static final int text_today_carefully_chosen = 2131296554;
    public static final int text_total_need_join = 2131296484;
    public static final int text_two = 2131296579;
    public static final int text_unshare = 2131296611;
    public static final int text_unshared_order = 2131296609;
    public static final int text_update_head_img = 2131296564;
    public static final int text_update_nickname = 2131296565;
    public static final int text_update_password = 2131296570;
    public static final int text_update_version = 2131296558;
    public static final int text_use_to_discount_ticket = 2131296670;
    public static final int text_validate_phone = 2131296571;
    public static final int text_wait_deliver_goods = 2131296586;
    public static final int text_weichat_friend = 2131296659;
    public static final int text_weichat_friends = 2131296660;
    public static final int text_weichat_login = 2131296664;
    public static final int text_weichat_pay = 2131296552;
    public static final int text_win_record = 2131296526;
    public static final int text_you_have_to_login_first = 2131296524;
    public static final int text_yyt = 2131296468;
    /**
     * The tpl_ entries number 24 and fill the unbroken range 2131296632 to 2131296655, tpl_ok
     * being the lowest and tpl_send_verify_code the highest.
     */
    public static final int tpl_boy = 2131296644;
    public static final int tpl_camera = 2131296645;
    public static final int tpl_cancel = 2131296633;
    public static final int tpl_change_user_name_title = 2131296647;
    public static final int tpl_change_user_note_title = 2131296648;
    public static final int tpl_get_verify_code = 2131296654;
    public static final int tpl_girl = 2131296643;
    public static final int tpl_input_user_name_hint = 2131296649;
    public static final int tpl_input_user_note_hint = 2131296650;
    /**
     * tpl_key_ entries take 2131296634 to 2131296637 and tpl_value_ entries 2131296638 to
     * 2131296640; tpl_key_user_icon has no tpl_value_ partner, so code pairing keys with values
     * cannot assume a match for every key.
     */
    public static final int tpl_key_user_gender = 2131296636;
    public static final int tpl_key_user_icon = 2131296634;
    public static final int tpl_key_user_name = 2131296635;
    public static final int tpl_key_user_note = 2131296637;
    public static final int tpl_msg_login_hint = 2131296652;
    public static final int tpl_no_sdcard = 2131296651;
    /**
     * tpl_ok (2131296632), text_sure (2131296589), wepay_sure (2131296317) and wepay_dialog_sure
     * (2131296285) are four separate confirm texts with their own ids.
     */
    public static final int tpl_ok = 2131296632;
    public static final int tpl_picture = 2131296646;
    public static final int tpl_send_verify_code = 2131296655;
    public static final int tpl_sign_up = 2131296642;
    public static final int tpl_sign_user_info = 2131296641;
    public static final int tpl_value_user_gender = 2131296639;
    public static final int tpl_value_user_name = 2131296638;
    public static final int tpl_value_user_note = 2131296640;
    public static final int tpl_verify_code_hint = 2131296653;
    public static final int tumblr = 2131296435;
    public static final int twitter = 2131296418;
    public static final int use_login_button = 2131296464;
    public static final int userid_found = 2131296625;
    public static final int viewpager_indicator = 2131296535;
    public static final int vkontakte = 2131296437;
    public static final int website = 2131296397;
    /**
     * wechat, wechatmoments and wechatfavorite hold three consecutive ids, 2131296414 to
     * 2131296416, each a separate display name.
     */
    public static final int wechat = 2131296414;
    public static final int wechat_client_inavailable = 2131296399;
    public static final int wechatfavorite = 2131296416;
    public static final int wechatmoments = 2131296415;
    public static final int weibo_oauth_regiseter = 2131296396;
    public static final int weibo_upload_content = 2131296398;
    /**
     * The 120 wepay_ entries all have values between 2131296259 and 2131296378, a range exactly
     * 120 wide, and no other group in this class falls inside that span.
     */
    public static final int wepay_agreement = 2131296308;
    public static final int wepay_app_name = 2131296260;
    public static final int wepay_back = 2131296321;
    public static final int wepay_bank_tip = 2131296310;
    public static final int wepay_bankcard_cc_string = 2131296360;
    public static final int wepay_bankcard_dc_string = 2131296361;
    public static final int wepay_bankcard_number_title = 2131296347;
    public static final int wepay_bankcard_select_card = 2131296354;
    public static final int wepay_bankcard_select_newcard = 2131296355;
    public static final int wepay_bankcard_select_newcard_nocard = 2131296356;
    public static final int wepay_bankcard_tail_string = 2131296359;
    public static final int wepay_bankcard_title = 2131296348;
    public static final int wepay_birthday_hint = 2131296316;
    public static final int wepay_birthday_title_hint = 2131296314;
    /**
     * The eleven wepay_bury_ entries fill 2131296363 to 2131296373 in step order, from
     * wepay_bury_start through wepay_bury_set_pwd_fail, rather than the alphabetical order shown.
     */
    public static final int wepay_bury_cardinfo = 2131296366;
    public static final int wepay_bury_no_fist_select_card = 2131296365;
    public static final int wepay_bury_pay_confirm = 2131296369;
    public static final int wepay_bury_pay_fail = 2131296371;
    public static final int wepay_bury_pay_success = 2131296370;
    public static final int wepay_bury_phone_card_input = 2131296364;
    public static final int wepay_bury_select_bankcard = 2131296368;
    public static final int wepay_bury_set_pwd_fail = 2131296373;
    public static final int wepay_bury_set_pwd_success = 2131296372;
    public static final int wepay_bury_sign_fail = 2131296367;
    public static final int wepay_bury_start = 2131296363;
    public static final int wepay_cancel = 2131296318;
    public static final int wepay_common_loading = 2131296307;
    public static final int wepay_common_sms_send_click = 2131296358;
    public static final int wepay_content_agreement = 2131296302;
    public static final int wepay_content_agreement_bank = 2131296304;
    public static final int wepay_content_before_agreement = 2131296303;
    public static final int wepay_cvv_title = 2131296350;
    public static final int wepay_dialog_cancel = 2131296286;
    public static final int wepay_dialog_extreainfo_tip = 2131296289;
    public static final int wepay_dialog_quite = 2131296287;
    public static final int wepay_dialog_setpay_quite = 2131296288;
    public static final int wepay_dialog_sure = 2131296285;
    /**
     * The four wepay_error_certificate_ entries take 2131296375 to 2131296378, directly after
     * wepay_error_network at 2131296374.
     */
    public static final int wepay_error_certificate_des = 2131296378;
    public static final int wepay_error_certificate_des_null = 2131296376;
    public static final int wepay_error_certificate_null = 2131296375;
    public static final int wepay_error_certificate_rsa = 2131296377;
    public static final int wepay_error_net_unconnect = 2131296306;
    public static final int wepay_error_network = 2131296374;
    public static final int wepay_finish = 2131296320;
    /**
     * The wepay_hint_ entries are consecutive from wepay_hint_mobile at 2131296261 to
     * wepay_hint_paypwd at 2131296271; the msg_ variants for birthday, cvv and valid are resources
     * separate from the plain hints for the same fields.
     */
    public static final int wepay_hint_card = 2131296262;
    public static final int wepay_hint_cvv = 2131296264;
    public static final int wepay_hint_idcard = 2131296266;
    public static final int wepay_hint_mobile = 2131296261;
    public static final int wepay_hint_msg_birthday = 2131296267;
    public static final int wepay_hint_msg_cvv = 2131296268;
    public static final int wepay_hint_msg_valid = 2131296269;
    public static final int wepay_hint_name = 2131296265;
    public static final int wepay_hint_paypwd = 2131296271;
    public static final int wepay_hint_sms = 2131296270;
    public static final int wepay_hint_valid = 2131296263;
    public static final int wepay_idcard_title = 2131296353;
    public static final int wepay_idnum_error = 2131296340;
    public static final int wepay_mobile = 2131296322;
    public static final int wepay_mobile_info_tip = 2131296305;
    public static final int wepay_mobile_number_title = 2131296349;
    public static final int wepay_name_title = 2131296352;
    public static final int wepay_order_info_commodity = 2131296344;
    public static final int wepay_order_info_recipient = 2131296343;
    public static final int wepay_password = 2131296362;
    public static final int wepay_pay_amount_title_hint = 2131296315;
    public static final int wepay_paypwd = 2131296323;
    public static final int wepay_paypwd_success = 2131296324;
    public static final int wepay_picker_bank = 2131296341;
    public static final int wepay_picker_select_bank = 2131296342;
    public static final int wepay_repeat_send_sms = 2131296357;
    public static final int wepay_result_back = 2131296325;
    public static final int wepay_result_repay = 2131296326;
    public static final int wepay_select_bankcard = 2131296311;
    public static final int wepay_set_paypwd = 2131296319;
    public static final int wepay_setpaypwd_confirm = 2131296328;
    public static final int wepay_setpaypwd_error = 2131296329;
    public static final int wepay_setpaypwd_tip = 2131296327;
    public static final int wepay_sure = 2131296317;
    public static final int wepay_switch_checkcode_paypwd = 2131296313;
    public static final int wepay_switch_checkcode_sms = 2131296312;
    /**
     * Most wepay_title_ entries sit between 2131296290 and 2131296301, but wepay_title_birthday
     * (2131296272), wepay_title_mobile_info (2131296345) and wepay_title_bankcard_select
     * (2131296346) lie outside that run.
     */
    public static final int wepay_title_agreement = 2131296298;
    public static final int wepay_title_agreement_select = 2131296301;
    public static final int wepay_title_bank_agreement = 2131296299;
    public static final int wepay_title_bankcard_select = 2131296346;
    public static final int wepay_title_birthday = 2131296272;
    public static final int wepay_title_cardinfo = 2131296293;
    public static final int wepay_title_error = 2131296300;
    public static final int wepay_title_mobile = 2131296292;
    public static final int wepay_title_mobile_info = 2131296345;
    public static final int wepay_title_next = 2131296290;
    public static final int wepay_title_pay = 2131296291;
    public static final int wepay_title_pwd_confirm = 2131296295;
    public static final int wepay_title_set_pwd = 2131296296;
    public static final int wepay_title_sms_confirm = 2131296294;
    public static final int wepay_title_sure = 2131296297;
    public static final int wepay_valid_title = 2131296351;
    /**
     * Field checks come in pairs: wepay_verify_idcard, cvv2, valid, bankcard and mobile hold
     * 2131296274 to 2131296278, and their _void forms hold 2131296279 to 2131296283;
     * wepay_verify_cardholder_void (2131296284) has no plain partner.
     */
    public static final int wepay_verify = 2131296273;
    public static final int wepay_verify_bankcard = 2131296277;
    public static final int wepay_verify_bankcard_void = 2131296282;
    public static final int wepay_verify_cardholder_void = 2131296284;
    public static final int wepay_verify_currency_error = 2131296337;
    public static final int wepay_verify_cvv2 = 2131296275;
    public static final int wepay_verify_cvv2_void = 2131296280;
    public static final int wepay_verify_idcard = 2131296274;
    public static final int wepay_verify_idcard_void = 2131296279;
    public static final int wepay_verify_key_finish = 2131296339;
    /**
     * wepay_verify_merchantsign_error through wepay_verify_notifyUrl_error take 2131296330 to
     * 2131296338, followed by wepay_verify_key_finish at 2131296339; notifyUrl keeps its mixed
     * case, and the field name must match it exactly.
     */
    public static final int wepay_verify_merchantnum_error = 2131296332;
    public static final int wepay_verify_merchantsign_error = 2131296330;
    public static final int wepay_verify_mobile = 2131296278;
    public static final int wepay_verify_mobile_error = 2131296331;
    public static final int wepay_verify_mobile_void = 2131296283;
    public static final int wepay_verify_notifyUrl_error = 2131296338;
    public static final int wepay_verify_tradeamount_error = 2131296336;
    public static final int wepay_verify_tradename_error = 2131296334;
    public static final int wepay_verify_tradenum_error = 2131296333;
    public static final int wepay_verify_tradetime_error = 2131296335;
    public static final int wepay_verify_valid = 2131296276;
    public static final int wepay_verify_valid_void = 2131296281;
    /**
     * wepay_version_internal holds 2131296259, the lowest id among the wepay_ entries.
     */
    public static final int wepay_version_internal = 2131296259;
    public static final int wepay_yuan = 2131296309;
    /**
     * whatsapp (2131296446) and whatsapp_client_inavailable (2131296408) are unrelated ids, like
     * the other name/unavailable pairs.
     */
    public static final int whatsapp = 2131296446;
    public static final int whatsapp_client_inavailable = 2131296408;
    public static final int yixin = 2131296439;
    public static final int yixin_client_inavailable = 2131296404;
    public static final int yixinmoments = 2131296440;
    /**
     * youdao (2131296427) is the last entry by name only; its id lies in the middle of the
     * platform-name run.
     */
    public static final int youdao = 2131296427;
}
