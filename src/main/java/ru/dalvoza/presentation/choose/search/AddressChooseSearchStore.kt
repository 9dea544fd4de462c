/*
 * Drives an address search screen. User wishes become SuggestionEvents on actionSubject, and the
 * lazily built state stream maps each event through switchMap into SuggestionStates, so a newer
 * event cancels the load still running. Suggestions are fetched within the current region's
 * bounding box. A clicked suggestion is resolved to full address info and then ends the choice,
 * asks for confirmation or reloads suggestions. Side effects leave as SearchActions on
 * observedEvents and as updates to AddressHolder, while lastQuery and currentState are shared by
 * all these streams.
 */
package ru.dalvoza.presentation.choose.search

import app.search.SearchAction
import app.search.SuggestionEvent
import app.search.SuggestionState
import geometry.BoundingBox
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import output.AddressChooseOutput
import search.SearchWish
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.order.SearchDeliveryAddresses
import ru.dalvoza.domain.order.Suggestion
import ru.dalvoza.presentation.choose.AddressChooseScreen
import tiles.TileSource as SuggestionRetrievementStrategy

class AddressChooseSearchStore(
    private val suggestionRetrievementStrategy: SuggestionRetrievementStrategy,
    private val schedulers: SchedulerProvider,
    private val addressChooseEventsMediator: AddressChooseEventsMediator,
    private val getFullAddressInfo: SearchDeliveryAddresses,
    private val addressHolder: AddressHolder,
    private val getRegion: UserUseCase
) {

    private var lastQuery = ""
    /**
     * Events reach this subject from wishes or from outside callers. Because it is a
     * PublishSubject, events sent before state is subscribed are dropped.
     */
    val actionSubject = PublishSubject.create<SuggestionEvent>()
    private val eventSubject = PublishSubject.create<SearchAction>()

    /**
     * hide() keeps callers from casting back to the subject and pushing actions themselves, and
     * delivery moves to the main scheduler.
     */
    val observedEvents: Observable<SearchAction> = eventSubject
        .hide()
        .observeOn(schedulers.mainScheduler)

    /** The mediator of the address-choose screens that this store reports to. */
    val eventsMediator: AddressChooseEventsMediator
        get() = addressChooseEventsMediator

    /** The text the user typed last: a clicked suggestion equal to it asks for confirmation. */
    var queryText: String
        get() = lastQuery
        set(value) {
            lastQuery = value
        }

    /** The user's wishes, turned into the store's events. */
    val wishes: PublishSubject<SearchWish> = PublishSubject.create<SearchWish>().also { wishes ->
        wishes.map { wish ->
            when (wish) {
                is SearchWish.ChangeQuery -> SuggestionEvent.QueryChanged(wish.query)
                is SearchWish.SelectSuggestion -> SuggestionEvent.SuggestionClicked(wish.suggestion)
            }
        }.subscribe(actionSubject)
    }

    /** An address the user confirmed is chosen as one with a house is. */
    val output: Consumer<AddressChooseOutput> = Consumer { output ->
        when (output) {
            is AddressChooseOutput.AddressConfirmed -> {
                // This follows the same steps as a clicked suggestion with a house. The update is
                // tagged SEARCH, so the MAP filter in state never feeds it back as a new query.
                addressHolder.address = output.address
                addressHolder.addressSubject.onNext(AddressHolder.AddressUpdate(output.address, AddressChooseScreen.SEARCH))
                addressChooseEventsMediator.onAddressChosen()
                eventSubject.onNext(SearchAction.AddressChoosed)
            }
        }
    }

    // Last state that carried suggestions; used as a fallback on errors
    private var currentState: SuggestionState = SuggestionState.SuggestionStateEmpty

    /**
     * The merge is built once, on first access. Each subscriber still runs the chain separately,
     * including the saved-address lookup.
     */
    val state: Observable<SuggestionState> by lazy {
        // Only updates tagged MAP become events, because the store's own SEARCH updates would
        // otherwise loop back as queries.
        val addressFromMap = addressHolder.addressUpdates
            .filter { it.from == AddressChooseScreen.MAP }
            .map { it.address }
            .map { SuggestionEvent.AddressFromMap(it) }
        // startWith(EmptyEvent) makes every subscription first load suggestions for the saved
        // address, before any user input.
        Observable.merge<SuggestionEvent>(
            actionSubject.startWith(SuggestionEvent.EmptyEvent),
            addressFromMap
        ).switchMap { action: SuggestionEvent ->
            when (action) {
                is SuggestionEvent.EmptyEvent -> alreadyChosenAddress.flatMap { address -> loadSuggestions(address) }

                is SuggestionEvent.QueryChanged -> loadSuggestions(action.query)
                is SuggestionEvent.SuggestionClicked -> handleSuggestionClicked(action)
                is SuggestionEvent.AddressFromMap -> loadSuggestions(action.address.address).doOnSubscribe {
                    // The map address becomes the query text, so a later click on a suggestion
                    // with the same name can ask for confirmation.
                    lastQuery = action.address.address
                    eventSubject.onNext(SearchAction.SetQuery(lastQuery))
                }
            }
        }.doOnNext { state ->
            if (state is SuggestionState.Data) {
                // Only Data is kept here, because the empty state that opens every load would
                // otherwise overwrite the fallback used when a click fails.
                currentState = state
            }
        }
            .observeOn(schedulers.mainScheduler)
    }

    /**
     * A saved address without a house gets ", " appended, so text S becomes "S, " and the user can
     * go on typing the house. With no saved address the query is the empty default.
     */
    val alreadyChosenAddress: Observable<String> by lazy {
        addressHolder.savedAddress
            .map { (fullAddressInfo, _) ->
                if (!fullAddressInfo.hasHouse) {
                    "${fullAddressInfo.address}, "
                } else {
                    fullAddressInfo.address
                }
            }
            .defaultIfEmpty("")
            .doOnSuccess {
                lastQuery = it
                eventSubject.onNext(SearchAction.SetQuery(it))
            }
            .toObservable()
    }

    /**
     * This emits SuggestionStateEmpty and then one Data. A failed region or tile load yields Data
     * with an empty list instead of an error, so the outer switchMap keeps running.
     */
    private fun loadSuggestions(query: String): Observable<SuggestionState> {
        return getRegion.authDataSource.getCurrentRegion().map { region: Region ->
            BoundingBox(
                topLeft = region.topLeft,
                bottomRight = region.bottomRight
            )
        }
            .flatMap { bbox ->
                suggestionRetrievementStrategy.loadTiles(query, bbox)
            }
            .onErrorReturn { emptyList() }
            .map<SuggestionState> {
                SuggestionState.Data(it)
            }
            .toObservable()
            .startWith(SuggestionState.SuggestionStateEmpty)
    }

    private fun handleSuggestionClicked(action: SuggestionEvent.SuggestionClicked): Observable<SuggestionState> {
        return Observable.defer {
            val suggestion: Suggestion = action.suggestion

            // This value is captured before the doOnSubscribe below replaces this.lastQuery with
            // the suggestion name. That way the confirm check compares against the text from
            // before the click.
            val lastQuery = this.lastQuery

            // Any failure in this chain, including the lookup, ends in currentState, the last
            // shown suggestions.
            getFullAddressInfo.execute(SearchDeliveryAddresses.SearchDeliveryAddressesParams(suggestion.unrestrictedName))
                .doOnSubscribe {
                    this.lastQuery = suggestion.name
                    eventSubject.onNext(SearchAction.SetQuery(suggestion.name))
                }
                .doOnSuccess { address ->
                    addressHolder.address = address
                    addressHolder.addressSubject.onNext(AddressHolder.AddressUpdate(address, AddressChooseScreen.SEARCH))
                }
                .toObservable()
                .flatMap {
                    // With a house the choice is complete. The Completable emits no states, so the
                    // screen keeps the empty state from startWith.
                    if (it.hasHouse) {
                        Completable.fromAction {
                            addressChooseEventsMediator.onAddressChosen()
                            eventSubject.onNext(SearchAction.AddressChoosed)
                        }.toObservable<SuggestionState>()
                    } else if (suggestion.name.trim() == lastQuery.trim() && it.isValidForDelivery) {
                        // The user picked the same suggestion as typed: ask to confirm it
                        eventSubject.onNext(SearchAction.SuggestUserToConfirmChosenAddress(it))
                        // This re-emits the last Data, so the list comes back after the empty
                        // state from startWith.
                        Observable.just(currentState)
                    } else {
                        // Otherwise the houseless address becomes the new query with ", "
                        // appended, the same form alreadyChosenAddress uses.
                        loadSuggestions("${it.address}, ")
                    }
                }
                .startWith(SuggestionState.SuggestionStateEmpty)
                .onErrorReturn { currentState }
        }
    }
}
