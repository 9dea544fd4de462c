/*
 * Connects the search view to a store. Typed queries and suggestion picks go into the store as
 * wishes. The store's one-off events and suggestion state come back as view calls. A confirmed
 * address is pushed to the store's output. Subscriptions and the screen-view analytics event start
 * on the first view attach.
 */
package ru.dalvoza.presentation.choose.search

import app.analytics2.EventSink
import events.ScreenViewEvent
import io.reactivex.rxkotlin.plusAssign
import output.AddressChooseOutput
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.domain.order.Suggestion as AddressSuggestion
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.base.moxy.BasePresenter
import app.search.SearchAction
import search.SearchWish
import app.search.SuggestionState

class AddressChooseSearchPresenter(
    private val store: AddressChooseSearchStore,
    private val analytics: EventSink
) : BasePresenter<SearchView2>() {

    override fun onFirstViewAttach() {
        disposables += store.observedEvents.subscribe {
            // A SetQuery event writes its query into the search field through showError.
            when (it) {
                is SearchAction.SetQuery -> viewState.showError(it.query)
                is SearchAction.SuggestUserToConfirmChosenAddress -> viewState.showMaybeConfirmChosenAddressDialog(it.address)
                // The chooser closes on the mediator's event; nothing to show here.
                is SearchAction.AddressChoosed -> Unit
            }
        }
        disposables += store.state.subscribe {
            // Data shows the list and stops the loader; the empty state shows the loader.
            when (it) {
                is SuggestionState.Data -> {
                    viewState.showSuggestions(it.suggestions)
                    viewState.setLoading(false)
                }
                is SuggestionState.SuggestionStateEmpty -> viewState.setLoading(true)
            }
        }
        analytics.track(
            ScreenViewEvent.create(AnalyticsScreen.ENTER_ADDRESS, null)
        )
    }

    fun userTypeSearch(queryText: String) {
        // queryText is stored on the store before the wish is emitted.
        store.queryText = queryText
        store.wishes.onNext(SearchWish.ChangeQuery(queryText))
    }

    fun userSelectSuggestion(suggestion: AddressSuggestion) {
        store.wishes.onNext(SearchWish.SelectSuggestion(suggestion))
        viewState.hideKeyboard()
    }

    fun userConfirmAddress(fullAddressInfo: FullAddressInfo) {
        // The confirmed address leaves the search screen through the store's output, not through a
        // wish.
        store.output.accept(AddressChooseOutput.AddressConfirmed(fullAddressInfo))
    }
}
