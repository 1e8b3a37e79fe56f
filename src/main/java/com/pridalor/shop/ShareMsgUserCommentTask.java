/*
 * Sends a comment on a share from the user screen and reloads that screen on success. The worker
 * posts the share id, the text and the login user's id and key to the comment URL. On the UI
 * thread the keyboard and dialog are hidden and the JSON "state" is checked. Only "ok" clears the
 * input and the comments, sets pageNo to 1 and calls loadShareInfo.
 */
package com.pridalor.shop;

import android.os.AsyncTask;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

class ShareMsgUserCommentTask extends AsyncTask<Void, Integer, String> {
	/**
	 * Text of the comment, set once in the constructor and posted as "content".
	 */
	private final String content;
	
	final ShareMsgUserActivity activity;

    ShareMsgUserCommentTask(ShareMsgUserActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }
    
    protected String postShareMsgUserComment(Void... arg0)
        { 
            String url = ApiUrls.commentUrl;
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", activity.shareId);
            params.put("content", content);
            // This needs a non-null loginUser, since its id and key are read on the worker
            // thread.
            params.put("uid", activity.loginUser.getUserId());
            params.put("key", activity.loginUser.getKey());
            return activity.shareService.post(url, params);
        }

        protected void handleShareMsgUserCommentResult(String result)
        {
            super.onPostExecute(result);
            UiUtils.hideKeyboard(activity, activity.commentInput);
            UiUtils.dismissDialog(activity.loadingDialog);
            try{
                JSONObject jsonObject = new JSONObject(result);
                // A missing "state" gives an empty string, which fails the check, so a reply
                // without it shows nothing.
                String value = jsonObject.has("state") ? jsonObject.getString("state") : "";
                if (!StringUtils.isEmpty(value) && "ok".equals(value))
                {
                	activity.showMessage("评论成功");
                	activity.commentInput.setText("");
                	// The comments are cleared and the adapter refreshed before the reload, so the
                	// reload starts from page 1 with an empty list.
                	activity.comments.clear();
                	activity.commentAdapter.setItems(activity.comments);
                	activity.pageNo=1;
                	activity.loadShareInfo();
                }
            }catch (Exception e){
            	// Parse failures are logged without any message to the user.
            	UiUtils.logException(e);
            	
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return postShareMsgUserComment(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleShareMsgUserCommentResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UiUtils.showDialog(activity.loadingDialog);
        }
    }
