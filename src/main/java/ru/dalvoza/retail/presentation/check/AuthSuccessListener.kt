/*
 * Runs the wrapped callback only for a successful auth result and ignores every other state.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.auth.router.ResultState

private class AuthSuccessListener(
    private val onSuccess: () -> Unit,
) : (ResultState) -> Unit {
    override fun invoke(state: ResultState) {
        if (state is ResultState.ResultSuccess) onSuccess()
    }
}
