/*
 * Dismisses a ParticipantPopup when a touch on its content view lifts above or below the
 * group_container view.
 */
package com.pridalor.yyt.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.pridalor.shop.R;

class OutsideTouchDismisser implements View.OnTouchListener
{
    final ParticipantPopup source;

    OutsideTouchDismisser(ParticipantPopup popup)
    {
        this.source = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        View listOfPeople = source.contentView.findViewById(R.id.group_container);
        int top = listOfPeople.getTop();
        int bottom = listOfPeople.getBottom();
        // Example: with a top of 200 and a bottom of 900, a lift at y 950 dismisses the popup,
        // while a lift at 500 does not.
        int y = (int) event.getY();
        
        if (event.getAction() == MotionEvent.ACTION_UP)
        {

            if (y < top)
            {
                source.dismiss();
            }

            if (y > bottom)
            {
                source.dismiss();
            }
        }

        // Returns true for every event so the gesture stays with this listener up to ACTION_UP.
        return true;
    }
}
