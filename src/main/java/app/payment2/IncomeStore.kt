/*
 * Holds the current Session in one MutableStateFlow, starting from an Idle session. Observers get
 * the same read-only StateFlow through income and observeEvents. setCallback and setToken copy the
 * current session and change just one field, keeping the other.
 */
package app.payment2

import app.di10.Session
import app.di10.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class IncomeStore : SessionStore {

    private val stateFlow = MutableStateFlow(Session(IncomeEvent.Idle))

    val income = stateFlow.asStateFlow()

    override fun getSession(): Session = income.value

    override fun clear() {
        // Reset builds a fresh Idle session instead of copying, so the stored token is dropped
        // too.
        stateFlow.value = Session(IncomeEvent.Idle)
    }

    override fun setSession(income: Session) {
        stateFlow.value = income
    }

    override fun setCallback(income: IncomeEvent) {
        stateFlow.value = stateFlow.value.copy(state = income)
    }

    override fun observeEvents(): StateFlow<Session> = income

    override fun setToken(token: String?) {
        stateFlow.value = stateFlow.value.copy(token = token)
    }
}
