/*
 * Maps attribute names to int resource IDs, one constant per attribute, for places where Android
 * expects an attribute resource ID rather than an attribute value. Reading a constant gives only
 * the ID; the value set for that attribute in a layout or style must still be fetched through the
 * platform's attribute APIs. The class holds only constants and, since R is empty, is addressed as
 * R$attr.
 */
package com.pridalor.shop;

/**
 * <p>
 * The attr class provides access to all of
 * the project attr
 */
public final class R$attr {
    
    /**
     * Fields are sorted by name in character-code order, which puts the capitalised
     * SwipeFlingStyle first, so IDs do not follow source order. The 37 values cover 0x7f010000
     * through 0x7f010024 with no gaps or repeats, and headerView holds the lowest.
     */
    public static final int SwipeFlingStyle=0x7f010004;
    
    public static final int background=0x7f01000a;
    
    public static final int borderWidth=0x7f01001c;
    
    public static final int circle_color=0x7f01001b;
    
    public static final int circle_width=0x7f01001a;
    
    public static final int color=0x7f010022;
    
    public static final int contentView=0x7f010001;
    
    public static final int cropImageStyle=0x7f01001d;
    
    public static final int decimalSize=0x7f010017;
    
    public static final int enable=0x7f01000b;
    
    public static final int gravity=0x7f010012;
    
    public static final int headerView=0x7f010000;
    
    public static final int height=0x7f01000e;
    
    public static final int highlightColor=0x7f01001e;
    
    public static final int hint=0x7f010008;
    
    public static final int icon=0x7f010021;
    
    public static final int inputType=0x7f01000c;
    
    public static final int integerSize=0x7f010016;
    
    public static final int isHeaderParallax=0x7f010003;
    
    public static final int isTip=0x7f010011;
    
    public static final int isdynamic=0x7f010024;
    
    public static final int keyText=0x7f010009;
    
    public static final int maxLength=0x7f010010;
    
    public static final int max_visible=0x7f010007;
    
    public static final int min_adapter_stack=0x7f010006;
    
    public static final int paddingTopDecimal=0x7f010019;
    
    public static final int point_color=0x7f010023;
    
    public static final int prefix=0x7f010013;
    
    public static final int rotation_degrees=0x7f010005;
    
    public static final int showHandles=0x7f010020;
    
    public static final int showThirds=0x7f01001f;
    
    public static final int suffix=0x7f010014;
    
    public static final int suffixSize=0x7f010015;
    
    public static final int text=0x7f010018;
    
    public static final int textColor=0x7f01000d;
    
    public static final int width=0x7f01000f;
    
    public static final int zoomView=0x7f010002;
}
