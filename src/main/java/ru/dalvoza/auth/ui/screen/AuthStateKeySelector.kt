package ru.dalvoza.auth.ui.screen

import ru.dalvoza.auth.presentation.LinkPushProcessor

/**
 * A loading state with a next state keys as that next state's class.
 */
internal val AuthStateKeySelector: (LinkPushProcessor) -> Any = {
    val state: LinkPushProcessor = it

    if (state is LinkPushProcessor.PrintEventReady) state.nextState?.let { next -> next::class } ?: state::class
    else state::class
}
