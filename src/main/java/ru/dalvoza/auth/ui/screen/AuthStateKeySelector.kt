/*
 * Keys a state by its class, unwrapping Loading to its nextState's class, so Loading(CodeInput)
 * and CodeInput share a key.
 */
package ru.dalvoza.auth.ui.screen

import ru.dalvoza.auth.presentation.AuthScreenState

internal val AuthStateKeySelector: (AuthScreenState) -> Any = {
    val state: AuthScreenState = it

    if (state is AuthScreenState.Loading) state.nextState?.let { next -> next::class } ?: state::class
    else state::class
}
