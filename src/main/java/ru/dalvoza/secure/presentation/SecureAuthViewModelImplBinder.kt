/*
 * Connects the store's labels to the component's event flow, turning every label into exactly one
 * SecureAuthEvent. NextScreen and ToAuth pass through unchanged. Error labels become plain-text
 * messages whose text depends on which step failed.
 */
package ru.dalvoza.secure.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import message.DeliveryMessage
import ru.dalvoza.secure.R
import ru.dalvoza.secure.domain.SecureAuthStore
import ru.dalvoza.secure.presentation.SecureAuthViewModelImpl as SecureAuthComponentImpl

internal class SecureAuthViewModelImplBinder(private val component: SecureAuthComponentImpl) : Function1<BindingsBuilder, Unit> {
    override fun invoke(builder: BindingsBuilder) {
        with(builder) {
            // Maps store labels to screen events
            component.store.labels bindTo { label ->
                val event = when (label) {
                    SecureAuthStore.Label.NextScreen -> SecureAuthComponent.SecureAuthEvent.NextScreen
                    SecureAuthStore.Label.ToAuth -> SecureAuthComponent.SecureAuthEvent.ToAuth
                    is SecureAuthStore.Label.NotifyError -> {
                        // An entrance failure gives the wrong-PIN text and a repeat failure gives
                        // the mismatch text. The when has no else branch, so a new StepType must
                        // be handled here.
                        val message = when (label.stepType) {
                            SecureAuthStore.Label.NotifyError.StepType.Entrance -> {
                                DeliveryMessage.PlainText(component.secureAuthResourceManager.getFormattedString(R.string.wrong_pin))
                            }

                            SecureAuthStore.Label.NotifyError.StepType.Repeat -> {
                                DeliveryMessage.PlainText(component.secureAuthResourceManager.getFormattedString(R.string.re_enter_pin_mismatch))
                            }
                        }
                        SecureAuthComponent.SecureAuthEvent.NotifyError(message)
                    }
                }
                // emit is called inside the binding block, unlike the tryEmit used by the screen
                // callbacks, so it may wait until the event is accepted.
                component.events.emit(event)
            }
        }
    }
}
