/*
 * Gives each named color resource of the app an int resource ID, one public static final constant
 * per color, for code that asks Android for a color by ID. The int is the ID, not the color: a
 * caller must resolve it, for example with Resources.getColor or ContextCompat.getColor, before
 * drawing. Passing the ID itself where an ARGB value is expected paints an unrelated color. Every
 * ID begins with 0x7f0b, and listing order is not ID order, so a constant is found only by its
 * name. The class has no methods or state and, since R is empty, is reached as R$color.
 */
package com.pridalor.shop;

public final class R$color {
    /**
     * transparent opens the listing, but its ID, 0x7f0b0037, lies just above the first wepay_
     * block, whose IDs 0x7f0b0000 to 0x7f0b0036 are listed near the end of the class.
     */
    public static final int transparent=0x7f0b0037;
    public static final int black=0x7f0b0038;
    /**
     * The hex-like tail of a name such as black_cc000000 is only part of the identifier. The
     * constant itself is 0x7f0b0039, an ID that must be resolved before it yields any color.
     */
    public static final int black_cc000000=0x7f0b0039;
    public static final int black_b4000000=0x7f0b003a;
    public static final int black_69000000=0x7f0b003b;
    public static final int black_50000000=0x7f0b003c;
    public static final int black_25000000=0x7f0b003d;
    public static final int black_333333=0x7f0b003e;
    public static final int black_4f4f4f=0x7f0b003f;
    public static final int black_cc=0x7f0b0040;
    public static final int black_e0=0x7f0b0041;
    public static final int black_40=0x7f0b0042;
    public static final int black_55=0x7f0b0043;
    public static final int black_666666=0x7f0b0044;
    public static final int black_1a1a1a=0x7f0b0045;
    public static final int white=0x7f0b0046;
    /**
     * white_f7f7f7 (0x7f0b0047) and grey_f7f7f7 (0x7f0b0071) are separate entries with separate
     * IDs, so changing the color behind one leaves code that uses the other unchanged.
     * black_666666 and grey_666666 are likewise distinct.
     */
    public static final int white_f7f7f7=0x7f0b0047;
    public static final int white_f99d93=0x7f0b0048;
    public static final int white_10=0x7f0b0049;
    public static final int white_30=0x7f0b004a;
    public static final int white_35=0x7f0b004b;
    public static final int white_40=0x7f0b004c;
    public static final int white_50=0x7f0b004d;
    public static final int white_60=0x7f0b004e;
    public static final int white_90=0x7f0b004f;
    public static final int white_fafafa=0x7f0b0050;
    public static final int red=0x7f0b0051;
    public static final int red_ff3b30=0x7f0b0052;
    public static final int red_ff2f2f=0x7f0b0053;
    public static final int red_ed2f2f=0x7f0b0054;
    public static final int blue_179cfb=0x7f0b0055;
    public static final int blue_179cc8=0x7f0b0056;
    public static final int blue_0095da=0x7f0b0057;
    public static final int blue_25b6ee=0x7f0b0058;
    public static final int blue_9525b6ee=0x7f0b0059;
    /**
     * blue_46acf5 is listed before blue_189cfb yet has the higher ID, 0x7f0b005b against
     * 0x7f0b005a. Reordering these lines changes nothing, since each constant carries its own ID.
     */
    public static final int blue_46acf5=0x7f0b005b;
    public static final int blue_189cfb=0x7f0b005a;
    public static final int blue_56b8fd=0x7f0b005c;
    public static final int blue_56b8fb=0x7f0b005d;
    public static final int blue_47acf4=0x7f0b005e;
    public static final int blue_269aed=0x7f0b005f;
    public static final int blue_80179cfb=0x7f0b0060;
    public static final int blue_037bff=0x7f0b0061;
    public static final int blue_007aff=0x7f0b0062;
    public static final int blue_2a5180=0x7f0b0063;
    public static final int blue_54b2f6=0x7f0b0064;
    /**
     * This first grey_ run holds eight IDs between 0x7f0b0072 and 0x7f0b0081, in mixed order. The
     * rest of the grey_ set appears further down, after the orange_ and green_ entries.
     */
    public static final int grey_737373=0x7f0b0073;
    public static final int grey_cccccc=0x7f0b0072;
    public static final int grey_dedede=0x7f0b0074;
    public static final int grey_fcfcfc=0x7f0b007d;
    public static final int grey_edeff2=0x7f0b007f;
    public static final int grey_808080=0x7f0b007e;
    public static final int grey_f4f4f4=0x7f0b0080;
    public static final int grey_f1f1f1=0x7f0b0081;
    public static final int orange_ff5d00=0x7f0b0082;
    public static final int orange_ff6600=0x7f0b0083;
    public static final int orange_ff5e5e=0x7f0b0084;
    public static final int orange_f4873d=0x7f0b0085;
    public static final int orange_ff9751=0x7f0b0086;
    public static final int orange_ed5f00=0x7f0b0087;
    public static final int orange_f2e5d3=0x7f0b0088;
    public static final int orange_cd6600=0x7f0b0089;
    public static final int orange_ff814a=0x7f0b008a;
    public static final int orange_99ff6600=0x7f0b008b;
    /**
     * green_83c01d and green_9083c01d take 0x7f0b008e and 0x7f0b008f, while the two green_ entries
     * listed after them take the lower 0x7f0b008c and 0x7f0b008d.
     */
    public static final int green_83c01d=0x7f0b008e;
    public static final int green_9083c01d=0x7f0b008f;
    public static final int green_6dc36f=0x7f0b008c;
    public static final int green_5eb260=0x7f0b008d;
    /**
     * This second grey_ run lists IDs mostly downward from 0x7f0b0079 to 0x7f0b0065, with
     * grey_b9b9b9 and grey_b2b2b2 swapped. It ends with 0x7f0b007a to 0x7f0b007c, so together the
     * two grey_ runs cover 0x7f0b0065 to 0x7f0b0081 without a gap.
     */
    public static final int grey_666666=0x7f0b0079;
    public static final int grey_c6c6c6=0x7f0b0078;
    public static final int grey_6c6c6c=0x7f0b0077;
    public static final int grey_f8f8f8=0x7f0b0076;
    public static final int grey_fffaf3=0x7f0b0075;
    public static final int grey_f7f7f7=0x7f0b0071;
    public static final int grey_e5e5e5=0x7f0b0070;
    public static final int grey_d9d9d9=0x7f0b006f;
    public static final int grey_f2f2f2=0x7f0b006e;
    public static final int grey_b9b9b9=0x7f0b006c;
    public static final int grey_b2b2b2=0x7f0b006d;
    public static final int grey_a8a8a8=0x7f0b006b;
    public static final int grey_ebedf0=0x7f0b006a;
    public static final int grey_ededed=0x7f0b0069;
    public static final int grey_7c7c7c=0x7f0b0068;
    public static final int grey_9e9e9e=0x7f0b0067;
    public static final int grey_f3f3f3=0x7f0b0066;
    public static final int grey_e6e6e6=0x7f0b0065;
    public static final int grey_8f8f8f=0x7f0b007a;
    public static final int grey_7a8799=0x7f0b007b;
    public static final int grey_525a66=0x7f0b007c;
    /**
     * These background and text entries take IDs from 0x7f0b009e to 0x7f0b00a5, skipping
     * 0x7f0b00a0 and 0x7f0b00a1. Those two belong to logo_text_color and
     * login_with_other_plat_text_color further down.
     */
    public static final int backgroud_f=0x7f0b009e;
    public static final int page_back=0x7f0b009f;
    public static final int dialog_white_bg=0x7f0b00a2;
    public static final int user_detail_public_bg=0x7f0b00a3;
    public static final int user_list_public_bg=0x7f0b00a4;
    public static final int normal_text=0x7f0b00a5;
    public static final int province_line_border=0x7f0b0099;
    public static final int crop__button_bar=0x7f0b009a;
    public static final int crop__button_text=0x7f0b009b;
    public static final int crop__selector_pressed=0x7f0b009c;
    public static final int crop__selector_focused=0x7f0b009d;
    public static final int item_back_press=0x7f0b0097;
    /**
     * colorcc_00 and colorcc are distinct entries, 0x7f0b0098 and 0x7f0b0096, so swapping one name
     * for the other in code selects a different color resource.
     */
    public static final int colorcc_00=0x7f0b0098;
    public static final int colorcc=0x7f0b0096;
    public static final int color4c=0x7f0b0095;
    public static final int color99=0x7f0b0093;
    public static final int colorf5=0x7f0b0094;
    public static final int color6aa55c=0x7f0b0092;
    public static final int colorfffaf3=0x7f0b0090;
    public static final int colorf1d7b4=0x7f0b0091;
    public static final int logo_text_color=0x7f0b00a0;
    public static final int login_with_other_plat_text_color=0x7f0b00a1;
    /**
     * The text_color_ entries span 0x7f0b00a6 to 0x7f0b00ae. text_color_baise_fffefe, listed last
     * of them, holds 0x7f0b00a9, between text_color_heise_504f4f and text_color_hongse_ff4318.
     */
    public static final int text_color_shenhui_677582=0x7f0b00a6;
    public static final int text_color_qianhui_a3a4a4=0x7f0b00a7;
    public static final int text_color_heise_504f4f=0x7f0b00a8;
    public static final int text_color_hongse_ff4318=0x7f0b00aa;
    public static final int text_color_zhongheise_461bd4=0x7f0b00ab;
    public static final int text_color_zhonghongse_461b04=0x7f0b00ac;
    public static final int text_color_huangse_ff8800=0x7f0b00ad;
    public static final int text_color_baise_fffefe=0x7f0b00a9;
    public static final int text_color_shurukuang_aeb6bd=0x7f0b00ae;
    /**
     * The wepay_ entries from here through wepay_bg_pressed hold the lowest IDs in the class,
     * 0x7f0b0000 up to 0x7f0b0036, each one step above the one listed before it.
     */
    public static final int wepay_main_normal=0x7f0b0000;
    public static final int wepay_main_line=0x7f0b0001;
    public static final int wepay_main_pressed=0x7f0b0002;
    public static final int wepay_main_deep=0x7f0b0003;
    public static final int wepay_other_normal=0x7f0b0004;
    public static final int wepay_other_pressed=0x7f0b0005;
    public static final int wepay_other_deep=0x7f0b0006;
    public static final int wepay_bg_horizontal_progress=0x7f0b0007;
    public static final int wepay_assist_caption=0x7f0b0008;
    public static final int wepay_assist_success=0x7f0b0009;
    public static final int wepay_assist_warn=0x7f0b000a;
    public static final int wepay_assist_fail=0x7f0b000b;
    public static final int wepay_assist_normal=0x7f0b000c;
    public static final int wepay_bg_content=0x7f0b000d;
    public static final int wepay_bg_main=0x7f0b000e;
    public static final int wepay_bg_title=0x7f0b000f;
    public static final int wepay_bg_bottom=0x7f0b0010;
    public static final int wepay_bg_menu=0x7f0b0011;
    public static final int wepay_bg_list_pressed=0x7f0b0012;
    public static final int wepay_bg_message=0x7f0b0013;
    public static final int wepay_bg_parent=0x7f0b0014;
    public static final int wepay_bg_operate_button=0x7f0b0015;
    public static final int wepay_bg_operate_button_pressed=0x7f0b0016;
    public static final int wepay_bg_operate_button_unenable=0x7f0b0017;
    public static final int wepay_bg_repeat_button_pressed=0x7f0b0018;
    public static final int wepay_bg_repeat_button_unenable=0x7f0b0019;
    public static final int wepay_bg_toast=0x7f0b001a;
    public static final int wepay_txt_title=0x7f0b001b;
    public static final int wepay_txt_operate=0x7f0b001c;
    public static final int wepay_txt_operate_pressed=0x7f0b001d;
    public static final int wepay_txt_operate_unenable=0x7f0b001e;
    public static final int wepay_txt_repeat_button_pressed=0x7f0b001f;
    public static final int wepay_txt_second_button_pressed=0x7f0b0020;
    public static final int wepay_txt_repeat_button_unenable=0x7f0b0021;
    public static final int wepay_txt_second_button_unenable=0x7f0b0022;
    public static final int wepay_txt_unenable=0x7f0b0023;
    public static final int wepay_txt_menu_pressed=0x7f0b0024;
    public static final int wepay_txt_main=0x7f0b0025;
    public static final int wepay_txt_second=0x7f0b0026;
    public static final int wepay_txt_warn=0x7f0b0027;
    public static final int wepay_txt_amount=0x7f0b0028;
    public static final int wepay_txt_link=0x7f0b0029;
    public static final int wepay_txt_hint=0x7f0b002a;
    public static final int wepay_txt_msg_hint=0x7f0b002b;
    public static final int wepay_txt_title_default=0x7f0b002c;
    public static final int wepay_txt_title_focused=0x7f0b002d;
    public static final int wepay_txt_blue=0x7f0b002e;
    public static final int wepay_txt_toast=0x7f0b002f;
    public static final int wepay_key_text=0x7f0b0030;
    public static final int wepay_key_bg=0x7f0b0031;
    public static final int wepay_key_light_bg=0x7f0b0032;
    public static final int wepay_divider_common=0x7f0b0033;
    public static final int wepay_divider_msg=0x7f0b0034;
    public static final int wepay_edittext_cursor=0x7f0b0035;
    public static final int wepay_bg_pressed=0x7f0b0036;
    /**
     * A second, smaller wepay_ set sits at the top of the range, 0x7f0b00af to 0x7f0b00b3. In it,
     * wepay_resend_btn_txt (0x7f0b00b1) is listed after wepay_second_btn_txt (0x7f0b00b2).
     */
    public static final int wepay_common_link_bg=0x7f0b00af;
    public static final int wepay_first_btn_txt=0x7f0b00b0;
    public static final int wepay_second_btn_txt=0x7f0b00b2;
    public static final int wepay_resend_btn_txt=0x7f0b00b1;
    public static final int wepay_text_main_color=0x7f0b00b3;
}
