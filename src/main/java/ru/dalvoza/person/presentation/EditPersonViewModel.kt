package ru.dalvoza.person.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.profile.suggestions.PersonNameType

/** The person edit screen (EditPersonFragment). */
interface EditPersonViewModel {

    val models: Value<EditPersonState2<EditPersonState>>

    /** One-off actions for the fragment. */
    val effects: Flow<Effect>

    /** A first name picked on the name suggestions screen. */
    fun setFirstName(name: String)

    fun setLastName(name: String)

    fun setMiddleName(name: String)

    /** A phone number picked on the phone edit screen. */
    fun setPhone(phone: String)

    sealed interface Effect {
        data object Close : Effect

        data class OpenNameSuggestions(val name: String, val type: PersonNameType) : Effect

        data class OpenRecipientPicker(val phone: String) : Effect
    }

    /** Builds the view model of one screen (viewContext: the screen's InstanceKeeper). */
    fun interface Factory {
        fun create(viewContext: InstanceKeeper, personType: PersonType): EditPersonViewModel
    }
}
