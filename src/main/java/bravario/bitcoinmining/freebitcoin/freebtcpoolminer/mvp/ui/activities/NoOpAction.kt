/*
 * Declares no-argument lambdas that do nothing, for any place that needs a () -> Unit but no work.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

/**
 * A statically allocated action that does nothing.
 */
val NoOpAction: () -> kotlin.Unit = {}
/**
 * Each of these is a separate value with the same empty body.
 */
val NoOpActionOne: () -> kotlin.Unit = {}
val NoOpActionTwo: () -> kotlin.Unit = {}
val NoOpActionThree: () -> kotlin.Unit = {}
val NoOpActionFour: () -> kotlin.Unit = {}
val NoOpActionFive: () -> kotlin.Unit = {}
val NoOpActionSix: () -> kotlin.Unit = {}
val NoOpActionSeven: () -> kotlin.Unit = {}
val NoOpActionEight: () -> kotlin.Unit = {}
val NoOpActionNine: () -> kotlin.Unit = {}
val NoOpActionTen: () -> kotlin.Unit = {}
val NoOpActionEleven: () -> kotlin.Unit = {}
