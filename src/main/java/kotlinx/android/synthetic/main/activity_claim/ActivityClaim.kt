// Stands in for the view properties the kotlin-android-extensions plugin generated from
// res/layout/activity_claim.xml (no such plugin is served for a Kotlin that reads android-all 15):
// one Activity extension per view id its activity uses, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_claim

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R

val Activity.tvRepresentActivitySatoshi: TextView
    get() = findViewById(R.id.tvRepresentActivitySatoshi)

val Activity.tvSatoshi: TextView
    get() = findViewById(R.id.tvSatoshi)

val Activity.ivRepresentActivityBackSat: ImageView
    get() = findViewById(R.id.ivRepresentActivityBackSat)

val Activity.btnClaimActivityFreeCoins: Button
    get() = findViewById(R.id.btnClaimActivityFreeCoins)

val Activity.tvClaimActivityTimer: TextView
    get() = findViewById(R.id.tvClaimActivityTimer)

val Activity.pbClaimActivity: ProgressBar
    get() = findViewById(R.id.pbClaimActivity)
