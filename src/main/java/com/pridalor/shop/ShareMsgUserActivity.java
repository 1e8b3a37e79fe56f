/*
 * Shows a single shared-order post with its author, text, images, like and share counts and a
 * paged comment list, and handles liking, sharing, commenting and opening the linked product.
 * After ViewInjector fills the annotated fields, initViews reads the launching extras and attaches
 * the comment adapter, the input watcher, the scroll border listener and the refresh listener.
 * Work is queued with addTextTask: ShareMsgUserLoadTask on every resume and pull-to-refresh,
 * ShareMsgUserMoreTask when the scroll reaches the bottom, and ShareMsgUserCommentTask on send.
 * Each task receives this activity, so the package-private fields are the shared state it can use.
 */
package com.pridalor.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalor.yyt.adapter.ImageGridAdapter;
import com.pridalor.yyt.adapter.OrderItemAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.entity.ProductDetail;
import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.BaseApplication;
import com.pridalor.yyt.services.ShareService;
import com.pridalor.yyt.task.LikeTask;
import com.pridalor.yyt.task.LoadProductTask;
import com.pridalor.yyt.util.DensityUtils;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.views.BorderCallback;
import com.pridalor.yyt.views.CircleImageView;
import com.pridalor.yyt.views.ScrollGridView;
import com.pridalor.yyt.views.ViewInject;
import com.pridalor.yyt.views.ViewInjector;
import com.pridalor.yyt.views.ViewPagerScrollView;
import com.pridalor.yyt.widget.dialog.LoadingDialog;
import com.pridalor.yyt.widget.dialog.ShareDialogPopup;
import com.stats.agent.StatisticsAgent;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 晒单详情
 * 
 */
public class ShareMsgUserActivity extends BaseActivity2<Void> implements OnRefreshListener, BorderCallback {

	/**
	 * BorderCallback hook for the top of the scroll view; it is left empty, and reloads come from
	 * the swipe layout.
	 */
	@Override
	public void onTopReached() {
		
	}
	
	@ViewInject(id = R.id.title_text)
	private TextView titleText;

	@ViewInject(id = R.id.right_text)
	private TextView rightText;

