package ru.dalvoza.util

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * A StateFlow derived from two others without a scope of its own: [value] is computed from their
 * current values on each read, and collectors get [transform] of every change, without repeats.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class CombinedStateFlow<A, B, R>(
    private val first: StateFlow<A>,
    private val second: StateFlow<B>,
    private val transform: (A, B) -> R,
) : StateFlow<R> {

    override val value: R
        get() = transform(first.value, second.value)

    override val replayCache: List<R>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        combine(first, second, transform).distinctUntilChanged().collect(collector)
        // Both sources are state flows and never complete, so this is not reached in practice.
        awaitCancellation()
    }
}

/** Combines two state flows into one, see [CombinedStateFlow]. */
fun <A, B, R> combineState(
    first: StateFlow<A>,
    second: StateFlow<B>,
    transform: (A, B) -> R,
): StateFlow<R> = CombinedStateFlow(first, second, transform)
