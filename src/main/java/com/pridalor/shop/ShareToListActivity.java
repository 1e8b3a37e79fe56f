/*
 * Lets the user type share text under a title passed in the extras, then submit it. onCreate binds
 * the views and keeps the extras, and then initData reads "title" and "ckey" and shows the title.
 * The send tap trims the text, refuses it when empty, and otherwise queues ShareToListTask with
 * this activity.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 填写分享内容并提交。
 * 
 */
public class ShareToListActivity extends BaseActivity2<Void> {

	@ViewInject(id = R.id.title)
	private TextView titleText;
	
	@ViewInject(id = R.id.share_content)
    private EditText contentInput;
	
	@ViewInject(id = R.id.share_send_text)
	TextView sendText;
	
	String shareTitle;
	String shareContent;
	String shareKey;
	
	private Bundle extras;

	LoadingDialog loadingDialog;

	Context context;

	String title;
	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		setContentView(R.layout.activity_share_to_list);
		
		context = this;		
		
		ViewInjector.from(this).inject();
		
		setGestureEnabled(true);
		
		// Stored before initData, which reads it; the launching intent must carry extras.
		extras = getIntent().getExtras();
		
		loadingDialog = new LoadingDialog(context);
		
		app = (BaseApplication) getApplication();
		
		initData();
		
		bindTextWatcher();
    }

	protected void initData() {
		title = extras.getString("title");
		shareKey = extras.getString("ckey");

		titleText.setText(title);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes the inherited current user each time the screen resumes.
		currentUser = userStore.queryUser();
	}

	public void doClick(View v) {
		switch (v.getId()) {

		case R.id.share_back:
			//点击返回
			finish();
			break;
		case R.id.share_send:
			
			// Kept in a field before the task is queued, so the task, which is handed this
			// activity, can read it; whitespace-only text counts as empty.
			content = contentInput.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				ToastUtils.showMessage(context, "分享内容不能为空");
				break;
			} else {
				submitShare();
				break;
			}
			
		default:
			break;
		}
	}
	
	private void bindTextWatcher() {
		contentInput.addTextChangedListener(new ShareTitleTextWatcher(this));
	}
	
	private void submitShare() {
		addTextTask(new ShareToListTask(this));
	}
}
