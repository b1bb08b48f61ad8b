/*
 * Extensions that fetch a ViewGroup's children by position and inflate a layout resource without
 * attaching it.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

val ViewGroup.firstChild: View
    get() {
        return getChildAt(0)
    }

val ViewGroup.thirdChild: View
    get() {
        return getChildAt(2)
    }

val ViewGroup.firstChildViewGroup: ViewGroup
    get() {
        // The cast throws if the first child is not itself a ViewGroup.
        return getChildAt(0) as ViewGroup
    }

fun Any.inflate(ctx: Context, res: Int, parent: ViewGroup): View {
    // Passing false uses parent only for layout params, so the caller adds the view.
    return LayoutInflater.from(ctx).inflate(res, parent, false)
}
