/*
 * Drives an address search sheet. `onQueryChange` cancels any running request and shows `Hint` for
 * a blank query or `Loading` otherwise. It then subscribes to the repository search, whose answer
 * becomes `NotFound`, `Ready` with one tappable `Item` per suggestion, or `Error` with a retry.
 * Tapping an `Item` calls `choose`, which replaces the search with a details lookup and, on
 * success, emits `AddressChosen` on `events`. Every state change goes through `show`, and the
 * single `request` field is shared by both flows and disposed on destroy.
 */
package ru.dalvoza.address.autocomplete.presentation

import app.location2.AddressRepository
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnDestroy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.order.Suggestion

/**
 * The address search: each typed query is looked up in [addresses] (the back end's suggestions);
 * a chosen suggestion is resolved to its full address, which goes out as an event.
 */
class AddressAutocompleteViewModelImpl(
    componentContext: ComponentContext,
    private val addresses: AddressRepository,
    private val schedulers: SchedulerProvider,
) : ComponentContext by componentContext {

    /** Makes the view model of one sheet. */
    interface Model {
        fun create(componentContext: ComponentContext): AddressAutocompleteViewModelImpl
    }

    /**
     * A `PublishSubject` delivers only to observers subscribed at the moment of `onNext`, so an
     * `AddressChosen` emitted with nobody subscribed is not replayed later.
     */
    private val eventSubject = PublishSubject.create<AddressAutocompleteEvent>()
    val events: Observable<AddressAutocompleteEvent> = eventSubject

    /**
     * The sheet opens on `Hint` with an empty query, and every state carries `onQueryChange` so
     * the view feeds each edit back here.
     */
    private val mutableState = MutableValue(AddressAutocompleteState(AddressAutocompleteViewState.Hint, "", ::onQueryChange))
    val state: Value<AddressAutocompleteState> = mutableState

    /** The search or lookup running now; a new one replaces it. */
    private var request: Disposable? = null

    init {
        // Disposing on destroy keeps a late search or lookup result from updating state or
        // emitting after the component is gone.
        lifecycle.doOnDestroy { request?.dispose() }
    }

    fun onQueryChange(query: String) {
        // Disposing first means an older, slower answer can't overwrite a newer query's: typing
        // "Le" then "Len" drops the result for "Le".
        request?.dispose()
        if (query.isBlank()) {
            show(query, AddressAutocompleteViewState.Hint)
            return
        }
        show(query, AddressAutocompleteViewState.Loading)
        // Answers are applied on the main scheduler, where the state value is set, and the error's
        // retry reruns this method with the same query.
        request = addresses.searchAddressesRx(query)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ found ->
                show(
                    query,
                    if (found.isEmpty()) AddressAutocompleteViewState.NotFound
                    else AddressAutocompleteViewState.Ready(found.map { item(query, it) }),
                )
            }, { show(query, AddressAutocompleteViewState.Error(it) { onQueryChange(query) }) })
    }

    /**
     * The query is captured along with the suggestion so a failed lookup still shows the typed
     * text and its retry calls `choose` again.
     */
    private fun item(query: String, suggestion: Suggestion) =
        AddressAutocompleteViewState.Item(suggestion.name, suggestion.unrestrictedName) { choose(query, suggestion) }

    private fun choose(query: String, suggestion: Suggestion) {
        request?.dispose()
        show(query, AddressAutocompleteViewState.Loading)
        // The lookup uses `unrestrictedName`, not `name`. Success only emits the event and leaves
        // the state at `Loading`.
        request = addresses.getAddressDetailsRx(suggestion.unrestrictedName)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ eventSubject.onNext(AddressAutocompleteEvent.AddressChosen(it)) },
                { show(query, AddressAutocompleteViewState.Error(it) { choose(query, suggestion) }) })
    }

    /**
     * Each state is replaced whole, so the query is passed every time to keep the text field
     * showing what was typed.
     */
    private fun show(query: String, viewState: AddressAutocompleteViewState) {
        mutableState.value = AddressAutocompleteState(viewState, query, ::onQueryChange)
    }
}
