/*
 * Runs the search entry screen. It shows search history saved in userStore next to a result list,
 * and queues a HotkeyLoadTask when it starts. On a search, it saves the keyword to history and
 * then opens SearchResultActivity with the keyword under "contentStr". The history list is
 * reloaded from userStore on resume and after clearing, so it always shows the stored records
 * rather than an in-memory copy. dispatchTouchEvent hides the keyboard on touch-down while the
 * search field holds it.
 */
package com.pridalor.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pridalor.yyt.adapter.SimpleTextAdapter;
import com.pridalor.yyt.entity.IndexedText;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.ScrollViewListView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchProductActivity extends BaseActivity2<Void> {

	private SimpleTextAdapter historyAdapter;
	 SimpleTextAdapter resultAdapter;
	private ScrollViewListView historyList;
	private ScrollViewListView resultList;
	private ArrayList<IndexedText> historyItems = null;
	ArrayList<IndexedText> resultItems = null;
	LoadingDialog loadingDialog;
	private final String tag = "SearchProductActivity";
	EditText searchEdit;
    private String keyword;

	/**
	 * Reloads the records, compares every one with keyword, and inserts only if none matches
	 * exactly. When 10 or more records are already stored, the oldest is deleted first. For
	 * example, with 10 stored and a new word: one is deleted and one inserted, so the count stays
	 * 10. A repeated word changes nothing.
	 */
	private void saveHistory() {
        historyItems = userStore.queryRecords();
        boolean isSaveRecord = true;
        for (int i = 0; i < historyItems.size(); i++) {
            IndexedText record = historyItems.get(i);
            // keyword is never empty here, because doClick calls this only after its empty check.
            // The comparison is case-sensitive.
            if (keyword.equals(record.getText())) {
                isSaveRecord = false;
            }
        }

        if (isSaveRecord) {
            if (historyItems.size() < 10) {
                userStore.insertRecord(keyword);
            } else {
                userStore.deleteOldestRecord();
                userStore.insertRecord(keyword);
            }
        }
    }

    /**
     * With the network up this queues a HotkeyLoadTask that receives the activity. Offline it
     * shows the toast and closes the loading dialog if it is open.
     */
    private void requestData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            addTextTask(new HotkeyLoadTask(this));
        } else {
            showToast(R.string.service_exception);
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }
	
	private void bindListeners() {
		historyList.setOnItemClickListener(new SearchHotkeyItemClickListener(this));
		resultList.setOnItemClickListener(new SearchSuggestItemClickListener(this));
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On ACTION_DOWN the keyboard is hidden through the focused view's window token before the
		// event is dispatched normally, so a tap anywhere closes a keyboard opened for searchEdit.
		boolean isDispachTouchEvent = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (UiUtils.isKeyboardActive(searchEdit)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			isDispachTouchEvent = super.dispatchTouchEvent(event);
		} else {
			// Other actions go to the window first and fall back to onTouchEvent only when nothing
			// consumed them.
			isDispachTouchEvent = getWindow().superDispatchTouchEvent(event) ? true
					: onTouchEvent(event);
		}
		return isDispachTouchEvent;
	}


	// 初始化
	protected void initGestureDetector() {
		// Runs from onCreate after setContentView and setGestureEnabled.
		loadingDialog = new LoadingDialog(this);

		historyItems = new ArrayList<>();
		historyItems = userStore.queryRecords();
		resultItems = new ArrayList<>();

		searchEdit = (EditText) findViewById(R.id.et_search);

		historyList = (ScrollViewListView) findViewById(R.id.lv_history);
		resultList = (ScrollViewListView) findViewById(R.id.lv_results);

		// historyItems has already been replaced by the query result at this point, so the history
		// adapter starts with the stored records, while the result adapter starts empty.
		historyAdapter = new SimpleTextAdapter(this, historyItems);
		resultAdapter = new SimpleTextAdapter(this, resultItems);

		historyList.setAdapter(historyAdapter);
		resultList.setAdapter(resultAdapter);

		// The lists are made non-focusable, so they don't take focus away from the search field.
		historyList.setFocusable(false);
		resultList.setFocusable(false);

        requestData();
        bindListeners();

	}

	// 点击事件
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_search: // 搜索
			// The keyword is stored in a field because saveHistory reads it from there.
			keyword = searchEdit.getText().toString().trim();

			if (StringUtils.isEmpty(keyword)) {
				showMessage("搜索内容不能为空");
			} else {
				saveHistory();
				Bundle b = new Bundle();
				b.putString("contentStr", keyword);
				// The keyword travels under "contentStr", the key SearchResultActivity reads when
				// it starts.
				navigateTo(SearchResultActivity.class, b);
			}

			break;
		case R.id.tv_clear:

			// Deletes each stored record one at a time, then queries again so the adapter shows
			// whatever remains in the store.
			List<IndexedText> deletedItems = userStore.queryRecords();

			for (IndexedText record : deletedItems) {
				userStore.deleteRecord(record);
			}

			historyAdapter.setItems(userStore.queryRecords());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_search_product);
		setGestureEnabled(true);
		initGestureDetector();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.stats.agent.StatisticsAgent.onPageEnd(tag);
		com.stats.agent.StatisticsAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// History is reloaded on every resume, so a keyword saved just before opening the results
		// appears when the user comes back.
		historyAdapter.setItems(userStore.queryRecords());
		com.stats.agent.StatisticsAgent.onPageStart(tag);
		com.stats.agent.StatisticsAgent.onResume(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.eexit_slide_left,R.anim.exit_slide_right);
	}
}
