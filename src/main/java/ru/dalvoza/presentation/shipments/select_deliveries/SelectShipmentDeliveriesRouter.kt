/*
 * Delivers scanner results from the fragment to a settable onResult callback, following the
 * lifecycle of the fragment's view. On view creation it subscribes to the fragment's result stream
 * and extracts scanned delivery ids from each intent. It then passes them to onResult, or stores
 * them under key 100 when no receiver has been assigned. Intents that yield no scanned deliveries
 * are skipped, and the subscription is cleared when the view is destroyed.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import delivery.DeliveryId
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class SelectShipmentDeliveriesRouter(
    val fragment: SelectShipmentDeliveriesFragment,
) {

    /**
     * Sentinel that is compared against onResult to tell whether a receiver was assigned; any
     * other lambda, even an empty one, counts as assigned.
     */
    private val emptyObserver: (List<DeliveryId>) -> Unit = { }

    var onResult: (List<DeliveryId>) -> Unit = emptyObserver

    private val disposables = CompositeDisposable()
    /**
     * Only key 100 is ever written, so each new pending result overwrites the previous one;
     * nothing here reads or removes entries.
     */
    val pendingResults = mutableMapOf<Int, List<DeliveryId>>()

    init {
        // Registered at construction, so result handling follows the fragment view's lifecycle from the
        // start.
        fragment.viewLifecycleOwner.lifecycle.addObserver(ResultObserverLifecycleAware())
    }

    inner class ResultObserverLifecycleAware : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun start() {
            disposables += fragment.subscribeToResult().subscribeBy(
                onNext = { intent ->
                    SelectDeliveriesScreen.codeScanner
                        .getResultFromIntent<SelectDeliveriesScreen.ScannedDeliveries>(intent)
                        ?.scannedDeliveries
                        ?.also { deliveries ->
                            if (onResult != emptyObserver) {
                                onResult(deliveries)
                            } else {
                                // No receiver set yet: keep the result
                                pendingResults[100] = deliveries
                            }
                        }
                },
            )
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun stop() {
            // Stops result handling when the fragment's view is destroyed.
            disposables.clear()
        }
    }

}
