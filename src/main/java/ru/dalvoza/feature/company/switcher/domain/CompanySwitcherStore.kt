package ru.dalvoza.feature.company.switcher.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.auth.ShortCompany

/**
 * The employee's companies and the switch to another one, as CompanySwitcherStoreFactory builds it.
 */
interface CompanySwitcherStore : Store<CompanySwitcherStore.Intent, CompanySwitcherStore.State, CompanySwitcherStore.Label> {

    sealed interface Intent {
        data object Retry : Intent
        data class SelectCompany(val company: ShortCompany) : Intent
    }

    sealed interface State {
        /** The company list is being loaded. */
        data object Loading : State

        data class Ready(val companies: List<ShortCompany>) : State

        /** The chosen company is being applied. */
        data class Selected(val company: ShortCompany) : State

        /** [previous] is the state the failure replaced; Retry restores it. */
        data class Error(val previous: State, val error: Throwable) : State
    }

    sealed interface Label {
        /** The screen is done and should close. */
        data object Exit : Label
    }
}
