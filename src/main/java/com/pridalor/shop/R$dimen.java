/*
 * Gives each named dimension resource an int resource ID, for code that asks Android for a size by
 * ID. The int is only the ID: a pixel size comes from resolving it, for example with
 * Resources.getDimension or getDimensionPixelSize, which apply screen density to the value the
 * resource defines. Numbers inside the names, such as the 20 in layout_size_20, are part of the
 * identifiers, not the constants' values or units. Every ID starts with 0x7f07; the class holds
 * only constants and, since R is empty, is reached as R$dimen.
 */
package com.pridalor.shop;

public final class R$dimen {
    /**
     * activity_horizontal_margin and activity_vertical_margin take 0x7f070000 and 0x7f070001, the
     * two lowest IDs. The wepay_ entries listed last continue from 0x7f070002.
     */
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070001;
    /**
     * The layout_size_ entries take 0x7f070054 to 0x7f07006a in listing order, one step apart.
     * They come after the margin_size_ and padding_size_ blocks, whose IDs are lower even though
     * those blocks are listed later.
     */
    public static final int layout_size_0=0x7f070054;
    /**
     * Whatever size layout_size_0_4 and layout_size_0_5 hold, a non-zero size below one pixel
     * comes back as 1 from getDimensionPixelSize but as 0 from getDimensionPixelOffset, so the
     * choice of getter matters for them.
     */
    public static final int layout_size_0_4=0x7f070055;
    public static final int layout_size_0_5=0x7f070056;
    public static final int layout_size_20=0x7f070057;
    public static final int layout_size_25=0x7f070058;
    public static final int layout_size_30=0x7f070059;
    public static final int layout_size_35=0x7f07005a;
    public static final int layout_size_40=0x7f07005b;
    public static final int layout_size_50=0x7f07005c;
    public static final int layout_size_60=0x7f07005d;
    public static final int layout_size_65=0x7f07005e;
    public static final int layout_size_70=0x7f07005f;
    public static final int layout_size_80=0x7f070060;
    public static final int layout_size_90=0x7f070061;
    public static final int layout_size_100=0x7f070062;
    public static final int layout_size_120=0x7f070063;
    public static final int layout_size_130=0x7f070064;
    public static final int layout_size_150=0x7f070065;
    public static final int layout_size_165=0x7f070066;
    public static final int layout_size_180=0x7f070067;
    public static final int layout_size_200=0x7f070068;
    public static final int layout_size_250=0x7f070069;
    public static final int layout_size_295=0x7f07006a;
    /**
     * margin_size_ runs from 0x7f07003c to 0x7f07004b, and padding_size_ continues at 0x7f07004c
     * to 0x7f070053, so the two sets form one unbroken span.
     */
    public static final int margin_size_1=0x7f07003c;
    public static final int margin_size_2=0x7f07003d;
    public static final int margin_size_3=0x7f07003e;
    public static final int margin_size_5=0x7f07003f;
    public static final int margin_size_10=0x7f070040;
    public static final int margin_size_15=0x7f070041;
    public static final int margin_size_20=0x7f070042;
    public static final int margin_size_30=0x7f070043;
    public static final int margin_size_40=0x7f070044;
    public static final int margin_size_50=0x7f070045;
    public static final int margin_size_60=0x7f070046;
    public static final int margin_size_65=0x7f070047;
    public static final int margin_size_70=0x7f070048;
    public static final int margin_size_80=0x7f070049;
    public static final int margin_size_90=0x7f07004a;
    public static final int margin_size_100=0x7f07004b;
    public static final int padding_size_1=0x7f07004c;
    public static final int padding_size_2=0x7f07004d;
    public static final int padding_size_5=0x7f07004e;
    public static final int padding_size_7=0x7f07004f;
    public static final int padding_size_10=0x7f070050;
    public static final int padding_size_15=0x7f070051;
    public static final int padding_size_20=0x7f070052;
    public static final int padding_size_50=0x7f070053;
    /**
     * source_size_ holds 0x7f070025 to 0x7f07003b in listing order. The names skip 21 and 23 but
     * the IDs do not, so a name's number cannot be used to compute its ID.
     */
    public static final int source_size_1=0x7f070025;
    public static final int source_size_2=0x7f070026;
    public static final int source_size_3=0x7f070027;
    public static final int source_size_4=0x7f070028;
    public static final int source_size_5=0x7f070029;
    public static final int source_size_6=0x7f07002a;
    public static final int source_size_7=0x7f07002b;
    public static final int source_size_8=0x7f07002c;
    public static final int source_size_9=0x7f07002d;
    public static final int source_size_10=0x7f07002e;
    public static final int source_size_11=0x7f07002f;
    public static final int source_size_12=0x7f070030;
    public static final int source_size_13=0x7f070031;
    public static final int source_size_14=0x7f070032;
    public static final int source_size_15=0x7f070033;
    public static final int source_size_16=0x7f070034;
    public static final int source_size_17=0x7f070035;
    public static final int source_size_18=0x7f070036;
    public static final int source_size_19=0x7f070037;
    public static final int source_size_20=0x7f070038;
    public static final int source_size_22=0x7f070039;
    public static final int source_size_24=0x7f07003a;
    public static final int source_size_60=0x7f07003b;
    /**
     * The text_size_ entries take 0x7f07006b to 0x7f07007b, the highest IDs in the class, directly
     * after layout_size_295.
     */
    public static final int text_size_smaller_10=0x7f07006b;
    public static final int text_size_smaller_lager_11=0x7f07006c;
    public static final int text_size_small_12=0x7f07006d;
    public static final int text_size_small_lager_13=0x7f07006e;
    public static final int text_size_normal_14=0x7f07006f;
    public static final int text_size_large_15=0x7f070070;
    public static final int text_size_l_large_16=0x7f070071;
    public static final int text_size_l_large_lager_17=0x7f070072;
    public static final int text_size_m_large_18=0x7f070073;
    public static final int text_size_m_large_lager_19=0x7f070074;
    public static final int text_size_h_large_20=0x7f070075;
    public static final int text_size_hh_large_22=0x7f070076;
    public static final int text_size_e_large_24=0x7f070077;
    public static final int text_size_ee_large_26=0x7f070078;
    public static final int text_size_eee_large_28=0x7f070079;
    public static final int text_size_eeee_large_30=0x7f07007a;
    public static final int text_size_eeeee_large_32=0x7f07007b;
    /**
     * The wepay_ entries hold 0x7f070002 to 0x7f070024 but are listed out of ID order.
     * wepay_title_high, listed fourth, has 0x7f070002, and wepay_image_small is listed before
     * wepay_key_height even though its ID is one higher. Likewise, wepay_padding_middle
     * (0x7f070020) follows 0x7f070021 and 0x7f070022.
     */
    public static final int wepay_content_width=0x7f070003;
    public static final int wepay_dialog_width=0x7f070004;
    public static final int wepay_content_height=0x7f070005;
    public static final int wepay_title_high=0x7f070002;
    public static final int wepay_txt_small=0x7f070006;
    public static final int wepay_txt_middle=0x7f070007;
    public static final int wepay_txt_large=0x7f070008;
    public static final int wepay_txt_xlarge=0x7f070009;
    public static final int wepay_txt_xxlarge=0x7f07000a;
    public static final int wepay_txt_xxxlarge=0x7f07000b;
    public static final int wepay_txt_xxxxlarge=0x7f07000c;
    public static final int wepay_space_xsmall=0x7f07000d;
    public static final int wepay_space_small=0x7f07000e;
    public static final int wepay_space_middle=0x7f07000f;
    public static final int wepay_space_large=0x7f070010;
    public static final int wepay_space_xlarge=0x7f070011;
    public static final int wepay_space_xxlarge=0x7f070012;
    public static final int wepay_space_xxxlarge=0x7f070013;
    public static final int wepay_space_xxxxlarge=0x7f070014;
    public static final int wepay_space_xxxxxlarge=0x7f070015;
    public static final int wepay_cp_checkcode_height=0x7f070016;
    public static final int wepay_cp_checkcode_width=0x7f070017;
    public static final int wepay_cp_checkcode_space=0x7f070018;
    public static final int wepay_image_small=0x7f07001a;
    public static final int wepay_key_height=0x7f070019;
    public static final int wepay_divider_line_height=0x7f07001b;
    public static final int wepay_operate_button_height=0x7f07001c;
    public static final int wepay_operate_button_width=0x7f07001d;
    public static final int wepay_dialog_button_height=0x7f07001e;
    public static final int wepay_widget_height=0x7f07001f;
    public static final int wepay_margin_h_middle=0x7f070021;
    public static final int wepay_toast_height=0x7f070022;
    public static final int wepay_padding_middle=0x7f070020;
    public static final int wepay_space_logo_bankname=0x7f070023;
    public static final int wepay_padding_input_edit=0x7f070024;
}
