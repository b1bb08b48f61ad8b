// Stands in for the old kotlinx.coroutines.experimental API: the experimental android UI
// dispatcher, handed on to kotlinx.coroutines 1.x's Dispatchers.Main (kotlinx-coroutines-android).
package kotlinx.coroutines.experimental.android

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** Dispatches onto the Android main thread. */
val UI: MainCoroutineDispatcher
    get() = Dispatchers.Main
