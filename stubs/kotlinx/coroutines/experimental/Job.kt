// Stands in for the old kotlinx.coroutines.experimental API (no longer usable from Kotlin that
// reads android-all 15); the experimental Job is simply kotlinx.coroutines 1.x's Job.
package kotlinx.coroutines.experimental

typealias Job = kotlinx.coroutines.Job
