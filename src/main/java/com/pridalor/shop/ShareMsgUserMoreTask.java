/*
 * Appends the next page of comments on the user screen. Before the request, onPreExecute attaches
 * the footer if it is absent and shows the dialog. The worker then GETs the page at pageNo, 10 per
 * page. When the request returns, the comments are added, pageNo is advanced, and the footer is
 * dropped once a page comes back short or empty.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.entity.UserProfile;
import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.ArrayList;

class ShareMsgUserMoreTask extends AsyncTask<Void, Integer, String> {

	final ShareMsgUserActivity activity;

    ShareMsgUserMoreTask(ShareMsgUserActivity activity) {
        this.activity = activity;
    }

    protected String buildShareMsgUserMoreUrl(Void... arg0)
        {
            // Share id 12 and page 3 give a URL ending in "12/3/10".
            String url = ApiUrls.itemShareCommentUrl + activity.shareId + "/" + activity.pageNo + "/" +   10;
            return UiUtils.httpGetText(url);
        }

        protected void appendShareMsgUsers(String result)
        {
            super.onPostExecute(result);
            UiUtils.dismissDialog(activity.loadingDialog);
            ArrayList<UserProfile> comments = activity.dataManager.parseCommentUsers(result);
            if (comments != null && comments.size() > 0)
            {
                activity.comments.addAll(comments);
                activity.commentAdapter.setItems(activity.comments);
                // pageNo moves on only after a non-empty page, so a failed or empty load repeats
                // the same page next time.
                activity.pageNo++;
                // Fewer than 10 comments, for example 6, marks the last page and removes the
                // footer.
                if (comments.size() < 10 && activity.commentList.getFooterViewsCount() > 0)
                {
                	activity.commentList.removeFooterView(activity.footerView);
                }
              
            }
            else
            {
                // Removal is guarded by the footer count, so an already removed footer is not
                // removed again.
                if (activity.commentList.getFooterViewsCount() > 0)
                {
                	activity.commentList.removeFooterView(activity.footerView);
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return buildShareMsgUserMoreUrl(params);
        }

        @Override
        protected void onPostExecute(String result) {
            appendShareMsgUsers(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (activity.commentList.getFooterViewsCount() == 0)
            {
            	activity.commentList.addFooterView(activity.footerView);
            }
            UiUtils.showDialog(activity.loadingDialog);
        }
    }
