/*
 * Lists one user's shares in a LinearLayoutListView, loading pages through PersonalShareLoadTask;
 * the user id comes from the "user_id" argument set by newInstance. onCreateView runs initView,
 * which reads the stored user, casts the host to PersonalAccountOtherActivity, builds the adapter
 * and footer, registers with EventBus and loads page 1. reload sets loading so that the task calls
 * stopRefresh on the activity when it ends, while refresh only fetches the next page. ItemEvents
 * with the from type "ShareRecordFragment" update the row at their position.
 */
package com.pridalor.yyt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridalor.shop.PersonalAccountOtherActivity;
import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.ShopAdapter;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.base.BaseFragment;
import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.event.ItemEvent;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ResponseParser;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.LinearLayoutListView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PersonalShareFragment extends BaseFragment<ProductDetail>{

	private EventBus eventBus;
	private View rootView;
	String userId;

	BaseApplication app;
	ResponseParser responseParser;

	ShopAdapter adapter;
	LinearLayoutListView listView;

	String longitude, latitude;

	LocalDataStore userManager;
	UserProfile user;

	private View footerView;
	LoadingDialog loadingDialog;
	
	/**
	 * Sent as a path segment of the request URL, so it is kept as a string.
	 */
	String pageSize = "10";
	/**
	 * initView sets it to 1; PersonalShareLoadTask increments it after each non-empty page.
	 */
	int page = 0;

	ArrayList<ProductDetail> shares = null;

	ShareService shareService;

	/**
	 * true from reload until the load ends or finds no network, so stopRefresh on the activity is
	 * called once per reload.
	 */
	boolean loading = false;
	
	PersonalAccountOtherActivity accountActivity;
	
	/**
	 * The fragment must be created here, because initView reads "user_id" from the arguments, and
	 * without them getArguments returns null.
	 */
	public static final PersonalShareFragment newInstance(String userId) {
		PersonalShareFragment f = new PersonalShareFragment();
		Bundle b = new Bundle();
		b.putString("user_id", userId);
		f.setArguments(b);
		return f;
	}
	
	private void bindListeners() {
		loadingDialog.setOnCancelListener(new PersonalShareCancelListener(this));
		listView.setOnItemClickListener(new PersonalShareItemClickListener(this));
	}
	
	/**
	 * Offline, it dismisses the dialog, hides the footer and, if a reload is pending, ends the
	 * activity's refresh.
	 */
	private void loadPage() {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.dismissDialog(loadingDialog);
			showToast(R.string.no_network);
			footerView.setVisibility(View.GONE);
			if (loading) {
				loading = false;
				accountActivity.stopRefresh();
			}
		} else {
			addTextTask(new PersonalShareLoadTask(this));
		}
	}
	
	@Override
	protected void initView() {

		app = (BaseApplication) getActivity().getApplication();

		responseParser = new ResponseParser(app);
        userManager = new LocalDataStore(getActivity());
        
        user = userManager.queryUser();
        
        // The host must be a PersonalAccountOtherActivity, or this cast throws a
        // ClassCastException.
        accountActivity = (PersonalAccountOtherActivity) getActivity();
        
        loadingDialog = new LoadingDialog(getActivity());
        // A touch outside does not cancel the dialog; a cancel that does happen goes to
        // PersonalShareCancelListener, bound in bindListeners.
        loadingDialog.setCanceledOnTouchOutside(false);

        shareService = new ShareService();
        page = 1;

		userId = getArguments().getString("user_id");

		eventBus = EventBus.getDefault();
		eventBus.register(this);

		shares = new ArrayList<ProductDetail>();

        adapter = new ShopAdapter(getActivity(), shares, "PersonalAccountOtherActivity");
        
		listView = (LinearLayoutListView) rootView.findViewById(R.id.person_prize_listview);

		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.grid_footer, null);
		listView.addFooterView(footerView);

		listView.setAdapter(adapter);
		bindListeners();
        loadPage();
	}
	
	public void reload() {
		loading = true;
		page = 1;
		if (shares != null && shares.size() > 0) {
			shares.clear();
			adapter.setItems(shares);
			// The adapter is set again and the list's load-more state is reset along with the
			// cleared items.
			listView.setAdapter(adapter);
			listView.resetLoadMore();
        }
        loadPage();
	}
	
	/**
	 * Keeps the rows shown and page, so the next page is appended.
	 */
	public void refresh() {
		loadPage();
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.prize_record, container, false);
		initView();
        return rootView;
    }
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	// Pending loads are cancelled and the items cleared before the fragment leaves the bus.
    	cancelTextTasks();
    	if (shares != null && shares.size() > 0) {
			shares.clear();
    	}
		eventBus.unregister(this);
    }
    
	public void onEventMainThread(ItemEvent<ProductDetail> e) {
		ProductDetail item = e.getItem();
		String fromType = e.getFromType();
		int position = e.getPosition();
		// For example, an event at position 0 copies its address and status into shares.get(0).
		// The adapter is then set again and the list is marked as having no more data.
		if ("ShareRecordFragment".equals(fromType)) {
			ProductDetail productDetail = shares.get(position);
			productDetail.setAddress(item.getAddress());
			productDetail.setStatus(item.getStatus());
			adapter.setItems(shares);
			listView.setAdapter(adapter);
			listView.setNoMoreData();
		}
	}
	
}
