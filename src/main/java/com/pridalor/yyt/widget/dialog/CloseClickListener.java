/*
 * Click handler for a ParticipantPopup that dismisses it when the clicked view is the back button;
 * clicks on other ids do nothing.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.View;

import com.pridalor.shop.R;

class CloseClickListener implements View.OnClickListener
{
    final ParticipantPopup source;

    CloseClickListener(ParticipantPopup popup)
    {
        this.source = popup;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.back_button:
            source.dismiss();
            break;
        }
    }
}
