/*
 * Shows the signed-in user's shared-order records in two tabs, already posted and not yet posted,
 * each backed by its own fragment in one container. initViews reads the stored user and opens tab
 * 1, and a tap on either tab header calls showTab. showTab hides whichever fragments exist, then
 * either creates the chosen fragment on first use or shows the existing one, all in a single
 * transaction. The selected header turns red and the other dark grey.
 */
package com.pridalor.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.fragment.NoSunFragment;
import com.pridalor.yyt.fragment.SharedFragment;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.stats.agent.StatisticsAgent;

/**
 * 我的晒单记录：已晒单、未晒单
 */
public class ShareRecordActivity extends BaseActivity2<Void> {
    private final String tag = "ShareRecordActivity";

    private FragmentManager fragmentManager;
    /**
     * Created lazily by showTab and kept for the life of the activity, so switching back reuses
     * the same fragment.
     */
    private SharedFragment firstFragment;// 已晒单
    private NoSunFragment secondFragment;// 未晒单
    
    @ViewInject(id = R.id.record_title)
	private TextView titleText;

    @ViewInject(id = R.id.tab_order_text)
	private TextView firstTabText;
    
    @ViewInject(id = R.id.tab_orders_text)
	private TextView secondTabText;

    /**
     * Passed to each fragment only when it is created; the refresh in onResume does not reach
     * fragments that already exist.
     */
    private UserProfile loginUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share_record);

		ViewInjector.from(this).inject();

        // Runs after inject because it uses the injected title and tab views.
        initViews();
	}

    protected void initViews() {
		// Must be read before showTab(1), because creating the first fragment uses it.
		loginUser = userStore.queryUser();
		fragmentManager = getSupportFragmentManager();
		
		titleText.setText(getResources().getString(R.string.message_share));

        //默认选中第一个tab
        showTab(1);
        
        setGestureEnabled(true);
    }
	
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.record_back:
			//点击返回
			finish();
			break;

        case R.id.tab_order_layout:
            //已晒单
            showTab(1);
            break;

        case R.id.tab_orders_layout:
            //未晒单
            showTab(2);
            break;

        default:
			break;
		}
	}

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     */
    private void showTab(int i) {
    	// Sets the tab-1 colours, which each case then sets again; any index other than 1 or 2
    	// keeps these colours with every fragment hidden.
    	resetTabColors();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves at most one fragment visible after the commit.
        hideFragments(transaction);
        switch (i) {
        case 1:// 已晒单
        {
        	firstTabText.setTextColor(getResources().getColor(R.color.red));
        	secondTabText.setTextColor(getResources().getColor(R.color.dark_grey));

            // Example: the first tap on tab 2 adds NoSunFragment, and later taps on tab 1 and then
            // tab 2 only hide and show the two existing fragments.
            if (firstFragment == null) {
                // 如果firstFragment为空，则创建一个并添加到界面上
            	firstFragment = SharedFragment.newInstance(loginUser);

                transaction.add(R.id.all_fragment, firstFragment);
            } else {
                // 如果firstFragment不为空，则直接将它显示出来
                transaction.show(firstFragment);
            }

        }
            break;
        case 2:
        {
        	firstTabText.setTextColor(getResources().getColor(R.color.dark_grey));
        	secondTabText.setTextColor(getResources().getColor(R.color.red));

            if (secondFragment == null) {
                // 如果secondFragment为空，则创建一个并添加到界面上
            	secondFragment = NoSunFragment.newInstance(loginUser);

                transaction.add(R.id.all_fragment, secondFragment);
            } else {
                // 如果secondFragment不为空，则直接将它显示出来
                transaction.show(secondFragment);
            }

        }
        break;

        default:
            break;
        }
        // A single commit applies the hides, the add and the show together.
        transaction.commit();
    }

    /*
     * 先将所有的Fragment隐藏
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A null fragment has not been created yet and is skipped.
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
    }
    
    /**
     * Restores the tab-1 look: first header red, second dark grey.
     */
    private void resetTabColors() {
    	firstTabText.setTextColor(getResources().getColor(R.color.red));
    	secondTabText.setTextColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stored user on each resume; this value only reaches fragments created
        // afterwards.
        loginUser = userStore.queryUser();
        
        StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
    }    
    
	@Override
    public void onPause() {
        super.onPause();
        
        StatisticsAgent.onPageEnd(tag);
		StatisticsAgent.onPause(this);
    }
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        
        // Applied after the back handling, so the slide-out animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
