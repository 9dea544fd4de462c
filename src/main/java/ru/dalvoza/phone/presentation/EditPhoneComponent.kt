package ru.dalvoza.phone.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/** The phone edit screen: a phone field and the device contacts to pick a number from. */
interface EditPhoneComponent {

    fun state(): Value<EditPhoneState>

    /** One-off events for the host fragment. */
    fun eventFlow(): Flow<EditPhoneEvent>

    /** Back: the number typed (if it was changed and is not blank) is picked, else the screen is left. */
    fun onBackPressed()

    /** The contacts permission is granted: the phone book is read. */
    fun onContactsLoaded()

    sealed interface EditPhoneEvent {
        data object Dismissed : EditPhoneEvent

        data class PhoneSelected(val phone: String) : EditPhoneEvent
    }
}
