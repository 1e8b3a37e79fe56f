package com.pridalor.yyt.views;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * Binds the activity's ViewInject fields to its views. Call from(this).inject() right after
 * setContentView.
 */
public class ViewInjector {

	private final Activity activity;

	private ViewInjector(Activity activity) {
		this.activity = activity;
	}

	public static ViewInjector from(Activity activity) {
		return new ViewInjector(activity);
	}

	/**
	 * Fields of the activity's own classes are bound, superclasses included up to the framework's.
	 */
	public void inject() {
		for (Class<?> c = activity.getClass(); c != null
				&& !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				int id = inject.id() != -1 ? inject.id() : inject.value();
				field.setAccessible(true);
				try {
					field.set(activity, activity.findViewById(id));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
