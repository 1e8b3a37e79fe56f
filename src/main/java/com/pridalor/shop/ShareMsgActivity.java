/*
 * Shows one shared-order post with its author, text, image grid, like and share counts and a paged
 * comment list, and lets the user like, share or comment on it or open the linked product.
 * ViewInjector binds the annotated fields, and then initViews reads the launching extras and wires
 * up the list, the input watcher, the scroll border callbacks and pull-to-refresh. All loading
 * runs through tasks queued with addTextTask: onResume and pull-to-refresh queue ShareMsgLoadTask,
 * reaching the bottom of the scroll queues ShareMsgMoreTask, and sending a comment queues
 * ShareMsgCommentTask. Those tasks are handed this activity, so the package-private fields below
 * are the state they can read and fill.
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
public class ShareMsgActivity extends BaseActivity2<Void> implements OnRefreshListener, BorderCallback {

	/**
	 * Part of BorderCallback from the scroll view; reaching the top does nothing here, because
	 * reloads come from the swipe layout instead.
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
	 * Bound to R.id.like_btn and passed to LikeTask together with shareCountText.
	 */
	@ViewInject(id = R.id.like_btn)
	ImageButton shareButton;
	
	@ViewInject(id = R.id.author)
	TextView authorText;

	@ViewInject(id = R.id.comments)
	ListView commentList;

	/**
	 * Progress layout that initViews inflates and adds as the comment list's footer.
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
	 * Used as the statistics page name and as the key removed from activityHub in onDestroy.
	 */
	private final String tag = "ShareMsgActivity";
	
	ShareService shareService;

	/**
	 * Id of the post, read from the "share_id" extra in initViews.
	 */
	String shareId;
	String shareTitle;
	String shareContent;
	ArrayList<String> imagePaths = null;

	/**
	 * Comment page counter that starts at 1; no method of this class changes it.
	 */
	int pageNo = 1;

	/**
	 * These three are null until loaded; the avatar and goods clicks do nothing while their field
	 * is still null.
	 */
	UserProfile shareInfo = null;
	ProductDetail shareItem = null;
	Product shareDetail = null;
	
	ArrayList<UserProfile> comments = null;
	
	OrderItemAdapter commentAdapter;
	
	/**
	 * Pixel width of one image column, computed once in initViews.
	 */
	private int columnWidth;
	UserProfile loginUser;
	private String commentText;
	
	LoadingDialog loadingDialog;

	BaseApplication baseApp;
	/**
	 * Taken from the "from_type" and "position" extras and passed unchanged to LikeTask.
	 */
	private String fromType;
	private int position;
	
	private ImageGridAdapter imageGridAdapter;

	/**
	 * The layout must be set before ViewInjector binds the fields, and initViews dereferences
	 * those fields, so this order is required.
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
	 * Handles clicks from the layout by view id; the like case re-reads the stored user on each
	 * tap, so a login made after the screen opened is seen.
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
			// finish removes this screen after home is started, so it is not left underneath in
			// the back stack.
			finish();
			break;

		case R.id.cart:
			// 购物车
			navigateTo(ShopCartActivity.class, null);
			break;

		case R.id.goods_layout:
			if (shareDetail != null) {
				// Passes the product id and an empty second argument to LikeTask's product
				// counterpart, LoadProductTask.
				new LoadProductTask(baseApp, context,shareDetail.getProductId(), "").execute();
			}
			break;

		case R.id.share_btn:
			// 分享按钮
			ShareDialogPopup popupDialog = new ShareDialogPopup(ShareMsgActivity.this,shareItem);
			// The popup is anchored to the view with id main, at bottom centre with no offset.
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
				// The login_type extra names this screen for the login flow.
				b.putString("login_type", "ShareMsgActivity");
				Intent i = new Intent(context, ChoiseLoginActivity.class);
				i.putExtras(b);
				startActivity(i);
			} else {
				new LikeTask(context, shareItem, loginUser, shareButton,shareCountText,fromType,position).execute();
			}
			break;

		case R.id.send:
			// The text is trimmed first, so a comment of only spaces counts as empty and is
			// refused.
			commentText = commentInput.getText().toString().trim();
			if (StringUtils.isEmpty(commentText)) {
				ToastUtils.showMessage(context, "评论内容不能为空");
				break;
			} else {
				// Each branch ends with its own break, so nothing falls through into the
				// comment_layout case.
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
	 * Sizes and fills the image grid; the column count follows the number of paths, while the
	 * adapter and the preview listener use items.
	 */
	final void setupImageGrid(ArrayList<String> paths,String[] items,ScrollGridView imageGrid2){
		int totalWidth = 0;
		
		// Example: if columnWidth is 240 and 2dp converts to 6px, then 2 or 4 images give 2 × 240
		// + 6 = 486px and 3 or 5–9 images give 3 × 240 + 2 × 6 = 732px, with one 2dp gap between
		// each pair of columns.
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
		// With no paths or more than nine, the width becomes 0 and the column count is left as it
		// was.
		default:
			totalWidth = 0;
			break;
		}
		// Replaces the grid's layout params, so its width is fixed while its height wraps the
		// rows.
		imageGrid2.setLayoutParams(new RelativeLayout.LayoutParams(totalWidth,RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		// A new adapter is built on every call and replaces the previous one.
		imageGridAdapter = new ImageGridAdapter(context, 0, items);
		
		imageGrid2.setAdapter(imageGridAdapter);

		// 图片点击预览
		imageGrid2.setOnItemClickListener(new ShareMsgItemClickListener(this, items));
	}
	
	/**
	 * Queued through addTextTask, so onDestroy cancels it along with the load tasks.
	 */
	private void submitComment(String commentText2) {
		addTextTask(new ShareMsgCommentTask(this, commentText2));
	}

	/**
	 * When offline it clears both loading indicators, the dialog and the refresh spinner, so
	 * neither stays up, then shows the failure toast; when online it queues the load task.
	 */
	final void loadShareInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			UiUtils.dismissDialog(loadingDialog);
			refreshLayout.setRefreshing(false);
			ToastUtils.showToast(context, R.string.connect_failed_txt);
		} else {
			addTextTask(new ShareMsgLoadTask(ShareMsgActivity.this));
		}
	}

	/**
	 * Called from onBottomReached; when offline it only shows a toast and leaves the dialog and
	 * spinner untouched.
	 */
	final void loadComments() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.connect_failed_txt);
		} else {
			addTextTask(new ShareMsgMoreTask(ShareMsgActivity.this));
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
		// Refreshes the login user and reloads the post every time the screen comes back to the
		// front, so the first load also starts here, after onCreate.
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

		// Screen width minus 120dp, split into three columns with integer division; for example,
		// 1080px minus 360px gives 720 / 3 = 240.
		columnWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dipToPx(context, 120.0)) / 3;
		loginUser = userStore.queryUser();
		
		loadingDialog = new LoadingDialog(context);
		// Shown before any task runs; loadShareInfo dismisses it when offline.
		UiUtils.showDialog(loadingDialog);

		imagePaths = new ArrayList<String>();
		comments = new ArrayList<UserProfile>();

		// The extras must be present; getInt returns 0 when "position" is absent.
		Bundle b = getIntent().getExtras();
		shareId = b.getString("share_id");
		
		fromType = b.getString("from_type");
		position = b.getInt("position");

		commentAdapter = new OrderItemAdapter(this, baseApp,comments);
		// The footer is added before setAdapter, which older ListView versions require.
		footerView = LayoutInflater.from(context).inflate(R.layout.progress,null);
		
		UiUtils.setRefreshColors(refreshLayout);
		commentList.addFooterView(footerView);
		commentList.setAdapter(commentAdapter);
		// Keeps the comment list from taking focus.
		commentList.setFocusable(false);
		
		//监听评论输入框
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		
		// Border callbacks drive comment paging, and the refresh listener drives reloads of the
		// post.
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
        
        // Runs after the back handling, so this slide animation replaces the default transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the tasks queued with addTextTask once the activity is destroyed.
		cancelTextTasks();
		
		activityHub.unregister(tag);
	}
	
	/**
	 * On each touch-down it hides the keyboard if the comment input has it open, then dispatches
	 * normally. Other actions skip any superclass override and go straight to the window, falling
	 * back to onTouchEvent when the window does not consume the event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (UiUtils.isKeyboardActive(commentInput)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// Hides the keyboard using the window token of the currently focused view.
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
