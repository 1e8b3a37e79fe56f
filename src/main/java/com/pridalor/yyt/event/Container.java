/*
 * A generic type with no fields or methods, so it holds nothing.
 */
package com.pridalor.yyt.event;

public class Container<T>{
}
