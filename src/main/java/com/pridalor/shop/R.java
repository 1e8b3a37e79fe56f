package com.pridalor.shop;

public final class R {
}
