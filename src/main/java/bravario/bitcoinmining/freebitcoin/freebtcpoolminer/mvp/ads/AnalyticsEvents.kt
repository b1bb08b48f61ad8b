/*
 * Holds the string constants used as event names, parameter keys and values, and sends them
 * through YandexMetrica. reportEventWithParam wraps one key and value in a single-entry map, and
 * reportEvent sends the bare event name.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ads

import com.yandex.metrica.YandexMetrica

object AnalyticsEvents {

    private val interstitialType = "INTERSTITIAL"
    /**
     * These fields are var, so any caller can change a name that every later event then uses.
     */
    var offerType = "OFFER"
    var videoType = "VIDEO"
    var openType = "OPEN"
    var rewardType = "REWARD"
    private val withdrawType = "WITHDRAW"
    var redeemType = "REDEEM"
    var inviteType = "INVITE"
    var moOffersType = "MOOFFERS"
    var adColonyType = "ADCOLONY"
    private val amountKey = "AMOUNT"
    var offerToroType = "OFFERTORO"

    var vungleType = "VUNGLE"
    var fyberType = "FYBER"
    var unityType = "UNITY"
    var ratedType = "RATED"
    var gameBoostType = "GAME_BOOST"
    var notificationType = "NOTIFICATION"

    /**
     * For example ("VIDEO", "ADCOLONY", "REWARD") sends event VIDEO with {ADCOLONY: REWARD}.
     */
    fun reportEventWithParam(event: String, paramKey: String, paramValue: String) {
        val map = HashMap<String, Any>()
        map[paramKey] = paramValue
        YandexMetrica.reportEvent(event, map)
    }

    fun reportEvent(event: String) {
        YandexMetrica.reportEvent(event)
    }
}
