/*
 * Holds int resource IDs for the app's animation resources, one public static final constant per
 * animation, for code that hands an animation ID to Android APIs such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition. The class has no state and
 * no methods. Because R is declared as an empty class, these constants are reached through the
 * top-level name R$anim, not R.anim.
 */
package com.pridalor.shop;

/**
 * <p>
 * The animations class provides access to all of
 * the project animations
 */
public final class R$anim {
    
    /**
     * The IDs share the upper half 0x7f04, and their low 16 bits count up from 0x0000 to 0x0023 in
     * listing order. That order is alphabetical by name, so no two animations share an ID.
     */
    public static final int actionsheet_dialog_in=0x7f040000;
    
    public static final int actionsheet_dialog_out=0x7f040001;
    
    public static final int fade_ins=0x7f040002;
    
    public static final int gear_spinner=0x7f040003;
    
    public static final int left_in=0x7f040004;
    
    public static final int left_out=0x7f040005;
    
    public static final int push_bottom_in=0x7f040006;
    
    public static final int push_bottom_in_2=0x7f040007;
    
    public static final int push_bottom_out=0x7f040008;
    
    public static final int push_up_in=0x7f040009;
    
    public static final int push_up_out=0x7f04000a;
    
    public static final int right_in=0x7f04000b;
    
    public static final int right_out=0x7f04000c;
    
    public static final int round_spinner=0x7f04000d;
    
    public static final int round_spinner_apple=0x7f04000e;
    
    public static final int round_spinner_fade=0x7f04000f;
    
    public static final int slide_down_out=0x7f040010;
    
    public static final int slide_in_from_top=0x7f040011;
    
    public static final int slide_in_left=0x7f040012;
    
    public static final int slide_out_right=0x7f040013;
    
    public static final int slide_out_to_top=0x7f040014;
    
    public static final int slide_up_in=0x7f040015;
    
    public static final int top_in=0x7f040016;
    
    public static final int top_out=0x7f040017;
    
    public static final int wepay_cycle_5=0x7f040018;
    
    public static final int wepay_fade_in=0x7f040019;
    
    public static final int wepay_fade_out=0x7f04001a;
    
    public static final int wepay_push_left_in=0x7f04001b;
    
    public static final int wepay_push_left_out=0x7f04001c;
    
    public static final int wepay_push_right_in=0x7f04001d;
    
    public static final int wepay_push_right_out=0x7f04001e;
    
    public static final int wepay_rotate=0x7f04001f;
    
    public static final int wepay_shake=0x7f040020;
    
    public static final int wepay_wave_scale_expand=0x7f040021;
    
    public static final int wepay_wave_scale_reset=0x7f040022;
    
    public static final int wepay_wave_scale_shrink=0x7f040023;
}
