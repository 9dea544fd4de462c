/*
 * Drives the registry-photo screen as a small state machine. Each action pushed into subject is
 * turned by handleAction into a stream of RegistryPhotoState, and switchMap drops the previous
 * action's stream when a new one arrives. The latest state is kept in currentState, which most
 * branches read to build the next one. One-off effects such as navigation, camera and print
 * requests go out separately through events. Because subject starts with ConfirmDeliveryClicked,
 * the first subscriber to state loads the registry. From there, photos are picked, uploaded and
 * linked to the registry, which then resolves to awaiting confirmation or issued.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import delivery.DeliveryDataSource2 as DeliveryIssuingDataSource
import delivery.GetDeliveryUseCase
import delivery.RegistryId
import arrow.core.Either
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import media.MediaFileDataSource
import ru.dalvoza.domain.common.FileReader
import ru.dalvoza.domain.task.courierdelivery.Registry
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.BackClicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.ConfirmDeliveryClicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.ConfirmPhotosClicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.DeleteRegistryPhoto
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.DeliveryIssuingConfirmationDone
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.OpenCameraClicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.PrintClicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoAction.RegistryPhotoPicked
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState.AwaitingDeliveryConfirmation
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState.DeliveryIssued
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState.InitialState
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoState.ReadyState
import java.io.File

class TakeRegistryPhotoStore(
    private val getRegistry: GetDeliveryUseCase,
    private val deleteFile: FileReader,
    private val mediaFileDataSource: MediaFileDataSource,
    private val deliveryIssuingDataSource: DeliveryIssuingDataSource,
    private val args: TakeRegistryPhotoPresenter.Args
) {
    /**
     * Builds one store per set of screen arguments, so each store holds the registryId it works
     * on.
     */
    interface Factory {
        fun create(args: TakeRegistryPhotoPresenter.Args): TakeRegistryPhotoStore
    }

    /**
     * A PublishSubject does not replay, so events emitted before the presenter subscribes to
     * eventStream are lost.
     */
    val events = PublishSubject.create<RegistryPhotoEvent>()

    /**
     * The default value means subscribing to state immediately runs handleBootstrap without any
     * user action.
     */
    val subject= BehaviorSubject.createDefault<RegistryPhotoAction>(ConfirmDeliveryClicked)
    val eventStream= events.hide()
    var currentState: RegistryPhotoState = InitialState

    /**
     * The pipeline is built lazily on first access. Only subscriptions to this property update
     * currentState through doOnNext.
     */
    val state: Observable<RegistryPhotoState> by lazy {
        subject.switchMap { action ->
            handleAction(action)
        }.doOnNext {
            currentState = it
        }
    }

    /**
     * Each branch returns the states for one action. Branches that just re-emit currentState keep
     * the screen unchanged while firing an event.
     */
    private fun handleAction(action: RegistryPhotoAction): Observable<RegistryPhotoState> = when (action) {
        is RegistryPhotoPicked -> {
            // New photos are prepended, so [b] plus a gives [a, b]. The upload flag is always true
            // after adding. Outside ReadyState, the picked path is ignored.
            val newState = (currentState as? ReadyState)?.let {
                val newPhotos = listOf(action.photoPath) + it.photoPaths
                it.copy(
                    photoPaths = newPhotos,
                    photosCanBeUploaded = newPhotos.isNotEmpty()
                )
            } ?: currentState
            Observable.just(newState)
        }
        is ConfirmPhotosClicked -> {
            // Deferred so uploadPhotos reads currentState at subscription time rather than when
            // this observable is built.
            Observable.defer {
                uploadPhotos(this)
            }
        }
        is OpenCameraClicked -> {
            Observable.fromCallable {
                events.onNext(RegistryPhotoEvent.OpenCameraEvent)
                currentState
            }
        }
        is BackClicked -> {
            Observable.defer {
                this.events.onNext(RegistryPhotoEvent.NavigateFromBeginning)
                // Emits no state, so the screen keeps whatever it last showed.
                Observable.empty()
            }

        }
        is DeleteRegistryPhoto -> {
            // The file is deleted before the state changes. Errors are swallowed so the photo
            // still leaves the list.
            Observable.fromIterable(listOf(action.photoPath)).concatMapCompletable { photoPath ->
                // A failed deletion does not stop the flow
                Completable.fromAction { File(photoPath).delete() }.onErrorComplete()
            }.andThen(
                Observable.fromCallable {
                    val photoPathFrom = action.photoPath
                    // Removing a from [a, b] leaves [b] with the flag still true. Removing the
                    // last photo turns the flag false. A delete outside ReadyState falls back to
                    // InitialState.
                    val stateWithUpdatedPhotos =
                        (currentState as? ReadyState)?.let { readyState ->
                            readyState.copy(photoPaths = readyState.photoPaths.filter { pP ->
                                pP!=photoPathFrom
                            }).let { it.copy(photosCanBeUploaded = it.photoPaths.isNotEmpty()) }
                        } ?: InitialState
                    // Assigned here as well as by doOnNext so currentState is updated inside the
                    // callable.
                    currentState = stateWithUpdatedPhotos
                    stateWithUpdatedPhotos
                })
        }
        is PrintClicked -> {
            // In ReadyState, Print uploads the photos. Once issued, it only asks the screen to
            // reload.
            when (val s = currentState) {
                is ReadyState -> {
                    Observable.defer {
                        uploadPhotos(this)
                    }
                }
                is DeliveryIssued -> {
                    Observable.just<RegistryPhotoState>(s).doOnSubscribe {
                        events.onNext(RegistryPhotoEvent.ReloadEvent)
                    }
                }
                else -> Observable.just(s)
            }
        }
        is DeliveryIssuingConfirmationDone -> {
            Observable.fromCallable {
                events.onNext(RegistryPhotoEvent.NavigateFromConfirmCode)
                // Only a successful confirmation moves AwaitingDeliveryConfirmation to
                // DeliveryIssued. A failure, or any other state, stays as it was, though the
                // navigation event fires either way.
                val newDeliveryState = (currentState as? AwaitingDeliveryConfirmation)?.takeIf { action.success }?.let { DeliveryIssued(it.registry) } ?: currentState
                currentState = newDeliveryState
                newDeliveryState
            }
        }
        is ConfirmDeliveryClicked -> {
            handleBootstrap()
        }
        is RegistryPhotoAction.PrintRegistryClicked -> Observable.fromCallable {
            // Only the three states that carry a registry can print. Otherwise no event is sent
            // and the state is re-emitted.
            val registry = when (val s = currentState) {
                is ReadyState -> s.registry
                is AwaitingDeliveryConfirmation -> s.registry
                is DeliveryIssued -> s.registry
                else -> null
            }
            registry?.let { events.onNext(RegistryPhotoEvent.PrintRegistryEvent(it.file, it.number)) }
            currentState
        }
        is RegistryPhotoAction.SendEmailClicked -> {
            // Sent, the e-mail button hides and the presenter says so; a failure keeps the state under the error.
            val s = currentState
            // The state is captured now, not at subscription. On error it is wrapped in
            // ErrorWithPreviousState so the screen can restore it.
            deliveryIssuingDataSource.cancelDelivery(args.registryId).doOnComplete(RegistryPhotoDoneRunnable(this)).andThen(Observable.fromCallable<RegistryPhotoState> {
                (s as? ReadyState)?.copy(registryEmailSent = true) ?: s
            }).onErrorReturn { RegistryPhotoState.ErrorWithPreviousState(s, it) }
        }
    }

    /**
     * Takes the store explicitly and reads everything through it. It only uploads from ReadyState;
     * any other state is simply re-emitted.
     */
    fun uploadPhotos(store: TakeRegistryPhotoStore): Observable<RegistryPhotoState> {
        val currentS = store.currentState as? ReadyState ?: return Observable.just(store.currentState)
        val files = currentS.photoPaths.map { photoPath -> MediaFile.OrderDeliveryRegistryImage(photoPath) }
        // rxSingle runs the suspending upload and adapts its Either result into the Rx chain.
        return rxSingle {
            store.mediaFileDataSource.uploadMediaFile(files)
        }.flatMapObservable<RegistryPhotoState> { uploadInfoResult ->
            when (uploadInfoResult) {
                is Either.Left -> {
                    // An upload failure keeps the photo list in the error state so the user can
                    // retry.
                    Observable.just(
                        RegistryPhotoState.ErrorWithPreviousState(
                            currentS,
                            uploadInfoResult.value
                        )
                    )
                }
                is Either.Right -> {
                    // The uploaded ids are attached to the registry. The returned registry then
                    // decides whether code confirmation follows.
                    val photoIds = uploadInfoResult.value.map { it.id }
                    store.deliveryIssuingDataSource.saveDeliveryMethods(
                        store.args.registryId,
                        photoIds
                    ).flatMapObservable {
                        // Resolved before the local files are deleted, so the confirmation event
                        // is sent first. The true flag marks it as coming after a photo upload.
                        val newDeliveryState = resolveRegistryState(store, it, true)
                        Observable.fromIterable(currentS.photoPaths)
                            .concatMapCompletable { photoPath ->
                                Completable.fromAction { File(photoPath).delete() }
                                    .onErrorComplete()
                            }.andThen(
                                Observable.fromCallable {
                                    // The resolved state is emitted only after every local photo
                                    // file has been deleted or its failure ignored.
                                    newDeliveryState
                                })
                    }
                }
            }
        }
            .onErrorResumeNext { e: Throwable ->
                Observable.just(RegistryPhotoState.ErrorWithPreviousState(currentS, e))
            }.startWith(InitialState)
    }

    /**
     * A registry without images goes straight to ReadyState with no photos. One that already has
     * images is resolved directly, with the flag false. A load failure yields
     * ErrorWithPreviousState over InitialState. InitialState is emitted first while the request
     * runs.
     */
    internal fun handleBootstrap() = getRegistry.execute(
        GetDeliveryUseCase.GetDeliveryParams(args.registryId)
    ).map { registry ->
        if (registry.images.isEmpty()) ReadyState(
            registry = registry,
            photoPaths = emptyList(),
            registryEmailSent = false,
            photosCanBeUploaded = false
        ) else {
            resolveRegistryState(
                this,
                registry,
                false
            )
        }
    }.onErrorReturn { e ->
        RegistryPhotoState.ErrorWithPreviousState(InitialState, e)
    }.toObservable().startWith(InitialState)

    /**
     * Lets the rest of the code resolve a registry against this store without passing it
     * explicitly.
     */
    internal fun resolveRegistryState(registry: Registry, requiresPhotos: Boolean) = resolveRegistryState(this, registry, requiresPhotos)

    private companion object {
        // If the registry allows CODE_CONFIRM, it publishes the event asking for the confirmation
        // code and waits. Otherwise the delivery counts as already issued. The event is sent as a
        // side effect of computing the state.
        private fun resolveRegistryState(
            store: TakeRegistryPhotoStore,
            s: Registry,
            doesRegistryRequirePhotos: Boolean
        ) = if (s.actions.contains(Registry.Action.CODE_CONFIRM)) {
            store.events.onNext(
                RegistryPhotoEvent.ConfirmDeliveryIssuingEvent(
                    registryId = RegistryId(store.args.registryId),
                    afterPhotoUpload = doesRegistryRequirePhotos
                )
            )
            AwaitingDeliveryConfirmation(s)
        } else {
            DeliveryIssued(s)
        }
    }
}
