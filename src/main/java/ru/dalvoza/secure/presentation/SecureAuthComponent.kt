/*
 * Contract for the secure auth screen: a Value of screen states to render, and a Flow of one-off
 * events such as navigation or error messages.
 */
package ru.dalvoza.secure.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import message.DeliveryMessage

interface SecureAuthComponent {

    val screenStates: Value<ScreenState>

    val events: Flow<SecureAuthEvent>

    sealed interface SecureAuthEvent {
        data object ToAuth : SecureAuthEvent

        data object BiometricSignIn : SecureAuthEvent

        data object NextScreen : SecureAuthEvent

        data class NotifyError(val errorText: DeliveryMessage) : SecureAuthEvent
    }

}
