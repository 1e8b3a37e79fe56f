/*
 * Shows the user's messages in a ListView titled "消息". onCreate injects views, stores the context,
 * reads the user, creates a loading dialog and registers on the event bus. It then builds an
 * adapter over an empty messages list and queues MessageLoadTask. Each Container<MessageBean>
 * event posted on the bus queues the task again.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.adapter.NewsAdapter;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.bean.MessageBean;
import com.pridalor.yyt.event.Container;
import com.pridalor.yyt.entity.Message2;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import de.greenrobot.event.EventBus;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity2<Void> {

	private Context context;

	/**
	 * 消息ListView
	 */
	@ViewInject(id = R.id.listview)
	private ListView listView;

	/**
	 * 标题
	 */
	@ViewInject(id = R.id.title)
	private TextView titleView;

	/**
	 * 消息列表
	 */
	ArrayList<Message2> messages = null;

	/**
	 * 消息Adapter
	 */
	NewsAdapter messageAdapter;

	/**
	 * 事件总线
	 */
	private EventBus eventBus;

	/**
	 * 页码
	 */
	int pageNumber = 1;

	/**
	 * 分页大小
	 */
	int pageSize = 10;

	LoadingDialog loadingDialog;

	UserProfile userInfo;

	private void loadMessages() {
		addTextTask(new MessageLoadTask(this));
	}

	protected void initGestureDetector() {
		titleView.setText("消息");
		messages = new ArrayList<Message2>();
		messageAdapter = new NewsAdapter(context, messages);
		listView.setAdapter(messageAdapter);
	}

	/**
	 * 功能： 处理点击事件
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messagelist);
		ViewInjector.from(this).inject();

		setGestureEnabled(true);

		/** 上下文 */
		context = this;

		userInfo = userStore.queryUser();

		/**
		 * 加载器
		 */
		loadingDialog = new LoadingDialog(context);

		// 事件框架注册
		eventBus = EventBus.getDefault();
		eventBus.register(this);

		initGestureDetector();
		
		loadMessages();
		
	}

	/**
	 * Each posted Container<MessageBean> event queues another MessageLoadTask; the event's payload
	 * is not read here.
	 */
	public void onEventMainThread(Container<MessageBean> container) {
		// 推送了新消息：重新加载消息列表
		loadMessages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the bus stops delivering to a destroyed
		// activity.
		eventBus.unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Push tracking is told the activity stopped or started, in step with pause and resume.
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
	}

}
