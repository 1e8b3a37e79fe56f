/*
 * Loads one shared item's detail and fills the activity's header with it. onPreExecute copies the
 * app's longitude and latitude into the activity, and doInBackground posts them to the content
 * URL. onPostExecute parses the reply into text, avatar, image grid and share icon, then resets
 * paging and starts the comment load.
 */
package com.pridalor.shop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.ImageLoaderHelper;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

class ShareMsgLoadTask extends AsyncTask<Void, Integer, String> {
		
	final ShareMsgActivity activity;

    ShareMsgLoadTask(ShareMsgActivity activity) {
        this.activity = activity;
    }

	protected String fetchShareMsg(Void... arg0)
        {
            String url = "";
            // Signed-out visitors are sent as uid 0. For share id 12 and user id 5 the URL ends in
            // "12/?&uid=5".
            if(activity.loginUser == null){
            	 url = ApiUrls.itemShareContentUrl + activity.shareId + "/?&uid=" + 0;
            }else{
            	 url = ApiUrls.itemShareContentUrl + activity.shareId + "/?&uid=" + activity.loginUser.getUserId();
            }
            Map<String, String> params = new HashMap<String, String>();
            // If either coordinate is missing, both are sent as empty strings.
            if(activity.shareTitle != null && activity.shareContent != null){
            	params.put("longitude", activity.shareTitle);
            	params.put("latitude", activity.shareContent);
            }else{
            	params.put("longitude", "");
            	params.put("latitude", "");
            }
            return activity.shareService.post(url, params);
        }

        protected void showShareMsg(String result)
        {
            super.onPostExecute(result);
            activity.refreshLayout.setRefreshing(false);
            UiUtils.dismissDialog(activity.loadingDialog);
            // The lines below assume the parsed item, its user, its category and its tag list are
            // all non-null. A null at any of these steps throws on the UI thread.
            activity.shareItem = activity.dataManager.parseCommentDetail(result);
            activity.shareItem.setId(activity.shareId);
            activity.imagePaths = activity.shareItem.getTags();
            String[] images = activity.shareItem.getImages();
            activity.shareInfo = activity.shareItem.getUser();
            activity.shareDetail = activity.shareItem.getCategory();
            // For period 7 and title "Cup", the label reads "(第7期)Cup".
            activity.nicknameText.setText("(第"+activity.shareDetail.getPeriodNumber()+"期)"+activity.shareDetail.getTitle());
            ImageLoaderHelper.displayImage(activity.context, activity.avatarView, activity.shareInfo.getEmail());
            activity.contentText.setText(activity.shareInfo.getMobile());
            activity.timeText.setText(activity.shareItem.getContent());
            activity.likeCountText.setText(activity.shareItem.getPhone());
            activity.shareCountText.setText(activity.shareItem.getStatus());
            activity.authorText.setText(activity.shareItem.getCreateTime());
            // A city value of "no" is shown as blank text.
            activity.shareTypeText.setText("no".equals(activity.shareItem.getCity()) ? "" : activity.shareItem.getCity());
            // The header holding the image grid is shown only when the tag list has entries.
            // setupImageGrid receives both the tag list and the images array.
            if (activity.imagePaths.size() > 0)
            {
                activity.headerLayout.setVisibility(View.VISIBLE);
                activity.setupImageGrid(activity.imagePaths, images, activity.imageGrid);
            }
            else
            {
                activity.headerLayout.setVisibility(View.GONE);
            }
            // An address value of "no" selects the grey share-off icon. Any other value selects
            // the blue icon.
            if("no".equals(activity.shareItem.getAddress())){
            	activity.shareButton.setImageResource(R.drawable.icon_share_off);
            	activity.shareCountText.setTextColor(Color.parseColor("#A8A8A8"));
            }else{
            	activity.shareButton.setImageResource(R.drawable.icon_share);
            	activity.shareCountText.setTextColor(Color.parseColor("#189CFB"));
            }
            // Paging is reset and the old comments are cleared before loadComments, so this item's
            // comments start at page 1, the page number ShareMsgMoreTask puts in its URL.
            activity.pageNo = 1;
            if(activity.comments != null && activity.comments.size() > 0){
            	activity.comments.clear();
            	activity.commentAdapter.setItems(activity.comments);
            }
            activity.loadComments();
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetchShareMsg(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showShareMsg(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // shareTitle holds the longitude and shareContent holds the latitude, matching the request
            // keys above.
            activity.shareTitle = activity.app.getLocation().getLongitude();
            activity.shareContent = activity.app.getLocation().getLatitude();
        }
    }
