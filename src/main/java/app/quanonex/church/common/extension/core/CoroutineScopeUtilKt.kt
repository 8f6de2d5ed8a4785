/*
 * Coroutine helpers. One builds a debounced callback. The others launch work whose body runs
 * inside a supervisorScope, with one variant returning the launched Job.
 */
package app.quanonex.church.common.extension.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Returns a function that calls the [destinationFunction] with a pause of [timeMillis].
 * Subsequent calls reset the timer, effectively debouncing the calls to the
 * [destinationFunction]
 */
fun debounceHandler(
    timeMillis: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: () -> Unit
): () -> Unit {
    // Captured by the returned lambda, so every call to that lambda shares this one pending job.
    var job: Job? = null
    return {
        // Cancelling the pending job means only the last call in a burst runs. With 300 ms and
        // calls at 0 and 200 ms, the target runs once, at 500 ms.
        job?.cancel()
        job = coroutineScope.launch {
            delay(timeMillis)
            destinationFunction.invoke()
        }
    }
}

fun CoroutineScope.launchWithSupervisorScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    this.launchWithSupervisorScopeAndReturnJob(context, start, block)
}

fun CoroutineScope.launchWithSupervisorScopeAndReturnJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // In a supervisorScope, a failing child launched by block does not cancel its siblings.
    val newCoroutineScopeBlock: suspend CoroutineScope.() -> Unit = {
        supervisorScope {
            block()
        }
    }
    // The Job is returned so callers can cancel or join the work.
    return launch(context, start, newCoroutineScopeBlock)
}
