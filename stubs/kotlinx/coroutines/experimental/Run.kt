// Stands in for the old kotlinx.coroutines.experimental API: the experimental run(context),
// handed on to kotlinx.coroutines 1.x's withContext.
package kotlinx.coroutines.experimental

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs [block] in [context] (e.g. run(UI) { ... } on the main thread) and returns its result. */
suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)
