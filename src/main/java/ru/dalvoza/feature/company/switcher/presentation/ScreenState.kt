/*
 * UI states of the switcher screen; Error and Ready carry callbacks that send intents back to the
 * store.
 */
package ru.dalvoza.feature.company.switcher.presentation

import ru.dalvoza.domain.auth.ShortCompany

public sealed interface ScreenState {

    object LoadingState : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState

    data class Ready(
        val companies: List<ShortCompany>,
        val onCompanyClick: (ShortCompany) -> Unit
    ) : ScreenState
}
