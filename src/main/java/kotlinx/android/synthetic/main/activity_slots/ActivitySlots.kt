// Stands in for the view properties the kotlin-android-extensions plugin generated from
// res/layout/activity_slots.xml (no such plugin is served for a Kotlin that reads android-all 15):
// one Activity extension per view id its activity uses, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_slots

import android.app.Activity
import android.widget.ScrollView
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R

val Activity.tvRepresentActivitySatoshi: TextView
    get() = findViewById(R.id.tvRepresentActivitySatoshi)

val Activity.tvSatoshi: TextView
    get() = findViewById(R.id.tvSatoshi)

val Activity.tvMoreSatoshiSlots: TextView
    get() = findViewById(R.id.tvMoreSatoshiSlots)

val Activity.tvSlotsActivityTimer: TextView
    get() = findViewById(R.id.tvSlotsActivityTimer)

val Activity.svleftSlot: ScrollView
    get() = findViewById(R.id.svleftSlot)

val Activity.svCenterSlot: ScrollView
    get() = findViewById(R.id.svCenterSlot)

val Activity.svrightSlot: ScrollView
    get() = findViewById(R.id.svrightSlot)
