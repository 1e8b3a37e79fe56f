/*
 * Lets the user submit a new nickname. The input is prefilled with the stored user's getMobile()
 * value, and the title-bar right button takes the trimmed text, rejects it when it equals that
 * same value, and otherwise queues an UpdateNicknameTask with it.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

public class UpdateNicknameActivity extends BaseActivity2<Void> {

	private final String logTag = "UpdateNicknameActivity";

	UserProfile user;

	private EditText nicknameInput;

	private Button saveButton;

	private String nickname;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_nickname);
		initGestureDetector();
	}

	private void saveNickname(String nickname) {
		addTextTask(new UpdateNicknameTask(this, nickname));
	}

	protected void initGestureDetector() {
		loadingDialog = new LoadingDialog(this);
		// The stored user is dereferenced a few lines below, so this screen needs a signed-in user
		// or it throws NullPointerException.
		user = userStore.queryUser();
		((TextView) findViewById(R.id.titleText)).setText("修改昵称");

		saveButton = (Button) findViewById(R.id.titleRightButton);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("提交");
		nicknameInput = (EditText) findViewById(R.id.nicknameInput);
		nicknameInput.setText(user.getMobile());

		setGestureEnabled(true);
	}

	/** 点击事件监听器 **/
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeftButton:
			finish();
			break;
		case R.id.titleRightButton:
			// The text is trimmed, so "  abc " is compared and sent as "abc"; an empty entry is
			// not rejected here.
			nickname = nicknameInput.getText().toString().trim();
			// isNotEmpty guards the comparison so a null stored value never reaches equals.
			if (StringUtils.isNotEmpty(user.getMobile())
					&& user.getMobile().equals(nickname)) {
				showMessage("与原昵称相同");

				return;
			}
			saveNickname(nickname);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.zoom_enter, R.anim.push_right_out);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPageEnd(logTag);
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onPageStart(logTag);
		StatisticsAgent.onResume(this);
	}

}
