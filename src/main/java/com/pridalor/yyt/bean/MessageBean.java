package com.pridalor.yyt.bean;

/**
 * Type of a pushed message notice; it carries no data of its own.
 */
public class MessageBean {
}
