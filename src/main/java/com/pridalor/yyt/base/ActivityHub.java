/*
 * Holds one app-wide map from page name to Handler. Pages register and unregister themselves by
 * name, and other code looks up a Handler to post to. Every method, including the lazy creation of
 * the single instance, is synchronized.
 */
package com.pridalor.yyt.base;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面Handler登记表：页面以名称登记自己的Handler，服务、任务和其他页面按名称取出并发消息。
 */
public class ActivityHub {

	private static ActivityHub instance;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();

	private ActivityHub() {
	}

	public static synchronized ActivityHub getInstance() {
		if (instance == null) {
			instance = new ActivityHub();
		}
		return instance;
	}

	/**登记页面Handler，同名的旧Handler被替换*/
	public synchronized void register(String key, Handler handler) {
		handlers.put(key, handler);
	}

	/**未登记时返回null*/
	public synchronized Handler getHandler(String key) {
		return handlers.get(key);
	}

	public synchronized void unregister(String key) {
		handlers.remove(key);
	}
}
