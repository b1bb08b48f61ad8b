package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.ui.activities

/**
 * A statically allocated action that does nothing.
 */
val NoOpActionFive: () -> kotlin.Unit = {}
