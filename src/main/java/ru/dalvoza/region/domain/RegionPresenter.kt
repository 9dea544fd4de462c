/*
 * Runs the selector as an MVIKotlin store. At creation the bootstrapper fires one Unit action,
 * which loads the list and dispatches Loaded to turn Loading into Content. A query change goes
 * through a Msg into the state. A pick is never stored: it only leaves the store as a Selected
 * label carrying the region code.
 */
package ru.dalvoza.region.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dalvoza.region.presentation.Region

/**
 * The region selector's store: it loads every region libphonenumber knows (named in the device's
 * language, sorted by name), keeps the search text and reports the region the user picks.
 */
class RegionPresenter(storeFactory: StoreFactory, private val selectedRegion: String) {

    fun interface Factory {
        fun create(selectedRegion: String): RegionPresenter
    }

    sealed interface Intent {
        data class ChangeQuery(val query: String) : Intent
        data class Select(val region: Region) : Intent
    }

    sealed interface State {
        data object Loading : State
        data class Content(val query: String, val regions: List<Region>, val selectedRegion: String) : State
    }

    sealed interface Label {
        data class Selected(val regionCode: String) : Label
    }

    private sealed interface Msg {
        data class Loaded(val regions: List<Region>) : Msg
        data class QueryChanged(val query: String) : Msg
    }

    val store: Store<Intent, State, Label> = storeFactory.create(
        name = "RegionSelectorStore",
        initialState = State.Loading,
        bootstrapper = SimpleBootstrapper(Unit),
        executorFactory = ::ExecutorImpl,
        reducer = ReducerImpl(selectedRegion),
    )

    private inner class ExecutorImpl : CoroutineExecutor<Intent, Unit, State, Msg, Label>() {
        override fun executeAction(action: Unit) {
            scope.launch {
                // The list is built on Dispatchers.Default, away from the executor's scope, and
                // the result is dispatched back in that scope.
                val regions = withContext(Dispatchers.Default) { loadRegions() }
                dispatch(Msg.Loaded(regions))
            }
        }

        override fun executeIntent(intent: Intent) {
            when (intent) {
                is Intent.ChangeQuery -> dispatch(Msg.QueryChanged(intent.query))
                is Intent.Select -> publish(Label.Selected(intent.region.code))
            }
        }
    }

    private class ReducerImpl(private val selectedRegion: String) : Reducer<State, Msg> {
        /**
         * Loaded keeps any query already held in Content and takes the selected code given at
         * construction. A query change that arrives while the state is still Loading returns the
         * state unchanged, so that text is dropped.
         */
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.Loaded -> State.Content(
                query = (this as? State.Content)?.query.orEmpty(),
                regions = msg.regions,
                selectedRegion = selectedRegion,
            )
            is Msg.QueryChanged -> if (this is State.Content) copy(query = msg.query) else this
        }
    }

    private fun loadRegions(): List<Region> {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // Each supported region code becomes a Region named by a Locale with an empty language and
        // that code as its country, in the default locale; for example, "DE" gets calling code 49.
        // The names sort in plain string order.
        return phoneNumberUtil.supportedRegions
            .map { code ->
                Region(
                    code = code,
                    fullName = Locale("", code).displayCountry,
                    phoneCode = phoneNumberUtil.getCountryCodeForRegion(code),
                )
            }
            .sortedBy { it.fullName }
    }
}
