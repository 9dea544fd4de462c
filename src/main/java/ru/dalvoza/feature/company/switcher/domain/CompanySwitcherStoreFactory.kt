/*
 * Builds an MVIKotlin store that loads the employee's companies and switches the current company.
 * The bootstrapper sends one CompanyChanged action at start, and the executor answers that action
 * by looking at the current state: Loading starts a load and Selected starts the switch. Each
 * intent first changes the state and then forwards the same action, which reruns that state-driven
 * step. The reducer either replaces the state outright or wraps it in Error, keeping the
 * interrupted state for Retry.
 */
package ru.dalvoza.feature.company.switcher.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import appinfo.ApplicationInfo
import ru.dalvoza.domain.Result2
import qa.CompanyDataSource
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.ShortCompany
import ru.dalvoza.domain.auth.employee.ChangeCompany
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Label
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.State

internal class CompanySwitcherStoreFactory(
    private val storeFactory: StoreFactory,
    private val applicationInfo: ApplicationInfo,
    private val authDataSource: AuthDataSource,
    private val changeCompany: ChangeCompany,
    private val companyDataSource: CompanyDataSource
) {

    /**
     * Each call builds a new store that starts in Loading, wrapped in an anonymous object that
     * delegates every Store member to the library store.
     */
    fun create(): CompanySwitcherStore {
        return object : CompanySwitcherStore,
            Store<CompanySwitcherStore.Intent, State, Label> by storeFactory.create<CompanySwitcherStore.Intent, CompanySwitcherAction, CompanySwitcherMessage, State, Label>(
                initialState = State.Loading,
                bootstrapper = BootstrapperImpl(),
                executorFactory = { ExecutorImpl() },
                reducer = ReducerImpl
            ) {}
    }

    private sealed interface CompanySwitcherMessage {
        class StateMessage(val newState: State) : CompanySwitcherMessage
        class ErrorMessage(val err: Throwable) : CompanySwitcherMessage
    }

    private sealed interface CompanySwitcherAction {
        object CompanyChanged : CompanySwitcherAction
    }

    private inner class BootstrapperImpl : CoroutineBootstrapper<CompanySwitcherAction>() {

        override fun invoke() {
            dispatch(action = CompanySwitcherAction.CompanyChanged)
        }
    }

    private inner class ExecutorImpl : CoroutineExecutor<CompanySwitcherStore.Intent, CompanySwitcherAction, State, CompanySwitcherMessage, Label>() {

        /**
         * The work is chosen by the state, not by the action. Because the store starts in Loading,
         * the bootstrap action loads the companies, while Ready and Error wait for an intent.
         */
        override fun executeAction(action: CompanySwitcherAction) {
            super.executeAction(action)
            when (val state = state()) {
                State.Loading -> scope.launch { loadCompanies() }
                is State.Selected -> scope.launch { applySelectedCompany(state) }
                is State.Ready -> Unit
                is State.Error -> Unit
            }
        }

        override fun executeIntent(intent: CompanySwitcherStore.Intent) {
            super.executeIntent(intent)
            val state = state()
            when (intent) {
                CompanySwitcherStore.Intent.Retry -> {
                    if (state is State.Error) {
                        // Restoring the wrapped state lets the forwarded action redo the step that
                        // was interrupted. For example, Error(previous = Loading) goes back to
                        // Loading and loads again.
                        dispatch(CompanySwitcherMessage.StateMessage(newState = state.previous))
                        forward(CompanySwitcherAction.CompanyChanged)
                    }
                }

                is CompanySwitcherStore.Intent.SelectCompany -> {
                    // Picking the company that is already current changes nothing.
                    val currentCompanyId = companyDataSource.getCompany()
                    if (currentCompanyId != intent.company.companyId) {
                        // The state has to become Selected before the action is forwarded, because
                        // executeAction reads the state to decide to switch.
                        dispatch(CompanySwitcherMessage.StateMessage(newState = State.Selected(intent.company)))
                        forward(CompanySwitcherAction.CompanyChanged)
                    }
                }
            }
        }

        private suspend fun loadCompanies() {
            // A failed refresh becomes Error wrapping the current state, which is normally
            // Loading.
            authDataSource.refreshUserData()
                .onSuccess { userData ->
                    dispatch(
                        CompanySwitcherMessage.StateMessage(
                            // Публикуем состояние с актуальными данными
                            newState = State.Ready(
                                companies = userData.companies
                            )
                        )
                    )
                }.onFailure { error ->
                    dispatch(CompanySwitcherMessage.ErrorMessage(err = error))
                }
        }

        private suspend fun applySelectedCompany(
            selected: State.Selected
        ) {
            changeCompany.invoke(selected.company)
        }
    }

    private object ReducerImpl : Reducer<State, CompanySwitcherMessage> {

        /**
         * StateMessage replaces the state. ErrorMessage keeps the receiver as previous so that
         * Retry has a state to return to.
         */
        override fun State.reduce(msg: CompanySwitcherMessage): State {
            return when (msg) {
                is CompanySwitcherMessage.StateMessage -> msg.newState
                is CompanySwitcherMessage.ErrorMessage -> State.Error(previous = this, error = msg.err)
            }
        }
    }
}

/** The employee's companies as one load of the user's data yields them. */
private class UserCompanies(val companies: List<ShortCompany>)

/** Loads the employee's companies again; a failed request is the failure of the result. */
private suspend fun AuthDataSource.refreshUserData(): Result<UserCompanies> =
    when (val result = getCompanies()) {
        is Result2.Success -> Result.success(UserCompanies(result.data))
        is Result2.Error -> Result.failure(result.throwable)
    }

/** Switches to [company]. */
private suspend fun ChangeCompany.invoke(company: ShortCompany) = invoke(company.companyId)
