// Stands in for the old kotlinx.coroutines.experimental API: the experimental delay, handed on to
// kotlinx.coroutines 1.x.
package kotlinx.coroutines.experimental

/** Suspends the calling coroutine for [time] milliseconds without blocking its thread. */
suspend fun delay(time: Long) = kotlinx.coroutines.delay(time)
