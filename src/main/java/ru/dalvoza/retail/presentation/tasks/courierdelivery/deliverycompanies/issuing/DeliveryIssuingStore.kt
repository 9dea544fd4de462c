/*
 * Runs a package-issuing screen as a reducer. Each action pushed into the actions subject is
 * turned into a stream of states, one action at a time through concatMap. Every emitted state is
 * written to currentState, so the next action reads the latest one. Loading deliveries, marking an
 * email as sent and saving the registry each emit LoadingState first, then a result or an error
 * state that keeps the prior state for retry. One-off effects such as close, hint and photo upload
 * go out on a separate event subject.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import delivery.DeliveryDataSource2
import delivery.DeliveryId
import delivery.InvoiceNumber
import delivery.IsDeliveryAvailableUseCase
import delivery.PendingRegistryDelivery
import delivery.SaveDeliveriesUseCase
import delivery.UpdateFlagUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.task.courierdelivery.Registry

class DeliveryIssuingStore @AssistedInject constructor(
  private val deliveryIssuingDataSource: DeliveryDataSource2,
  private val createDeliveryRegistry: SaveDeliveriesUseCase,
  private val isDeliveryIssuingHintShouldBeShown: IsDeliveryAvailableUseCase,
  private val setDeliveryIssuingHintShouldBeShown: UpdateFlagUseCase,
  @Assisted private val args: DeliveryIssuingPresenter.Args
) {

  @AssistedFactory
  interface Factory { fun create(args: DeliveryIssuingPresenter.Args): DeliveryIssuingStore }

  /**
   * A PublishSubject keeps nothing for late subscribers, so events emitted before eventsObservable
   * is subscribed are lost. hide() stops callers from pushing into it.
   */
  private val events: PublishSubject<DeliveryIssuingEvent> = PublishSubject.create()
  val eventsObservable: Observable<DeliveryIssuingEvent> = events.hide()

  /**
   * Only the doOnNext at the end of state assigns this. Branches read it when their observable is
   * built or subscribed.
   */
  internal var currentState: DeliveryIssuingState = DeliveryIssuingState.LoadingState

  // Incoming actions; the first subscriber starts with the initial load.
  val actions: BehaviorSubject<DeliveryIssuingAction> = BehaviorSubject.createDefault(DeliveryIssuingAction.InitializeAction)

  /**
   * concatMap subscribes to an action's stream only after the previous one completes, so a slow
   * load delays later actions instead of interleaving with them.
   */
  val state: Observable<DeliveryIssuingState> by lazy { actions.concatMap { action ->
      when (action) {
        is DeliveryIssuingAction.InitializeAction -> {
          loadDeliveries().doOnSubscribe {
            // The hint check runs on subscription, so Start is emitted before the first
            // LoadingState.
            if (isDeliveryIssuingHintShouldBeShown.execute(NoParams)) {
              events.onNext(DeliveryIssuingEvent.Start)
            }
          }
        }

        is DeliveryIssuingAction.RefreshAction -> loadDeliveries()

        is DeliveryIssuingAction.RetryAction -> {
          // An ErrorState whose previous state was ready is restored without reloading. Any other
          // ErrorState reloads; loadDeliveries then sees the ErrorState as current and starts with
          // empty scans.
          when (val state = currentState) {
            is DeliveryIssuingState.ErrorState -> {
              when (val previousState = state.previousState) {
                is DeliveryIssuingState.ReadyState -> Observable.just(previousState)
                else -> loadDeliveries()
              }
            }
            is DeliveryIssuingState.RegistryErrorState -> Observable.just(state.previousState)
            else -> Observable.just(state)
          }
        }

        is DeliveryIssuingAction.BackAction -> Observable.fromCallable {
          events.onNext(DeliveryIssuingEvent.Close)
          currentState
        }

        is DeliveryIssuingAction.PackagesScanned -> Observable.fromCallable {
          // Keys are invoice numbers, so scanning the same invoice again replaces its package
          // number.
          when (val state = currentState) {
            is DeliveryIssuingState.ReadyState -> state.copy(scannedPackages = state.scannedPackages.putAll(action.scannedPackages))
            else -> state
          }
        }

        is DeliveryIssuingAction.RemoveScanResult -> Observable.fromCallable {
          when (val state = currentState) {
            is DeliveryIssuingState.ReadyState -> state.copy(scannedPackages = state.scannedPackages.remove(action.invoiceNumber))
            else -> state
          }
        }

        is DeliveryIssuingAction.ConfirmAction -> {
          when (val state = currentState) {
            is DeliveryIssuingState.ReadyState -> {
              // allScanned is checked first. A partial scan only emits a warning event and leaves
              // the state unchanged, and no scans at all is a no-op.
              when {
                state.allScanned -> createRegistry(state, state.items)
                state.anyScanned -> Observable.just(state)
                  .doOnSubscribe { events.onNext(DeliveryIssuingEvent.NotAllPackagesScanned) }
                else -> Observable.just(state)
              }
            }

            else -> Observable.just(state)
          }
        }

        is DeliveryIssuingAction.CancelAction -> {
          // Cancel saves a registry just as a full confirm does. createRegistry keeps only the
          // scanned items, so unscanned deliveries are left out.
          when (val state = currentState) {
            is DeliveryIssuingState.ReadyState -> createRegistry(state, state.items)
            else -> Observable.just(state)
          }
        }

        is DeliveryIssuingAction.HintClosed -> {
          Observable.just(currentState).doOnSubscribe {
            // The flag is only updated when the user opts out, and this runs before the current
            // state is re-emitted.
            if (!action.shouldBeShownNextTime) setDeliveryIssuingHintShouldBeShown(UpdateFlagUseCase.UpdateFlagParams())
          }
        }

        is DeliveryIssuingAction.SendEmail -> {
          // The state is captured when the action is mapped. On success the delivery id is added
          // only if that state was ready, and a failure wraps that same captured state.
          val state = currentState
          val deliveryId = action.delivery.id
          deliveryIssuingDataSource.markDelivered(deliveryId.value)
            .doOnComplete { events.onNext(DeliveryIssuingEvent.EmailSent) }
            .andThen(
              Single.just(
                if (state is DeliveryIssuingState.ReadyState) {
                  state.copy(sentEmailsDeliveries = state.sentEmailsDeliveries.add(deliveryId))
                } else currentState
              )
            )
            .onErrorReturn { DeliveryIssuingState.ErrorState(state, it) }
            .toObservable().startWith(DeliveryIssuingState.LoadingState)
        }
      }
    }
      .doOnNext { currentState = it }
  }

  private fun createRegistry(state: DeliveryIssuingState.ReadyState, deliveries: List<IssuingDeliveryState>): Observable<DeliveryIssuingState> {
    // Deliveries whose invoice has no scanned package are dropped. For example, three items with
    // two scanned give two pending entries.
    val pendingDeliveries = deliveries.mapNotNull {
      val deliveryNumber = it.delivery.id
      val packageNumber = state.scannedPackages[it.delivery.invoiceNumber]
      if (packageNumber == null) null else PendingRegistryDelivery(deliveryNumber, packageNumber)
    }
    val task = args.deliveryIssuingTask

    // Success moves to LoadingState rather than back to ready, and the saved result travels in the
    // UploadRegistryPhoto event. Failure keeps the ready state in RegistryErrorState, so a retry
    // returns to it.
    return createDeliveryRegistry.execute(SaveDeliveriesUseCase.SaveDeliveriesParams(
      deliveryMethodId = task.deliveryMethod.id,
      comment = args.courier?.fullName,
      trackingNumber = task.shipping?.id,
      deliveries = pendingDeliveries
    ))
      .doOnSuccess { events.onNext(DeliveryIssuingEvent.UploadRegistryPhoto(it)) }
      .map<DeliveryIssuingState> { DeliveryIssuingState.LoadingState }
      .onErrorReturn { DeliveryIssuingState.RegistryErrorState(state, it) }
      .toObservable()
      .startWith(DeliveryIssuingState.LoadingState)
  }

  private fun loadDeliveries(): Observable<DeliveryIssuingState> {
    val previousState = this.currentState
    val task = args.deliveryIssuingTask
    // A shipping id takes precedence and is passed as deliveryDate. The courier name is sent as
    // the comment only when there is no shipping id.
    val observable = when {
      task.shipping?.id != null -> deliveryIssuingDataSource.createDelivery(forwarder = task.deliveryMethod.id, store = task.shop.code,
        comment = null, deliveryDate = task.shipping?.id, shopId = task.sellerStore?.id)

      args.courier?.fullName != null -> deliveryIssuingDataSource.createDelivery(forwarder = task.deliveryMethod.id, store = task.shop.code,
        comment = args.courier?.fullName, deliveryDate = null, shopId = task.sellerStore?.id)

      else -> deliveryIssuingDataSource.createDelivery(forwarder = task.deliveryMethod.id, store = task.shop.code,
        comment = null, deliveryDate = null, shopId = task.sellerStore?.id)
    }
    return observable
      .map { items ->
        when {
          // An empty result shows IdleState regardless of any earlier scans.
          items.isEmpty() -> DeliveryIssuingState.IdleState

          // A reload from the ready state keeps scanned packages and sent emails, so a refresh
          // loses no progress.
          previousState is DeliveryIssuingState.ReadyState -> DeliveryIssuingState.ReadyState(
            rawDeliveries = items,
            scannedPackages = previousState.scannedPackages,
            sentEmailsDeliveries = previousState.sentEmailsDeliveries,
          )

          else -> DeliveryIssuingState.ReadyState(
            rawDeliveries = items,
            scannedPackages = persistentMapOf(),
            sentEmailsDeliveries = persistentSetOf()
          )
        }
      }
      .onErrorReturn { DeliveryIssuingState.ErrorState(previousState, it) }
      .toObservable()
      .startWith(DeliveryIssuingState.LoadingState)
  }


}
