/*
 * Full-screen popup listing who joined a product period. The constructor inflates the layout, and
 * initViews fills the header and binds users to a grid adapter. loadUsers then starts a
 * LoadUsersTask that fills users through package-private fields, and bindClose wires the back
 * button. Both the back button and touches above or below the group container dismiss the popup.
 */
package com.pridalor.yyt.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import com.pridalor.shop.R;
import com.pridalor.yyt.adapter.SelectableStringAdapter;
import com.pridalor.yyt.entity.Product;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;

public class ParticipantPopup extends PopupWindow {
    private LayoutInflater inflater;
    private TextView closeButton;
    private TextView periodText;
    private TextView joinText;
    private GridView userGrid;
    /**
     * Hidden only by LoadUsersTask, once a result arrives.
     */
    SpinnerLoader loadingView;
    
    /**
     * Shared with LoadUsersTask, which appends to it; the adapter is built on this same list.
     */
    ArrayList<String> users;
    
    /**
     * item adapter
     */
    SelectableStringAdapter userAdapter;
    
    private Context context;
    View contentView;
    String eventId;
    Product event;

    public ParticipantPopup(Context context, String eventId, Product event) {
        this.context = context;
        this.eventId = eventId;
        this.event = event;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        contentView = inflater.inflate(R.layout.popup_event_participants, null);
        users = new ArrayList<String>();

        // Order matters: initViews creates the adapter and loading view that the task uses, and it
        // assigns closeButton before bindClose reads it.
        initViews();
        loadUsers();
        bindClose();
    }

    private void bindClose() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    private void initViews() {
        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#40000000"));
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        loadingView = (SpinnerLoader) contentView.findViewById(R.id.loading_view);
        periodText = (TextView) contentView.findViewById(R.id.participant_period);
        joinText = (TextView) contentView.findViewById(R.id.participant_joins);
        closeButton = (TextView) contentView.findViewById(R.id.back_button);
        
        periodText.setText("(第" + event.getQishu() + "期)" + event.getTitle());
        String message = "他参与了 " + event.getJoinCount() + " 人次";
        SpannableStringBuilder builder = new SpannableStringBuilder(message);  
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff6600"));
        // The prefix is five characters long, so the count starts at index 5; a count of "12" is
        // coloured over indices 5 to 7.
        builder.setSpan(redSpan, 5, 5 + event.getJoinCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        joinText.setText(builder);
        
        userGrid = (GridView) contentView.findViewById(R.id.photo_grid);
        userAdapter = new SelectableStringAdapter(context, users);
        userGrid.setAdapter(userAdapter);

        // The whole content view takes touches, so lifts above or below the grid area dismiss the
        // popup.
        contentView.setOnTouchListener(new OutsideTouchDismisser(this));
    }
    
    /**
     * 加载用户数据
     */
    private void loadUsers() {
        // Without a network only a toast is shown; users stays empty and the loading view stays
        // visible.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.network_is_not_available);
            return;
        }
        
        new LoadUsersTask(this).execute();
    }
}
