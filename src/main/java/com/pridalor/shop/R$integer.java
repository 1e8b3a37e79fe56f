/*
 * Maps two integer resource names to int resource IDs.
 */
package com.pridalor.shop;

public final class R$integer {
    public static final int abc_max_action_buttons=0x7f0c0000;
    public static final int config_slideAnimTime=0x7f0c0001;
}