	@ViewInject(id = R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;	

	@ViewInject(id = R.id.scroll)
	private ViewPagerScrollView scrollView;

	@ViewInject(id = R.id.nickname)
	TextView nicknameText;

	@ViewInject(id = R.id.avatar)
	CircleImageView avatarView;

	@ViewInject(id = R.id.content)
	TextView contentText;

	@ViewInject(id = R.id.time)
	TextView timeText;

	@ViewInject(id = R.id.content_images)
	ScrollGridView imageGrid;

	@ViewInject(id = R.id.header)
	RelativeLayout headerLayout;

	@ViewInject(id = R.id.like_count)
	TextView likeCountText;
	
	@ViewInject(id = R.id.share_count)
	TextView shareCountText;

	/**
	 * Bound to R.id.like_btn; LikeTask receives it along with shareCountText.
	 */
	@ViewInject(id = R.id.like_btn)
	ImageButton shareButton;
	
	@ViewInject(id = R.id.author)
	TextView authorText;

	@ViewInject(id = R.id.comments)
	ListView commentList;

	/**
	 * Progress row inflated in initViews and attached as the comment list footer.
	 */
	View footerView;
	
	@ViewInject(id = R.id.comment)
	EditText commentInput;
	
	@ViewInject(id = R.id.send_text)
	TextView sendText;
	
	@ViewInject(id = R.id.share_type)
	TextView shareTypeText;

	Context context;
	/**
	 * Serves as the statistics page name and as the activityHub key in onDestroy.
	 */
	private final String tag = "ShareMsgActivity";
	
	ShareService shareService;

	/**
	 * Post id from the "share_id" extra.
	 */
	String shareId;
	String shareTitle;
	String shareContent;
	ArrayList<String> imagePaths = null;

	/**
	 * Page counter for comments, starting at 1; nothing in this class changes it.
	 */
	int pageNo = 1;

	/**
	 * Null until a load fills them; the avatar and goods taps skip their action while their field
	 * is null.
	 */
	UserProfile shareInfo = null;
	ProductDetail shareItem = null;
	Product shareDetail = null;
	
	ArrayList<UserProfile> comments = null;
	
	OrderItemAdapter commentAdapter;
	
	/**
	 * Width in pixels of one image column, set in initViews.
	 */
	private int columnWidth;
	UserProfile loginUser;
	private String commentText;
	
	LoadingDialog loadingDialog;

	BaseApplication baseApp;
	/**
	 * Come from the "from_type" and "position" extras and are forwarded to LikeTask as is.
	 */
	private String fromType;
	private int position;
	
	private ImageGridAdapter imageGridAdapter;

	/**
	 * ViewInjector needs the layout set first, and initViews uses the injected fields, so the
	 * calls must stay in this order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_share_msg);

		setGestureEnabled(true);
		
		ViewInjector.from(this).inject();

		initViews();
	}

	/**
	 * Dispatches taps by view id; the like branch queries the stored user again on each tap
	 * instead of trusting the value from onResume.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// 返回
			finish();
			break;

		case R.id.home:
			// 回到首页
			openActivity(MainActivity.class, null);
			// Closing this screen after opening home keeps it out of the back stack.
			finish();
			break;

		case R.id.cart:
			// 购物车
			navigateTo(ShopCartActivity.class, null);
			break;

		case R.id.goods_layout:
			if (shareDetail != null) {
				// Runs only once the product detail is loaded, passing its product id and an empty
				// string.
				new LoadProductTask(baseApp, context,shareDetail.getProductId(), "").execute();
			}
			break;

		case R.id.share_btn:
			// 分享按钮
			ShareDialogPopup popupDialog = new ShareDialogPopup(ShareMsgUserActivity.this,shareItem);
			// The share popup sits at bottom centre of the view with id main, with zero offset.
			popupDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
			break;

		case R.id.avatar:
			// 点击头像，查看发表用户的账户
			if (shareInfo != null) {
				UiUtils.openUserAccount(userStore, context, shareInfo.getUserId());
			}
			break;

		case R.id.like_btn:
			// 点赞按钮
			loginUser = userStore.queryUser();
			if (loginUser == null) {
				ToastUtils.showMessage(context, "您还没有登录，请先登录");
				// 未登录情况下，跳转到登录
				Bundle b = new Bundle();
				// Tells the login screen, through login_type, that the request came from this
				// screen.
				b.putString("login_type", "ShareMsgUserActivity");
				Intent i = new Intent(context, ChoiseLoginActivity.class);
				i.putExtras(b);
				startActivity(i);
			} else {
				new LikeTask(context, shareItem, loginUser, shareButton,shareCountText,fromType,position).execute();
			}
			break;

		case R.id.send:
			// Trimming means a whitespace-only comment is rejected with the toast.
			commentText = commentInput.getText().toString().trim();
			if (StringUtils.isEmpty(commentText)) {
				ToastUtils.showMessage(context, "评论内容不能为空");
				break;
			} else {
				// Both branches break, so this case never runs into the keyboard case below.
				submitComment(commentText);
				break;
			}
			
		case R.id.comment_layout:
			//点击评论区域，弹出键盘
			UiUtils.showKeyboard(context, commentInput);
			break;

		default:
			break;
		}
	}

	/**
	 * Chooses the column count and width from how many paths there are, then fills the grid from
	 * items and attaches the preview listener for the same items.
	 */
	final void setupImageGrid(ArrayList<String> paths,String[] items,ScrollGridView imageGrid2){
		int totalWidth = 0;
		
		// Example: if columnWidth is 300 and 2dp is 4px, two or four images give 600 + 4 = 604px,
		// and three or five to nine give 900 + 8 = 908px.
		switch (paths.size()) {
		case 1:
			// 单列，大图显示
			totalWidth = DensityUtils.dipToPx(context, 200.0F);
			imageGrid2.setNumColumns(1);
			break;
		case 2:
		case 4:
			// 两列显示
			totalWidth = columnWidth * 2 + DensityUtils.dipToPx(context, 2.0);
			imageGrid2.setNumColumns(2);
			break;
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			// 三列显示
			totalWidth = columnWidth * 3 + DensityUtils.dipToPx(context, 2.0) * 2;
			imageGrid2.setNumColumns(3);
			break;
		// Zero paths or more than nine give a width of 0 and keep the previous column count.
		default:
			totalWidth = 0;
			break;
		}
		// New layout params replace the old ones: a fixed width with wrap-content height.
		imageGrid2.setLayoutParams(new RelativeLayout.LayoutParams(totalWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		// Every call creates a fresh adapter that replaces the previous one.
		imageGridAdapter = new ImageGridAdapter(context, 0, items);
		
		imageGrid2.setAdapter(imageGridAdapter);

		// 图片点击预览
		imageGrid2.setOnItemClickListener(new ShareMsgUserItemClickListener(this, items));
	}
	
	/**
	 * Going through addTextTask lets onDestroy cancel the comment task as well.
	 */
	private void submitComment(String commentText2) {
		addTextTask(new ShareMsgUserCommentTask(this, commentText2));
	}

	/**
	 * Offline, it hides the loading dialog, stops the refresh spinner and shows the failure toast;
	 * online, it queues the load task.
	 */
	final void loadShareInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.dismissDialog(loadingDialog);
			refreshLayout.setRefreshing(false);
			ToastUtils.showToast(context, R.string.connect_failed_txt);
		} else {
			addTextTask(new ShareMsgUserLoadTask(ShareMsgUserActivity.this));
		}
	}

	/**
	 * Reached from onBottomReached; offline it only shows the toast, through the base class's
	 * showToast.
	 */
	final void loadComments() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToast(R.string.connect_failed_txt);
		} else {
			addTextTask(new ShareMsgUserMoreTask(ShareMsgUserActivity.this));
		}
	}

	@Override
	public void onRefresh() {
		loadShareInfo();
	}

	@Override
	public void onScrolled(int dy) {

	}

	@Override
	public void onBottomReached() {
		loadComments();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the front refreshes the user and reloads the post, and this is also where
		// the first load starts.
		loginUser = userStore.queryUser();
		loadShareInfo();
		
		StatisticsAgent.onPageStart(tag);
		StatisticsAgent.onResume(this);
	}

	protected void initViews() {
		titleText.setText("晒单详情");
		rightText.setVisibility(View.GONE);
		
		baseApp = (BaseApplication)getApplication();
		
		context = this;
		shareService = new ShareService();

		// Three equal integer columns from the screen width less 120dp; for example, (720 − 240) /
		// 3 = 160px.
		columnWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dipToPx(context, 120.0)) / 3;
		loginUser = userStore.queryUser();
		
		// Created but not shown here; loadShareInfo dismisses it when offline.
		loadingDialog = new LoadingDialog(context);

		imagePaths = new ArrayList<String>();
		comments = new ArrayList<UserProfile>();

		// The extras must be present; a missing "position" reads as 0.
		Bundle b = getIntent().getExtras();
		shareId = b.getString("share_id");
		
		fromType = b.getString("from_type");
		position = b.getInt("position");

		commentAdapter = new OrderItemAdapter(this, baseApp,comments);
		// The footer goes in before setAdapter, as older ListView versions require.
		footerView = LayoutInflater.from(context).inflate(R.layout.progress,null);
		
		UiUtils.setRefreshColors(refreshLayout);
		commentList.addFooterView(footerView);
		commentList.setAdapter(commentAdapter);
		// Stops the comment list from taking focus.
		commentList.setFocusable(false);
		
		//监听评论输入框
		commentInput.addTextChangedListener(new UserCommentTextWatcher(this));
		
		// The scroll border listener drives comment paging, and the refresh listener drives
		// reloads of the post.
		scrollView.setOnBorderListener(this);
		refreshLayout.setOnRefreshListener(this);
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
        
        // Applied after the back handling so the slide-out animation replaces the default one.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the tasks this activity queued with addTextTask.
		cancelTextTasks();
		
		// Unregisters this screen from activityHub under tag.
		activityHub.unregister(tag);
	}
	
	/**
	 * A touch-down first closes the keyboard when the comment input owns it, then dispatches as
	 * usual. Every other action bypasses superclass overrides and is sent to the window, with
	 * onTouchEvent as the fallback when the window leaves it unconsumed.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (UiUtils.isKeyboardActive(commentInput)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// Hides the keyboard through the focused view's window token.
					imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			ret = getWindow().superDispatchTouchEvent(ev) ? true: onTouchEvent(ev);
		}
		return ret;
	}

}
