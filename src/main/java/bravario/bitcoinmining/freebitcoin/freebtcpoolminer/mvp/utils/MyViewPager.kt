package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/** A ViewPager that ignores all touch input, so pages change only from code. */
class MyViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Returning false means this pager never claims a gesture, so touches pass through to its
     * child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false leaves touches unconsumed, so a drag never scrolls between pages.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
