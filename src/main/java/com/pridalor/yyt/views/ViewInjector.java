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
	 * Only fields declared by the activity's own class are bound; none of its superclasses has
	 * ViewInject fields.
	 */
	public void inject() {
		for (Field field : activity.getClass().getDeclaredFields()) {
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
