/*
 * Makes a view act as a button to the settlement search screen: a touch-down opens it, and every
 * touch event is consumed.
 */
package com.valmeren.mine.ui.settlement

import android.view.MotionEvent
import android.view.View
import com.valmeren.base.util.RouteUtil

class SettlementTouchListener :View.OnTouchListener{
    override fun onTouch(v:View?, event: MotionEvent?): Boolean {
        if(event?.action == MotionEvent.ACTION_DOWN) RouteUtil.navigate("/mine/searchSettlement")
        return true
    }


}
