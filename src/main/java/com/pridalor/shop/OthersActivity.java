/*
 * Runs a secondary menu screen: update check, help page, app-store rating, about page and cache
 * clearing, plus a user header. onCreate stores the context and calls initGestureDetector, which
 * looks up views, installs OthersUpdateHandler as uiHandler and creates the UpdateManager and
 * loading dialog. Each onResume recomputes the storage size shown and rebinds the current user to
 * the header, while doClick2 routes taps by view id.
 */
package com.pridalor.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridalor.yyt.base.BaseActivity2;
import com.pridalor.yyt.base.UpdateManager;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.CacheUtils;
import com.pridalor.yyt.util.NetworkUtils;
import com.pridalor.yyt.util.ToastUtils;
import com.pridalor.yyt.util.UiUtils;
import com.pridalor.yyt.widget.dialog.LoadingDialog;

import java.io.File;

public class OthersActivity extends BaseActivity2<String> {

    UpdateManager cacheHelper;
    LoadingDialog loadingDialog7;
    private Button loginButton;
    private Button logoutButton;
    private TextView nameView;
    private ImageView avatarView;

    private TextView cacheSizeView;
    private Context context;

    /**
     * 取得文件夹大小
     */
    private long getDirSize(File file) {
        //判断文件是否存在
        if (file == null || !file.exists()) {
            // A null, missing or non-directory argument counts as 0 bytes, so sizes are only
            // summed when the argument is a directory.
            return 0;
        }
        //不是目录
        if (!file.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = file.listFiles();
        // Adds regular files directly and recurses into everything else, so a null or missing
        // entry recurses and adds 0. For example, a directory holding files of 10 and 20 bytes
        // plus a subdirectory with a 5-byte file totals 35.
        for (File f : files) {
            if (f != null && f.exists() && !f.isDirectory()) {
                dirSize += f.length();
            } else {
                dirSize += getDirSize(f);
            }
        }
        return dirSize;
    }

    private void initListener() {
        uiHandler = new OthersUpdateHandler(this, this);
    }

    private void loadData() {
        // The update check is queued only with a network; otherwise a toast is shown and nothing
        // is queued.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast(R.string.global_net_error);
        } else {
            this.addDataTask(new OthersUpdateCheckTask(this));
        }
    }

    protected void initGestureDetector() {
        TextView txtTitle = (TextView) this.findViewById(R.id.txt_header_others);
        txtTitle.setText(R.string.title_others);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        avatarView = (ImageView) findViewById(R.id.user_portrait);
        loginButton = (Button) findViewById(R.id.btn_login);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        nameView = (TextView) findViewById(R.id.text_account);//账户名
        cacheSizeView = (TextView) this.findViewById(R.id.others_cache_size_text);

        initListener();

        cacheHelper = new UpdateManager(this);
        loadingDialog7 = new LoadingDialog(this);
    }

    public void doClick2(View v) {
        switch (v.getId()) {
            case R.id.others_update_button:
                loadData();
                break;

            case R.id.others_like_button:
                openActivity(PosterActivity.class, null);
                break;

            case R.id.others_help_button:
                Intent helpIntent = new Intent();
                helpIntent.putExtra("web_title", "帮助中心");
                helpIntent.putExtra("web_url", ApiUrls.aboutUrl);
                helpIntent.setClass(this, MainWebViewActivity.class);
                this.startActivity(helpIntent);
                break;

            case R.id.others_comment_button:
                // Opens this package's page in whatever app handles market URIs. resolveActivity
                // is checked first because starting an intent that no activity handles throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                if (goMarket.resolveActivity(getPackageManager()) != null) {
                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goMarket);
                } else {
                    // context is assigned in onCreate, so it is set by the time a click arrives.
                    ToastUtils.showMessage(context, "检测到您的手机没有应用市场，无法评分");
                }
                break;
            case R.id.others_comment_button_1:
                openActivity(AboutUsActivity.class, null);
                break;
            case R.id.others_cache_size_layout:
                // Clears both caches, then measures the internal and external cache directories
                // again to show what remains.
                CacheUtils.clearInternal(this);
                CacheUtils.clearExternal(this);
                long fileSize = getDirSize(this.getCacheDir()) + getDirSize(this.getExternalCacheDir());
                String size = UiUtils.formatFileSize(fileSize);
                this.cacheSizeView.setText(size);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);

        context = this;
        initGestureDetector();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume the total covers the files directory as well as both cache directories.
        long fileSize = getDirSize(this.getFilesDir()) + getDirSize(this.getCacheDir())
                + getDirSize(this.getExternalCacheDir());
        String size = UiUtils.formatFileSize(fileSize);
        this.cacheSizeView.setText(size);

        // Re-reads the user each time, so a login or logout done on another screen shows here on
        // return.
        currentUser = userStore.queryUser();
        UiUtils.bindUserHeader(currentUser, this, avatarView, loginButton, logoutButton, nameView);
    }
}
