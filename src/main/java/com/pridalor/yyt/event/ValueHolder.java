/*
 * Holds one value given at construction, which can be read but has no setter.
 */
package com.pridalor.yyt.event;

public class ValueHolder<T> {
	
	private T value;

	public ValueHolder( T value ){
		this.value = value;
	}
	
	public T getValue() {
		return value;
	}
	
}
