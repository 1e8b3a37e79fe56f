/*
 * Holds the single menu identifier main as a constant int.
 */
package com.pridalor.shop;

public final class R$menu {
    public static final int main = 2131558400;
}
