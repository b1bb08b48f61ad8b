/*
 * Drives the account screen of a HistoryView: referral revenue, invited count and its achievement,
 * the personal invite code, entering someone else's code, and the pool-change timer.
 * loadReferralRevenue and loadInvites run as a chain, so the second request goes out only after
 * the first has answered or failed. Both paths end with the view showing stored details. Server
 * answers are cached through dataManager under string keys that later calls read back, such as
 * "ref_daily_revenue", "invited_zaebalas" and "has_code_been_entered".
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.presenter

import android.util.Log
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads.AnalyticsEvents
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api.NetworkClock
import bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.views.HistoryView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountPresenter : BasePresenter<HistoryView> () {

    private val clock = NetworkClock()

    fun loadReferralRevenue(){
        // Both outcomes end in loadInvites, so the two requests never run at once.
        dataManager.invitedRevenue.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                // A null body is sent down the failure path, so it is logged and the cached
                // revenue is left as it was.
                if (response?.body() == null) return onFailure(call, null)
                Log.d("SERVERREFFER",response?.body().toString())
                view.showReferralRevenue(response?.body().toString())
                // Cached as text; ReceiverReferal falls back to this key when its own request
                // fails.
                dataManager.put(response?.body().toString(),"ref_daily_revenue")
                loadInvites()
            }

            override fun onFailure(call: Call<String?>?, t: Throwable?) {
                Log.d("SERVERREFFER","ERROR")
                loadInvites()
            }
        })
    }

    private fun loadInvites(){
        dataManager.invitedCount.enqueue(object : Callback<String> {

            // The snapshot is taken when the callback object is built, before the request goes
            // out, so the response is compared with the count stored before it.
            val currentCount: Int = dataManager.readInt("invited_zaebalas")

            override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                // Only a body that parses as an Int is accepted; a null body or one like "abc"
                // takes the failure path.
                if (response?.body()?.toIntOrNull() == null) return onFailure(call, null)
                view.showInvitedCount(response?.body().toString())
                dataManager.put(response?.body().toString().toInt(),"invited_zaebalas")
                // The achievement advances only when the count grew since the snapshot and is now
                // exactly 1, 4 or 9. A jump past one of them, e.g. from 3 to 5, does not trigger it.
                if (dataManager.readInt("invited_zaebalas") > currentCount && (dataManager.readInt("invited_zaebalas") == 1 || dataManager.readInt("invited_zaebalas") == 4 || dataManager.readInt("invited_zaebalas") == 9)) {
                    dataManager.advanceInvitedAchievement()
                    view.showAchievement(dataManager.getAchievement(39))
                }
                // The event fires on any growth, not only at 1, 4 or 9. Going from 4 to 5 reports
                // it but grants no achievement.
                if (dataManager.readInt("invited_zaebalas") > currentCount)  AnalyticsEvents.reportEvent(AnalyticsEvents.inviteType)
                // These details come from stored values rather than this response, which is why
                // the failure path can show the same panel.
                view.showDetails(dataManager.readInt("participants_amount").toString(), dataManager.readString("pool_daily"), dataManager.readInt("local_vids").toString(), dataManager.readString("user_daily_reward"))
            }

            override fun onFailure(call: Call<String?>?, t: Throwable?) {
                view.showRequestError()
                view.showDetails(dataManager.readInt("participants_amount").toString(), dataManager.readString("pool_daily"), dataManager.readInt("local_vids").toString(), dataManager.readString("user_daily_reward"))
            }
        })
    }

    fun sharePersonalCode(){
        // The server is asked only when no code is stored. Any stored value other than "UPDATE
        // ME!" or empty is shown without a request.
        if (dataManager.readString("personal_coin") == "UPDATE ME!" || dataManager.readString("personal_coin") == "") {
            dataManager.invite.enqueue(object: Callback<String> {
                override fun onFailure(call: Call<String?>?, t: Throwable?) {
                    view.showRequestError()
                }

                override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                    // An empty or null body counts as an error; any other string is handed to the
                    // view as the code.
                    if (response?.body() != "" && response?.body() != null) {
                        view.sharePersonalCode(response?.body())
                    } else {
                        view.showRequestError()
                    }
                }
            })
        } else {
            view.sharePersonalCode(dataManager.readString("personal_coin"))
        }
    }

    fun onCodeCheck(){
        if (dataManager.readFlag("has_code_been_entered")) {
            view.showPoolSwitch()
        } else {
            view.enableCodeEntry()
        }
    }

    /**
     * Only a body of exactly "true" validates the code. A null body compares as false, because
     * Kotlin's equals on a nullable String returns false for null.
     */
    fun submitCode(code: String){
        dataManager.checkInvite(code).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String?>?, response: Response<String?>?) {
                if (response?.body().equals("true")) {
                    view.onCodeValidated()
                    addCoins(3000)
                    // Once this flag is set, onCodeCheck shows the pool switch instead of code
                    // entry.
                    dataManager.put(true,"has_code_been_entered")
                } else {
                    view.showRequestError()
                }
            }

            override fun onFailure(call: Call<String?>?, t: Throwable?) {
                view.showRequestError()
            }
        })
    }

    /**
     * The change is due once more than 30 days (2,592,000,000 ms) have passed since
     * "change_pool_time". With now at 3,000,000,000 it is due for any stored time below
     * 408,000,000. The L keeps the product in Long, since the value exceeds Int's maximum of
     * 2,147,483,647.
     */
    fun isPoolChangeDue() = clock.currentTimeMillis() - 30L*24*60*60*1000 > dataManager.readLong("change_pool_time")

}
