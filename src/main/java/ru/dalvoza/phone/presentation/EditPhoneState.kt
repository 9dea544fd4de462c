package ru.dalvoza.phone.presentation

import androidx.compose.runtime.Stable
import ru.pridano.design.compose.designsystem.BaseContactModel
import ru.pridano.design.compose.designsystem.TextFieldState

/** What the phone edit screen (EditPhoneScreen) shows. */
@Stable
sealed interface EditPhoneState {

    /** The phone book could not be read. */
    data class ErrorState(val title: String, val description: String) : EditPhoneState

    data object LoadingState2 : EditPhoneState

    /**
     * The phone field and the contacts whose number contains the digits typed so far; a tap on a
     * contact picks its number.
     */
    data class ReadyState(
        val phoneField: TextFieldState,
        val contacts: List<BaseContactModel>,
        val onContactClick: (BaseContactModel) -> Unit,
    ) : EditPhoneState
}
