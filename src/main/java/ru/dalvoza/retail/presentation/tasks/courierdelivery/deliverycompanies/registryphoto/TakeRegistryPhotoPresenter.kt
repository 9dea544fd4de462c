/*
 * Binds a registry-photo screen to a store built from the screen's arguments. On the first view
 * attach it shows the delivery method name, then subscribes to the store's event stream and state
 * stream on the main scheduler, turning each item into view calls. Delete clicks on photo items
 * send actions back into the store, so the state stream re-renders the list. Both subscriptions
 * are added to the presenter's disposables.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import delivery.DeliveryMethod
import rx.plusAssign
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.R

class TakeRegistryPhotoPresenter(
    private val takeRegistryPhotoStoreFactory: TakeRegistryPhotoStore.Factory,
    private val resourceManager: RegistryPhotoContextHolder,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
    private val schedulers: SchedulerProvider,
    private val args: Args
): BasePresenter<RegistryPhotoView>() {

    /**
     * Created on first access, which is normally in onFirstViewAttach, and then reused, so the
     * delete callbacks reach the same store that feeds the state stream.
     */
    internal val store by lazy { takeRegistryPhotoStoreFactory.create(args) }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showMessage(args.deliveryMethod.name)

        // ReloadEvent and NavigateFromBeginning both end in navigateToPhotoPicker.
        disposables += store.eventStream
            .observeOn(schedulers.mainScheduler)
            .subscribe({ event ->
                when (event) {
                    is RegistryPhotoEvent.ReloadEvent -> viewState.navigateToPhotoPicker()
                    is RegistryPhotoEvent.CloseEvent -> viewState.showPhotoPicker()
                    is RegistryPhotoEvent.PrintRegistryEvent -> {
                        // The same formatted title, with the registry number filled into
                        // registry_n, names both the print adapter and the print job.
                        val title = resourceManager.context.getString(R.string.registry_n, event.registryNumber)
                        val printAdapter = printDocumentAdapterFactory.create(
                            event.registryUrl,
                            title)
                        viewState.printRegistry(printAdapter, title)
                    }
                    is RegistryPhotoEvent.ConfirmDeliveryIssuingEvent -> {
                        // The registry id is unwrapped to its raw value, and afterPhotoUpload is
                        // passed through unchanged.
                        viewState.showDeliveryIssuingResult(event.registryId.value, event.afterPhotoUpload)
                    }
                    is RegistryPhotoEvent.OpenCameraEvent -> viewState.openPhotoGallery()
                    is RegistryPhotoEvent.NavigateFromBeginning -> viewState.navigateToPhotoPicker()
                    // The state that follows the confirmation (issued or still awaiting) is shown.
                    is RegistryPhotoEvent.NavigateFromConfirmCode -> Unit
                }
            })

        disposables.add(store.state
            .observeOn(schedulers.mainScheduler)
            .subscribe({
                when (it) {
                    is RegistryPhotoState.InitialState -> viewState.showEmptyState()
                    is RegistryPhotoState.ErrorState -> viewState.showError(it.error)
                    is RegistryPhotoState.ReadyState -> {
                        viewState.closeScreen()
                        viewState.setConfirmButtonEnabled(it.photosCanBeUploaded)
                        // Photos stay editable only until the registry email has been sent.
                        viewState.setPhotosEnabled(!it.registryEmailSent)
                        // The add button always comes first, followed by one item per path, so two
                        // paths give three items.
                        viewState.showPhotos(sequence<TakeRegistryPhotoListItem> {
                            yield(TakeRegistryPhotoListItem.AddPhotoButtonItem().apply { onClick = { viewState.openPhotoGallery() } })
                            yieldAll(it.photoPaths.map { f ->
                                TakeRegistryPhotoListItem.PhotoItem(f).apply {
                                    // Each item captures its own path, so a delete click removes
                                    // only that photo.
                                    onDeleteClick = {
                                        store.subject.onNext(RegistryPhotoAction.DeleteRegistryPhoto(f))
                                    }
                                }
                            })
                        }.toList())
                    }
                    is RegistryPhotoState.DeliveryIssued -> viewState.hideProgress()
                    is RegistryPhotoState.ErrorWithPreviousState -> viewState.showError(it.error)
                    is RegistryPhotoState.AwaitingDeliveryConfirmation -> {}
                }
            }))
    }

    /**
     * The whole Args goes to the store factory, but only the delivery method's name is read here.
     */
    class Args(
        val registryId: String,
        val deliveryMethod: DeliveryMethod
    )
}
