/*
 * Drives the registry photo upload screen by turning a store's event and state streams into view
 * calls. The store is built from the assisted args, and both streams are observed on the main
 * scheduler once the first view attaches, with their subscriptions added to disposables. Photo
 * deletion goes back to the store as an action, and the list is rebuilt only when a Ready state
 * arrives.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import delivery.DeliveryId
import moxy.InjectViewState
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.moxy.BasePresenter
import rx.plusAssign

@InjectViewState
class UploadShipmentRegistryPresenter @AssistedInject constructor(
    private val uploadShippingRegistryStoreFactory: UploadShippingRegistryStore.StoreFactory,
    private val schedulers: SchedulerProvider,
    @Assisted val args: PresenterArgs
) : BasePresenter<UploadShipmentRegistryView>() {

    /**
     * Built on first access, so the factory runs at most once per presenter.
     */
    val store: UploadShippingRegistryStore by lazy { uploadShippingRegistryStoreFactory.create(args) }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        store.eventStream
            .observeOn(schedulers.mainScheduler)
            .subscribe { event ->
                if (event is StoreEvent.Initialize) {
                    viewState.exit()
                }
            }
            .let(disposables::plusAssign)

        store.state
            .observeOn(schedulers.mainScheduler)
            .subscribe {
                // A plain Error with a null error still hands the view an IllegalStateException.
                when (it) {
                    is ScreenState.Initial -> viewState.showLoading()
                    is ScreenState.Error -> viewState.showError(it.error ?: IllegalStateException("Registry upload failed"))
                    is ScreenState.ErrorWithPreviousState -> viewState.showError(it.error)
                    is ScreenState.Ready -> {
                        viewState.showContent()
                        viewState.setReadyButtonEnabled(it.photosCanBeUploaded)
                        // The add-photo button always comes first, then one item per photo path in
                        // state order, so an empty path list gives a single button.
                        val items: MutableList<UploadShipmentRegistryListItem> = sequence {
                            yield(UploadShipmentRegistryListItem.AddPhotoButtonItem().apply { onClick = { viewState.goToPickPhoto() } })
                            yieldAll(it.photoPaths.map {
                                UploadShipmentRegistryListItem.PhotoItem(photoFilePath = it).apply {
                                    // Deletion is sent to the store rather than applied to the
                                    // list here.
                                    onDeleteClick = {
                                        store.actions.onNext(StoreAction.DeleteRegistryPhoto(photoPath = it))
                                    }
                                }
                            })
                        }.toMutableList()
                        viewState.setItems(items)
                    }
                }
            }
            .let(disposables::add)
    }

    /**
     * Supplied at creation through PresenterFactory and passed unchanged to the store factory.
     */
    class PresenterArgs(
        val destinationId: String,
        val confirmingDeliveries : ArrayList<DeliveryId>,
        val deliveryMethod: String
    )

    @AssistedInject.Factory
    interface PresenterFactory {
        fun create(args: PresenterArgs): UploadShipmentRegistryPresenter
    }
}
