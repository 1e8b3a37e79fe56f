/*
 * Fetches a product's participant list off the main thread and feeds it back into a
 * ParticipantPopup. The request URL is built from the popup's eventId and event, and the result
 * fills the popup's shared users list and adapter.
 */
package com.pridalor.yyt.widget.dialog;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pridalor.yyt.util.ApiUrls;
import com.pridalor.yyt.util.UiUtils;

class LoadUsersTask extends AsyncTask<Void, Void, String> {
    final ParticipantPopup source;
    
    LoadUsersTask(ParticipantPopup source) {
        this.source = source;
    }
    
    @Override  
    protected void onPreExecute() {
        super.onPreExecute();
    }  

    @Override
    protected String doInBackground(Void... params) {
        // Example: eventId "12" and an event id of "34" give fetchNosUrl + "12/34".
        return UiUtils.httpGetText(ApiUrls.fetchNosUrl + source.eventId + "/" + source.event.getId());
    }
    
    @Override  
    protected void onPostExecute(String result) {
        parseResult(result);
    }

    protected void parseResult(String result) {
        super.onPostExecute(result); 

        try {
            // Hidden before parsing starts, so the spinner goes away even when the text cannot be
            // parsed.
            source.loadingView.setVisibility(View.GONE);
            
            JSONObject obj = new JSONObject(result);
            // Expects an object whose "data" array holds plain strings; each one is appended to
            // the popup's users list.
            JSONArray dataArray = obj.getJSONArray("data");
            
            for (int i=0;i < dataArray.length();i++) {
                String user = dataArray.getString(i);
                source.users.add(user);
                source.userAdapter.setSelected(source.event.getWinnerCode());
                source.userAdapter.setItems(source.users);
            }
            
        } catch (Exception e) {
        }    
    }    
}
