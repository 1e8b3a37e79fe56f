/*
 * Lets the user set a password with a confirmation field, using the LoginResult passed as the
 * "weichatInfo" extra. initGestureDetector adds the activity to the app's list, registers a
 * BindPasswordHandler with activityHub (removed again in onDestroy), and records which fields
 * already hold text. It then attaches text watchers and a submit listener. checkNetwork gates the
 * request: with no connection it dismisses the loading dialog and shows a toast, otherwise it
 * queues BindPasswordTask.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridalor.yyt.entity.LoginResult;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置密码
 * 
 */
public class BindPasswordActivity extends BaseActivity2<Void> {

	@ViewInject(R.id.txt_title)
	private TextView titleView;

	@ViewInject(R.id.btn_submit)
	Button submitButton;
	
	@ViewInject(R.id.txt_password)
	EditText passwordEdit;
	
	@ViewInject(R.id.txt_confirm)
	EditText confirmEdit;
	
	String password, passwordConfirm;
	LoadingDialog loadingDialog;
	/**
	 * Read in onCreate, and getExtras() there returns null if the intent carries no extras.
	 */
	LoginResult weChatInfo;
	/**
	 * Each flag is true when its field holds text that is not empty after trimming. Both start
	 * from the fields' contents in initGestureDetector.
	 */
	boolean hasPassword = false;
	boolean hasConfirm = false;

	private final String tag = "BindPhoneActivity";

	private void initHandler() {
		handler = new BindPasswordHandler(this, this);
	}
	
	/**
	 * Returns early without queuing the task when no network is available.
	 */
	final void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(BindPasswordActivity.this)) {
            if (loadingDialog.isShowing()) {
            	loadingDialog.dismiss();
            }
            showToast(R.string.network_exception);
            return;
        }
        addTextTask(new BindPasswordTask(this));
	}

	protected void initGestureDetector() {
		titleView.setText("设置密码");
		app.getActivities().add(this);
		// 创建Handler
		this.initHandler();
		setGestureEnabled(true);
		// Registered after initHandler so the stored handler is not null. The key must match the
		// one unregistered in onDestroy.
		activityHub.register("BindPasswordActivity", handler);
		// The four branches cover every combination, so together they set each flag to whether its
		// trimmed field is non-empty. For example, password "abc" with confirm "  " gives
		// hasPassword true and hasConfirm false.
		if(StringUtils.isNotEmpty(passwordEdit.getText().toString().trim()) && 
				StringUtils.isNotEmpty(confirmEdit.getText().toString().trim())){
			hasPassword = true;
			hasConfirm = true;
		}else if(StringUtils.isNotEmpty(passwordEdit.getText().toString().trim()) && 
				StringUtils.isEmpty(confirmEdit.getText().toString().trim())){
			hasPassword = true;
			hasConfirm = false;
		}else if(StringUtils.isEmpty(passwordEdit.getText().toString().trim()) && 
				StringUtils.isNotEmpty(confirmEdit.getText().toString().trim())){
			hasPassword = false;
			hasConfirm = true;
		}else if(StringUtils.isEmpty(passwordEdit.getText().toString().trim()) && 
				StringUtils.isEmpty(confirmEdit.getText().toString().trim())){
			hasPassword = false;
			hasConfirm = false;
		}
		// Message 1 is queued only after both flags are computed.
		handler.sendEmptyMessage(1);
		// Index 1 marks the password field and 2 the confirmation field, both watched by this
		// activity.
		passwordEdit.addTextChangedListener(new PasswordTextWatcher2(this,1));
		confirmEdit.addTextChangedListener(new PasswordTextWatcher2(this,2));
		submitButton.setOnClickListener(new BindPasswordClickListener(this));
	}
	
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_password);
		ViewInjector.from(this).inject();
		this.weChatInfo = (LoginResult) getIntent().getExtras().getSerializable("weichatInfo");
		this.loadingDialog = new LoadingDialog(this);
		this.initGestureDetector();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityHub.unregister("BindPasswordActivity");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(tag);
        StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(tag);
        StatisticsAgent.onResume(this);
	    // The current user is reloaded from userStore on every resume.
	    this.currentUser = userStore.queryUser();
	}
}
