/*
 * Holds two raw identifiers, crt and crt2, with consecutive values.
 */
package com.pridalor.shop;

public final class R$raw {
    public static final int crt = 2131099648;
    public static final int crt2 = 2131099649;
}
