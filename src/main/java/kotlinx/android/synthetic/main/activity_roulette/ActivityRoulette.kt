// Stands in for the view properties the kotlin-android-extensions plugin generated from
// res/layout/activity_roulette.xml (no such plugin is served for a Kotlin that reads android-all 15):
// one Activity extension per view id its activity uses, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_roulette

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.R

val Activity.tvRepresentActivitySatoshi: TextView
    get() = findViewById(R.id.tvRepresentActivitySatoshi)

val Activity.tvSatoshi: TextView
    get() = findViewById(R.id.tvSatoshi)

val Activity.ivRoulette: ImageView
    get() = findViewById(R.id.ivRoulette)

val Activity.tvMoreSatoshiRoulette: TextView
    get() = findViewById(R.id.tvMoreSatoshiRoulette)
