/*
 * Presenter that ties a shipping-registry photo store to its view. On first attach it shows the
 * stage title, then subscribes to two store streams, both observed on the main scheduler. Print
 * events become a print adapter, a closed screen or a sent notice. States become content, error,
 * loading or the photo list. Deleting a photo is sent back to the store as an action. Both
 * subscriptions go into the inherited disposables.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import io.reactivex.rxkotlin.plusAssign
import moxy.InjectViewState
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.R

@InjectViewState
class TakeShippingRegistryPhotoPresenter(
  private val takeShippingRegistryPhotoStoreFactory: TakeShippingRegistryPhotoStore.StoreFactory,
  private val resourceManager: StringResolver,
  private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
  private val schedulers: SchedulerProvider,
  private val args: Args,
) : BasePresenter<RegistryPhotoView2>() {

  /**
   * Created from args on first access, so both subscriptions and every delete callback share one
   * store instance.
   */
  val store: TakeShippingRegistryPhotoStore by lazy {
    takeShippingRegistryPhotoStoreFactory.create(args)
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    viewState.showRegistryNumber(args.description.title)

    disposables += store.eventStream
      .observeOn(schedulers.mainScheduler)
      .subscribe {
        // One-off print events: idle closes the screen, and done shows the email-sent notice.
        when (it) {
          is PrintRegistryState.PrintRegistryIdle -> viewState.closeScreen()
          is PrintRegistryState.PrintRegistry -> {
            // The registry number from the event is formatted into a string resource to give the
            // printed file name.
            val fileName = resourceManager.getFormattedString(
              R.string.export_main_registry_file_name,
              it.registryNumber
            )
            val adapter = printDocumentAdapterFactory.create(
              it.registryUrl, fileName,
            )

            viewState.printRegistry(adapter, fileName)
          }
          is PrintRegistryState.PrintRegistryDone -> viewState.showEmailSent()
        }
      }

    disposables.add(
      store.state
        .observeOn(schedulers.mainScheduler)
        .subscribe { state ->
          when (state) {
            is RegistryPhotoState.LoadingState -> viewState.showEmpty()

            is RegistryPhotoState.Error -> viewState.showError(state.error)
            is RegistryPhotoState.ErrorWithPreviousState -> viewState.showError(state.error)

            is RegistryPhotoState.Ready -> {
              viewState.showContent()
              viewState.setUploadEnabled(state.photosCanBeUploaded)
              // The loading indicator stays on until the state reports the registry email as sent.
              viewState.setLoading(!state.registryEmailSent)

              // The add button always comes first, then one item per path in state order, so two
              // paths give three items.
              viewState.showPhotos(
                sequence {
                  yield(
                    TakeShippingRegistryPhotoListItem.AddPhotoButtonItem().apply {
                      onClick = { viewState.showRetry() }
                    }
                  )

                  yieldAll(
                    state.photoPaths.map { photoPath ->
                      TakeShippingRegistryPhotoListItem.PhotoItem(photoPath).apply {
                        // The item is not removed here; the list changes only when the store emits
                        // a later state.
                        onDeleteClick = {
                          store.actions.onNext(RegistryPhotoEvent.DeleteRegistryPhoto(photoPath))
                        }
                      }
                    }
                  )
                }.toList()
              )
            }

            is RegistryPhotoState.DeliveryIssued -> viewState.showPrintProgress()
          }
        }
    )
  }

  /**
   * The whole object is passed to the store factory, and the description title is shown as the
   * registry number.
   */
  class Args(
    val registryId: String,
    val description: ShippingStage,
  )
}
