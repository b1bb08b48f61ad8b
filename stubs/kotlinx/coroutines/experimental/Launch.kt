// Stands in for the old kotlinx.coroutines.experimental API: the experimental top-level launch,
// handed on to kotlinx.coroutines 1.x on GlobalScope.
package kotlinx.coroutines.experimental

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch as launchIn

/**
 * Starts [block] at once and returns its Job. The coroutine belongs to no scope (as the old
 * experimental launch did) and runs on Dispatchers.Default unless [context] says otherwise,
 * e.g. launch(UI) for the main thread.
 */
@OptIn(DelicateCoroutinesApi::class)
fun launch(
    context: CoroutineContext = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit
): Job = GlobalScope.launchIn(context, block = block)
