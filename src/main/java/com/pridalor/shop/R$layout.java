/*
 * Holds one int constant per layout name, giving each layout a fixed numeric identifier that other
 * code can pass wherever a layout is requested by number. The class has no methods and no mutable
 * state: every member is a public static final int, so callers only read values and no call order
 * matters. The values run without gaps from 2130903040 upward in steps of one, following the ASCII
 * order of the names. Names cluster by prefix, such as activity_, item_, layout_, profile_, top_
 * and wepay_, which keeps related entries next to each other in the table.
 */
package com.pridalor.shop;

/**
 * Declared final with only static fields, so it is used purely through its class name and gains
 * nothing from subclassing or instances; the dollar sign is an ordinary Java identifier character,
 * so code names the class as R$layout.
 */
public final class R$layout {
    /**
     * This is the lowest value in the table, and every later entry equals it plus its position in
     * the list, so activity_main at position 27 reads 2130903040 + 27 = 2130903067. Because these
     * are compile-time constants, javac copies the numbers into each class that reads them, and
     * such a class keeps the old number until it is recompiled after a change here.
     */
    public static final int activity_about_us = 2130903040;
    public static final int activity_account_details = 2130903041;
    public static final int activity_add_receive_address = 2130903042;
    public static final int activity_album_grid = 2130903043;
    public static final int activity_bind_password = 2130903044;
    public static final int activity_bind_phone = 2130903045;
    public static final int activity_carefully_chosen = 2130903046;
    public static final int activity_choise_login = 2130903047;
    public static final int activity_classify = 2130903048;
    /**
     * activity_computation_rule sorts before activity_computational because underscore (0x5F) is
     * lower than the letter a (0x61) in ASCII, which is why they hold 2130903049 and 2130903050 in
     * that order.
     */
    public static final int activity_computation_rule = 2130903049;
    public static final int activity_computational = 2130903050;
    /**
     * Names that differ only by a trailing digit, like activity_computational and
     * activity_computational2, are separate entries with separate values (2130903050 and
     * 2130903051), so choosing one name never yields the other's layout.
     */
    public static final int activity_computational2 = 2130903051;
    public static final int activity_discount_msg = 2130903052;
    public static final int activity_discount_order = 2130903053;
    public static final int activity_discount_order_details = 2130903054;
    public static final int activity_discount_record_order = 2130903055;
    public static final int activity_discount_ticket = 2130903056;
    public static final int activity_exchange_discount = 2130903057;
    public static final int activity_exchange_success = 2130903058;
    public static final int activity_forget_password = 2130903059;
    public static final int activity_graphic = 2130903060;
    public static final int activity_image = 2130903061;
    public static final int activity_image_bucket = 2130903062;
    public static final int activity_join_details = 2130903063;
    public static final int activity_join_record = 2130903064;
    public static final int activity_launch = 2130903065;
    public static final int activity_login = 2130903066;
    public static final int activity_main = 2130903067;
    public static final int activity_main_webview = 2130903068;
    public static final int activity_message = 2130903069;
    public static final int activity_newest = 2130903070;
    public static final int activity_order_progress = 2130903071;
    public static final int activity_order_track = 2130903072;
    public static final int activity_others = 2130903073;
    public static final int activity_past = 2130903074;
    /**
     * No two entries here share a value; a duplicate would make two names resolve to the same
     * layout, and any switch over these ints would stop compiling because Java requires distinct
     * case labels.
     */
    public static final int activity_pay = 2130903075;
    public static final int activity_pay_result = 2130903076;
    public static final int activity_personal = 2130903077;
    public static final int activity_personal_account_other = 2130903078;
    public static final int activity_personal_money = 2130903079;
    public static final int activity_photo = 2130903080;
    public static final int activity_poster = 2130903081;
    public static final int activity_poster_friends = 2130903082;
    public static final int activity_poster_mine = 2130903083;
    public static final int activity_product_msg = 2130903084;
    public static final int activity_product_msg2 = 2130903085;
    public static final int activity_publish_share = 2130903086;
    public static final int activity_receive_address = 2130903087;
    public static final int activity_receive_record = 2130903088;
    public static final int activity_recharge = 2130903089;
    public static final int activity_register = 2130903090;
    public static final int activity_search_product = 2130903091;
    public static final int activity_search_result = 2130903092;
    public static final int activity_selected = 2130903093;
    public static final int activity_selectimg = 2130903094;
    public static final int activity_setting = 2130903095;
    public static final int activity_share = 2130903096;
    public static final int activity_share2 = 2130903097;
    public static final int activity_share_msg = 2130903098;
    public static final int activity_share_msg2 = 2130903099;
    public static final int activity_share_record = 2130903100;
    public static final int activity_share_to_list = 2130903101;
    public static final int activity_shop_cart = 2130903102;
    public static final int activity_test = 2130903103;
    public static final int activity_update_nickname = 2130903104;
    public static final int activity_update_password = 2130903105;
    public static final int activity_verific_phone = 2130903106;
    public static final int activity_welcome = 2130903107;
    /**
     * center_title_join_record takes 2130903108, directly after activity_welcome's 2130903107, so
     * prefix groups are not separated by gaps and the whole table is a single unbroken run.
     */
    public static final int center_title_join_record = 2130903108;
    public static final int center_title_personal_account_other = 2130903109;
    public static final int center_title_share_record = 2130903110;
    public static final int content_classify = 2130903111;
    public static final int content_item_announced_newest_announced = 2130903112;
    public static final int content_item_countdown_newest_announced = 2130903113;
    public static final int content_item_countdown_newest_announced2 = 2130903114;
    public static final int content_main = 2130903115;
    public static final int content_newest = 2130903116;
    public static final int content_others = 2130903117;
    public static final int content_personal = 2130903118;
    public static final int content_share = 2130903119;
    public static final int content_share2 = 2130903120;
    /**
     * The double underscore is part of the name as written, and the name sorts after
     * content_share2 because r follows o in the second letter.
     */
    public static final int crop__activity_crop = 2130903121;
    public static final int dialog_progress = 2130903122;
    /**
     * The nine fragment_ entries run from 2130903123 to 2130903131 with no other prefix between
     * them.
     */
    public static final int fragment_image_detail = 2130903123;
    public static final int fragment_join_record = 2130903124;
    public static final int fragment_personal_joinl_record = 2130903125;
    public static final int fragment_products_list_main = 2130903126;
    public static final int fragment_share_record = 2130903127;
    public static final int fragment_shared_record = 2130903128;
    public static final int fragment_shares = 2130903129;
    public static final int fragment_unshared_record = 2130903130;
    public static final int fragment_win_record = 2130903131;
    /**
     * The bare name item sorts ahead of every item_ name because a name that is a prefix of
     * another comes first; its value 2130903132 is one past fragment_win_record.
     */
    public static final int item = 2130903132;
    public static final int item_account_details = 2130903133;
    public static final int item_album = 2130903134;
    public static final int item_album_grid = 2130903135;
    public static final int item_all_buy_record = 2130903136;
    public static final int item_carefully_chosen = 2130903137;
    public static final int item_code_join_detail = 2130903138;
    public static final int item_comment_share_msg = 2130903139;
    public static final int item_comment_share_msg2 = 2130903140;
    public static final int item_discount_record_order = 2130903141;
    public static final int item_discount_ticket = 2130903142;
    public static final int item_exchange_discount = 2130903143;
    public static final int item_image_bucket = 2130903144;
    public static final int item_img_share_msg = 2130903145;
    public static final int item_join_detail = 2130903146;
    public static final int item_join_record = 2130903147;
    /**
     * item_join_record, item_join_record1 and item_join_record2 sit in that order by the same
     * prefix rule, giving 2130903147, 2130903148 and 2130903149.
     */
    public static final int item_join_record1 = 2130903148;
    public static final int item_join_record2 = 2130903149;
    public static final int item_msg_type1 = 2130903150;
    public static final int item_msg_type2 = 2130903151;
    /**
     * item_newest2_main sorts before item_newest_announced because the digit 2 (0x32) is lower
     * than underscore (0x5F), so it takes 2130903152 while item_newest_main, three entries later,
     * takes 2130903155.
     */
    public static final int item_newest2_main = 2130903152;
    public static final int item_newest_announced = 2130903153;
    public static final int item_newest_announced2 = 2130903154;
    public static final int item_newest_main = 2130903155;
    public static final int item_num_ball_computation = 2130903156;
    public static final int item_numbers = 2130903157;
    public static final int item_order_track = 2130903158;
    public static final int item_past_announced = 2130903159;
    public static final int item_periods_msg = 2130903160;
    public static final int item_popupwindows = 2130903161;
    public static final int item_product_msg_image = 2130903162;
    public static final int item_products_list_classify = 2130903163;
    public static final int item_products_list_main = 2130903164;
    public static final int item_products_pay = 2130903165;
    public static final int item_progress_address = 2130903166;
    public static final int item_published_grida = 2130903167;
    public static final int item_receive_address = 2130903168;
    public static final int item_receive_record = 2130903169;
    public static final int item_search = 2130903170;
    public static final int item_share = 2130903171;
    public static final int item_share2 = 2130903172;
    public static final int item_share_item_image = 2130903173;
    public static final int item_share_record = 2130903174;
    public static final int item_shared = 2130903175;
    public static final int item_shop_cart = 2130903176;
    public static final int item_sold_discount_user = 2130903177;
    public static final int item_swipe = 2130903178;
    public static final int item_unshare = 2130903179;
    public static final int item_viewpager_main = 2130903180;
    public static final int item_win_record = 2130903181;
    /**
     * The layout_ group has 54 entries, from 2130903182 here to 2130903235 at
     * layout_viewpager_product_msg.
     */
    public static final int layout_actionsheet = 2130903182;
    public static final int layout_actionsheet_address = 2130903183;
    public static final int layout_add_address = 2130903184;
    public static final int layout_add_discount_ticket = 2130903185;
    public static final int layout_add_receive_address = 2130903186;
    public static final int layout_alert_dialog = 2130903187;
    public static final int layout_alert_download_dialog = 2130903188;
    public static final int layout_announced_product_msg = 2130903189;
    public static final int layout_announced_product_msg2 = 2130903190;
    public static final int layout_classify_listview_head = 2130903191;
    public static final int layout_comment_praise = 2130903192;
    public static final int layout_computation_rule = 2130903193;
    public static final int layout_conduct_product_msg = 2130903194;
    public static final int layout_conduct_product_msg2 = 2130903195;
    public static final int layout_countdown_product_msg = 2130903196;
    public static final int layout_countdown_product_msg2 = 2130903197;
    public static final int layout_discount_share = 2130903198;
    public static final int layout_download_progress = 2130903199;
    public static final int layout_error = 2130903200;
    public static final int layout_honor_list = 2130903201;
    public static final int layout_input_popwindow = 2130903202;
    public static final int layout_join_record1_item = 2130903203;
    public static final int layout_join_record2_item = 2130903204;
    public static final int layout_left_column = 2130903205;
    public static final int layout_listview_header_sold_discount = 2130903206;
    public static final int layout_listview_receive_address = 2130903207;
    public static final int layout_loading = 2130903208;
    public static final int layout_loading_dialog = 2130903209;
    public static final int layout_mask_main = 2130903210;
    public static final int layout_my_discount_ticket = 2130903211;
    public static final int layout_operations_products_msg = 2130903212;
    public static final int layout_order_progress = 2130903213;
    public static final int layout_order_progress_content = 2130903214;
    public static final int layout_periods_blue = 2130903215;
    public static final int layout_pop_shopcart = 2130903216;
    public static final int layout_popup_window_discount = 2130903217;
    public static final int layout_popup_window_exchange = 2130903218;
    public static final int layout_popup_window_numbers = 2130903219;
    public static final int layout_popup_window_periods = 2130903220;
    public static final int layout_popup_window_share = 2130903221;
    public static final int layout_popup_window_share_discount = 2130903222;
    public static final int layout_poster_1 = 2130903223;
    public static final int layout_poster_2 = 2130903224;
    public static final int layout_register_step_first = 2130903225;
    public static final int layout_register_step_second = 2130903226;
    public static final int layout_right_screening = 2130903227;
    public static final int layout_state_complete_order_progress = 2130903228;
    public static final int layout_state_wait_order_progress = 2130903229;
    public static final int layout_stup_one_forget_password = 2130903230;
    public static final int layout_text_discount = 2130903231;
    public static final int layout_update_password_step_first = 2130903232;
    public static final int layout_update_password_step_second = 2130903233;
    public static final int layout_verific_phone_step_first = 2130903234;
    public static final int layout_viewpager_product_msg = 2130903235;
    /**
     * The profile_ entries sort by their middle word first, so matching suffixes end up apart: the
     * three ..._personal_account names for content, head and zoom hold 2130903237, 2130903241 and
     * 2130903245.
     */
    public static final int profile_content_view = 2130903236;
    public static final int profile_content_view_personal_account = 2130903237;
    public static final int profile_content_view_personal_account_other = 2130903238;
    public static final int profile_content_view_product_msg = 2130903239;
    public static final int profile_head_view = 2130903240;
    public static final int profile_head_view_personal_account = 2130903241;
    public static final int profile_head_view_personal_account_other = 2130903242;
    public static final int profile_head_view_product_msg = 2130903243;
    public static final int profile_zoom_view = 2130903244;
    public static final int profile_zoom_view_personal_account = 2130903245;
    public static final int profile_zoom_view_personal_account_other = 2130903246;
    public static final int profile_zoom_view_product_msg = 2130903247;
    public static final int profile_zoom_view_product_msg2 = 2130903248;
    public static final int rotatelayout = 2130903249;
    /**
     * The six skyblue_ entries span 2130903250 to 2130903255.
     */
    public static final int skyblue_editpage = 2130903250;
    public static final int skyblue_editpage_at_layout = 2130903251;
    public static final int skyblue_editpage_inc_image_layout = 2130903252;
    public static final int skyblue_share_actionbar = 2130903253;
    public static final int skyblue_share_platform_list = 2130903254;
    public static final int skyblue_share_platform_list_item = 2130903255;
    public static final int top_carefully_chosen_title = 2130903256;
    public static final int top_classify_title = 2130903257;
    public static final int top_computation_title = 2130903258;
    public static final int top_left_side_title = 2130903259;
    public static final int top_main_title = 2130903260;
    public static final int top_newest_title = 2130903261;
    /**
     * The spelling persoanl is part of the name and callers must match it exactly; it sorts before
     * top_personal_account_title because a precedes n at the sixth letter.
     */
    public static final int top_persoanl_account_other_title = 2130903262;
    public static final int top_personal_account_title = 2130903263;
    public static final int top_product_msg_title = 2130903264;
    public static final int top_title_common = 2130903265;
    public static final int top_title_search = 2130903266;
    public static final int top_title_share = 2130903267;
    /**
     * The three welcome entries are consecutive, 2130903268 to 2130903270, so arithmetic such as
     * welcome1 + 2 lands on welcome3 only because no other name sorts between them.
     */
    public static final int welcome1 = 2130903268;
    public static final int welcome2 = 2130903269;
    public static final int welcome3 = 2130903270;
    /**
     * The wepay_ group has 36 entries, from 2130903271 to the table's highest value, 2130903306.
     */
    public static final int wepay_activity_wepay = 2130903271;
    public static final int wepay_bankcard_select = 2130903272;
    public static final int wepay_common_dialog = 2130903273;
    public static final int wepay_common_progress = 2130903274;
    public static final int wepay_cp_actionbar = 2130903275;
    public static final int wepay_cp_actionbar_new = 2130903276;
    public static final int wepay_cp_card_info_input = 2130903277;
    public static final int wepay_cp_dialog = 2130903278;
    public static final int wepay_cp_idcard_info_input = 2130903279;
    public static final int wepay_cp_picker_bank = 2130903280;
    public static final int wepay_cp_textview = 2130903281;
    public static final int wepay_cp_toast = 2130903282;
    public static final int wepay_fragment_cardinfo_new = 2130903283;
    public static final int wepay_fragment_completeinfo = 2130903284;
    public static final int wepay_fragment_confirm_new = 2130903285;
    public static final int wepay_fragment_jdpin_login = 2130903286;
    public static final int wepay_fragment_mobile_info = 2130903287;
    public static final int wepay_fragment_mobile_jd = 2130903288;
    public static final int wepay_fragment_mobile_new = 2130903289;
    public static final int wepay_fragment_result = 2130903290;
    public static final int wepay_fragment_select_agreement = 2130903291;
    public static final int wepay_fragment_select_bankcard = 2130903292;
    public static final int wepay_fragment_set_paypwd = 2130903293;
    public static final int wepay_fragment_signfail = 2130903294;
    public static final int wepay_fragment_splash = 2130903295;
    public static final int wepay_fragment_web = 2130903296;
    public static final int wepay_order_info = 2130903297;
    public static final int wepay_pay_passwd_checkcode = 2130903298;
    public static final int wepay_progressweb_view = 2130903299;
    public static final int wepay_rich_amount_text = 2130903300;
    public static final int wepay_sms_checkcode = 2130903301;
    public static final int wepay_tableview_basic_item = 2130903302;
    public static final int wepay_tableview_container = 2130903303;
    public static final int wepay_tableview_item_shell = 2130903304;
    public static final int wepay_tableview_item_shell_withline = 2130903305;
    /**
     * At 2130903306, this is 266 above the first value, so the class holds 267 layout identifiers.
     */
    public static final int wepay_webview_error_view = 2130903306;
}
