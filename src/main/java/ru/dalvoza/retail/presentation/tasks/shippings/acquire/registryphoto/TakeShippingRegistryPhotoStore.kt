/*
 * Runs the screen for attaching photos to one shipping registry as a stream of states that is
 * driven by events. Events arrive through intents into the actions subject. State switches on each
 * event to a handler, and every emitted state is stored in currentState, which the next handler
 * reads. Handlers load the registry, add or delete local photo paths, upload the photos and then
 * record their URLs, or call the repository for the e-mail action. One-off print and send
 * notifications leave through eventStream rather than as states.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import arrow.core.Either
import media.MediaFile
import media.MediaFileDataSource
import ru.dalvoza.domain.common.FileReader
import app.shipping.ShippingRegistry
import app.shipping.ShippingRegistryRepository
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The registry id comes from args and is used by every repository call, so one instance serves
 * exactly one registry.
 */
class TakeShippingRegistryPhotoStore @AssistedInject constructor(
    private val shippingsDataSource: ShippingRegistryRepository,
    private val mediaFileDataSource: MediaFileDataSource,
    private val deleteFile: FileReader,
    @Assisted private val args: TakeShippingRegistryPhotoPresenter.Args,
) {

    /**
     * Dagger supplies the three repositories and sources, and the caller passes only args to
     * create.
     */
    @AssistedFactory
    interface StoreFactory {
        fun create(args: TakeShippingRegistryPhotoPresenter.Args): TakeShippingRegistryPhotoStore
    }

    /**
     * As a PublishSubject it keeps nothing, so print and send notifications emitted while nobody
     * subscribes to eventStream are lost.
     */
    internal val eventSubject = PublishSubject.create<PrintRegistryState>()
    val eventStream: Observable<PrintRegistryState> = eventSubject.hide()

    /**
     * Starting with SendRegistryEmail means the first subscriber to state triggers handleBootstrap
     * at once. A new subscriber also gets the latest action replayed, so that action runs again.
     */
    val actions = BehaviorSubject.createDefault<RegistryPhotoEvent>(RegistryPhotoEvent.SendRegistryEmail)

    /**
     * The screen's way in: every event it accepts goes to [actions].
     */
    val intents: Consumer<RegistryPhotoEvent> = Consumer { actions.onNext(it) }

    /**
     * This is written by the doOnNext on state and by RetryLoad. Handlers read it when they run,
     * so it always reflects the last state emitted.
     */
    var currentState: RegistryPhotoState = RegistryPhotoState.LoadingState

    val state: Observable<RegistryPhotoState> by lazy {
        // switchMap disposes the work of the previous action when a new one arrives, so an upload
        // in flight is dropped if another event comes in.
        actions.switchMap { action ->
            when (action) {
                is RegistryPhotoEvent.SendRegistryEmail -> handleBootstrap()

                is RegistryPhotoEvent.RegistryPhotoPicked -> Observable.just(
                    when (val h = currentState) {
                        is RegistryPhotoState.Ready -> {
                            // New photos go first. Picking "b" when the list is ["a"] gives
                            // ["b","a"]. Picking the same path twice stores it twice.
                            val newPhotos = listOf(action.photoPath) + h.photoPaths
                            h.copy(
                                photoPaths = newPhotos,
                                photosCanBeUploaded = newPhotos.isNotEmpty()
                            )
                        }
                        else -> h
                    }
                )
                is RegistryPhotoEvent.ConfirmRegistry -> {
                    // The state is read when the event arrives. Only Ready starts an upload, and
                    // defer runs the upload only when switchMap subscribes.
                    when (val h = currentState) {
                        is RegistryPhotoState.Ready -> Observable.defer(::handleUploadPhoto)
                        is RegistryPhotoState.DeliveryIssued -> Observable.just<RegistryPhotoState>(h)
                            .doOnSubscribe { eventSubject.onNext(PrintRegistryState.PrintRegistryIdle) }
                        else -> Observable.just(h)
                    }
                }
                is RegistryPhotoEvent.RetryLoad -> Observable.defer {
                    // A failed load keeps the loading state (see handleBootstrap); the retry loads again.
                    val failed = (currentState as? RegistryPhotoState.ErrorWithPreviousState)?.previousState
                    if (failed is RegistryPhotoState.LoadingState) return@defer handleBootstrap()
                    // A failed upload keeps the Ready state it came from; the retry uploads from it.
                    failed?.takeIf { it is RegistryPhotoState.Ready }?.let { currentState = it }
                    // When the previous state is neither LoadingState nor Ready, currentState is
                    // still the error. handleUploadPhoto then returns that error again unchanged.
                    handleUploadPhoto()
                }
                is RegistryPhotoEvent.BackPressed -> Observable.defer {
                    // Back uses the same upload path as confirm. Outside Ready it just re-emits
                    // the current state.
                    handleUploadPhoto()
                }
                is RegistryPhotoEvent.AddPhotoClicked -> Observable.fromCallable {
                    // Re-emits the current state without changing it.
                    currentState
                }
                is RegistryPhotoEvent.PrintRegistryClicked -> Observable.fromCallable {
                    // The print request goes out on eventStream; the state stays as it is.
                    registryOf(currentState)?.let { registry ->
                        eventSubject.onNext(PrintRegistryState.PrintRegistry(registry.registryFileUrl, registry.number))
                    }
                    currentState
                }
                is RegistryPhotoEvent.SendRegistryEmailClicked -> Observable.defer(::handleSendEmail)
                is RegistryPhotoEvent.DeleteRegistryPhoto -> {
                    // The local file is deleted before the list is updated. Removing "a" from
                    // ["b","a"] leaves ["b"], and list minus takes out only the first match.
                    deleteFiles(listOf(action.photoPath))
                        .andThen(Observable.fromCallable {
                            val h = currentState
                            if (h is RegistryPhotoState.Ready) {
                                h.copy(
                                    photoPaths = h.photoPaths - action.photoPath,
                                    photosCanBeUploaded = (h.photoPaths - action.photoPath).isNotEmpty()
                                )
                            } else {
                                h
                            }
                        })
                }
            }
        }
            .doOnNext {
                currentState = it
            }
    }

    /**
     * A registry with no images yields an empty Ready with both flags false, and one with images
     * yields DeliveryIssued. A failure is wrapped with LoadingState as its previous state, which
     * is what RetryLoad checks for.
     */
    internal fun handleBootstrap(): Observable<RegistryPhotoState> {
        return shippingsDataSource.getRegistry(args.registryId)
            .map { registry ->
                if (registry.images.isEmpty()) {
                    RegistryPhotoState.Ready(registry, emptyList(), false, false)
                } else {
                    RegistryPhotoState.DeliveryIssued(registry)
                }
            }
            .onErrorReturn {
                RegistryPhotoState.ErrorWithPreviousState(
                    previousState = RegistryPhotoState.LoadingState,
                    error = it,
                )
            }
            .toObservable()
            .startWith(RegistryPhotoState.LoadingState)
    }

    private fun registryOf(state: RegistryPhotoState): ShippingRegistry? = when (state) {
        is RegistryPhotoState.Ready -> state.registry
        is RegistryPhotoState.DeliveryIssued -> state.registry
        else -> null
    }

    /**
     * Asks the back end to e-mail the registry. Success is announced on eventStream and marks a
     * Ready state as sent; a failure keeps the state under the error.
     */
    private fun handleSendEmail(): Observable<RegistryPhotoState> {
        val h = currentState
        // The repository call is cancelRegistry. Only after it completes is PrintRegistryDone sent
        // and the new state built.
        return shippingsDataSource.cancelRegistry(args.registryId)
            .andThen(Observable.fromCallable<RegistryPhotoState> {
                eventSubject.onNext(PrintRegistryState.PrintRegistryDone)
                if (h is RegistryPhotoState.Ready) h.copy(registryEmailSent = true) else h
            })
            .onErrorReturn { RegistryPhotoState.ErrorWithPreviousState(h, it) }
    }

    internal fun handleUploadPhoto(): Observable<RegistryPhotoState> {
        val h = currentState
        // h is captured before LoadingState is emitted, so errors below can carry the Ready state
        // for RetryLoad to restore.
        if (h !is RegistryPhotoState.Ready) return Observable.just(h)

        val images = h.photoPaths.map { MediaFile.ShippingRegistryImage(it) }

        return rxSingle(EmptyCoroutineContext) {
            mediaFileDataSource.uploadMediaFile(images)
        }
            .flatMapObservable { uploadedPhotosEither ->
                when (uploadedPhotosEither) {
                    is Either.Right -> {
                        // The URLs keep the order of the uploaded list and are passed to the
                        // repository as a new ArrayList.
                        val imageUrls = uploadedPhotosEither.value.map { uploadedImage -> uploadedImage.url }

                        shippingsDataSource.uploadRegistryPhoto(
                            registryId = args.registryId,
                            registryPhotoFilePaths = ArrayList(imageUrls),
                        )
                            .flatMapObservable { registry ->
                                deleteFiles(h.photoPaths)
                                    .andThen(Observable.just<RegistryPhotoState>(RegistryPhotoState.DeliveryIssued(registry)))
                            }
                            .onErrorResumeNext { throwable: Throwable ->
                                Observable.just<RegistryPhotoState>(RegistryPhotoState.ErrorWithPreviousState(h, throwable))
                            }
                    }
                    is Either.Left -> Observable.just<RegistryPhotoState>(
                        RegistryPhotoState.ErrorWithPreviousState(h, uploadedPhotosEither.value)
                    )
                }
            }
            .startWith(RegistryPhotoState.LoadingState)
    }

    private fun deleteFiles(paths: List<String>): Completable {
        // concatMapCompletable deletes files one after another. An empty list completes at once.
        return Observable.fromIterable(paths)
            .concatMapCompletable {
                // A file that cannot be deleted does not stop the others
                Completable.fromAction { File(it).delete() }
                    .onErrorComplete()
            }
    }
}
