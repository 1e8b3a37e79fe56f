package com.pridalor.yyt.views;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity field to be bound by ViewInjector to the view with the given id. The id may be
 * written as id = R.id.x or as the plain value R.id.x.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id() default -1;

	int value() default -1;
}
