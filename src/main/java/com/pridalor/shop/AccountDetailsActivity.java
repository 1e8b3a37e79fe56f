/*
 * Lists the account's coin records and offers a recharge button. onCreate binds the views, shows a
 * loading dialog and wires an empty record list into InfoItemAdapter. Each onResume then reloads
 * the current user, shows its company text, and queues AccountDetailsLoadTask through addDataTask.
 * The task and the dialog's cancel listener both receive this activity, whose records,
 * recordAdapter and loadingDialog2 fields are package-private.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalor.yyt.entity.AccountDetail;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.adapter.InfoItemAdapter;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 福币明细
 *
 */
public class AccountDetailsActivity extends BaseActivity2<AccountDetail> {

	@ViewInject(R.id.lvdetails)
	private ListView recordList;

	@ViewInject(R.id.txt_balance)
	private TextView titleView;
	
	@ViewInject(R.id.btn_title_right)
	private Button balanceButton;
	
	/**
	 * Created empty in initGestureDetector and handed to InfoItemAdapter there. It is null until
	 * onCreate has called that method.
	 */
	ArrayList<AccountDetail> records;
	
	InfoItemAdapter recordAdapter;
	LoadingDialog loadingDialog2;

	private final String tag = "AccountDetailsActivity";

	private void initDialogListener(){
		// Cancelling the loading dialog runs AccountDetailsCancelListener, which receives this
		// activity.
		loadingDialog2.setOnCancelListener(new AccountDetailsCancelListener(this));
	}
	private void loadRecords(){
		// Only onResume calls this, so a load is queued on first start and again on every return
		// to the screen.
		addDataTask(new AccountDetailsLoadTask(this));
	}
	protected void initGestureDetector() {
		TextView title = (TextView) this.findViewById(R.id.txt_title);
		title.setText("福币明细");
		balanceButton.setText("充值");
		balanceButton.setVisibility(View.VISIBLE);
		records = new ArrayList<AccountDetail>();
		recordAdapter = new InfoItemAdapter(this, records);
		recordList.setFocusable(false);
		recordList.setAdapter(recordAdapter);
		setGestureEnabled(true);
		initDialogListener();
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.btn_title_right:
			// No extras are passed, and coming back from the recharge screen goes through
			// onResume, which refreshes the user and reloads the records.
			navigateTo(RechargeActivity.class,null);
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
		setContentView(R.layout.activity_accout_details);
		ViewInjector.from(this).inject();
		// The dialog must exist and be showing before initGestureDetector attaches its cancel
		// listener and before onResume queues the first load.
		loadingDialog2 = new LoadingDialog(this);
		if(!loadingDialog2.isShowing()){
			loadingDialog2.show();
		}
		
		this.initGestureDetector();
		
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
		// This runs on every resume, including the return from RechargeActivity. The user, the
		// title text and the record load are refreshed each time. queryUser() must not return
		// null here, because getCompany() is called on its result.
		this.currentUser = userStore.queryUser();
		titleView.setText(this.currentUser.getCompany());
        this.loadRecords();
        StatisticsAgent.onPageStart(tag);
        StatisticsAgent.onResume(this);
	}

}
