package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFileDataSource
import media.Uploadable
import outcome.Outcome
import ru.dalvoza.domain.common.FileReader
import app.shipping.ShippingRegistryRepository
import kotlin.coroutines.EmptyCoroutineContext

internal class TakeShippingRegistryPhotoStore @AssistedInject constructor(
    private val shippingsDataSource: ShippingRegistryRepository,
    private val mediaFileDataSource: MediaFileDataSource,
    private val deleteFile: FileReader,
    @Assisted private val args: TakeShippingRegistryPhotoPresenter.Args,
) {

    @AssistedFactory
    interface StoreFactory {
        fun create(args: TakeShippingRegistryPhotoPresenter.Args): TakeShippingRegistryPhotoStore
    }

    private val eventSubject = PublishSubject.create<PrintRegistryState>()
    val eventStream: Observable<PrintRegistryState> = eventSubject.hide()

    /**
     * The default value makes the first subscriber trigger the registry load at once.
     */
    val actions = BehaviorSubject.createDefault<RegistryPhotoEvent>(RegistryPhotoEvent.SendRegistryEmail)

    var currentState: RegistryPhotoState = RegistryPhotoState.LoadingState

    /**
     * Built lazily so nothing loads until the first subscription. switchMap drops the work of the
     * previous action when a new one arrives, so a new action during an upload discards that
     * upload's result.
     */
    val state: Observable<RegistryPhotoState> by lazy {
        actions.switchMap { action ->
            when (action) {
                is RegistryPhotoEvent.SendRegistryEmail -> handleBootstrap()

                is RegistryPhotoEvent.RegistryPhotoPicked -> Observable.just(
                    when (val h = currentState) {
                        is RegistryPhotoState.Ready -> {
                            // The picked path is put before the existing ones, so the newest photo
                            // comes first. The list is never empty after this.
                            val newPhotos = action.photoPath + h.photoPaths
                            h.copy(
                                photoPaths = newPhotos,
                                photosCanBeUploaded = newPhotos.isNotEmpty()
                            )
                        }
                        else -> h
                    }
                )
                is RegistryPhotoEvent.AddPhotoClicked -> {
                    // Only a Ready state starts an upload. An already issued delivery instead
                    // sends PrintRegistryIdle once on subscription and keeps its state.
                    when (val h = currentState) {
                        is RegistryPhotoState.Ready -> Observable.defer(::handleUploadPhoto)
                        is RegistryPhotoState.DeliveryIssued -> Observable.just<RegistryPhotoState>(h)
                            .doOnSubscribe { eventSubject.onNext(PrintRegistryState.PrintRegistryIdle) }
                        else -> Observable.just(h)
                    }
                }
                is RegistryPhotoEvent.RetryLoad -> Observable.defer(::handleUploadPhoto)
                is RegistryPhotoEvent.BackPressed -> Observable.defer {
                    handleUploadPhoto()
                }
                is RegistryPhotoEvent.ConfirmRegistry -> Observable.fromCallable {
                    currentState
                }
                is RegistryPhotoEvent.DeleteRegistryPhoto -> {
                    // File errors are swallowed by deleteFiles, so the path is always removed from
                    // the state afterwards.
                    deleteFiles(listOf(action.photoPath))
                        .andThen(Observable.fromCallable {
                            val h = currentState
                            if (h is RegistryPhotoState.Ready) {
                                h.copy(
                                    photoPaths = h.photoPaths - action.photoPath
                                )
                            } else {
                                h
                            }
                        })
                }
            }
        }
            .doOnNext {
                // The loading and error states are stored here too, so later actions see them. An
                // upload started while loading just re-emits the current state.
                currentState = it
            }
    }

    /**
     * A registry with no images starts an empty photo flow. Any existing image means the delivery
     * is already issued.
     */
    private fun handleBootstrap(): Observable<RegistryPhotoState> {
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
                    throwable = it,
                )
            }
            .toObservable()
            .startWith(RegistryPhotoState.LoadingState)
    }

    private fun handleUploadPhoto(): Observable<RegistryPhotoState> {
        // Read when the deferred upload is subscribed, so photos picked before the click are
        // included.
        val h = currentState
        if (h !is RegistryPhotoState.Ready) return Observable.just(h)

        val images = h.photoPaths.map { Uploadable.Image(it) }

        return rxSingle(EmptyCoroutineContext) {
            mediaFileDataSource.upload(images)
        }
            .flatMapObservable { uploadedPhotosEither ->
                when (uploadedPhotosEither) {
                    is Outcome.Success -> {
                        val imageUrls = uploadedPhotosEither.value.map { uploadedImage -> uploadedImage.url }

                        // Local files are deleted only after the server accepts the URLs. On
                        // failure they are kept, and the error keeps the Ready state so a retry
                        // can upload them again.
                        shippingsDataSource.updateImages(
                            shippingId = args.registryId,
                            imageUrls = imageUrls,
                        )
                            .flatMapObservable { registry ->
                                deleteFiles(h.photoPaths)
                                    .andThen(Observable.just<RegistryPhotoState>(RegistryPhotoState.DeliveryIssued(registry)))
                            }
                            .onErrorResumeNext { throwable: Throwable ->
                                Observable.just<RegistryPhotoState>(RegistryPhotoState.ErrorWithPreviousState(h, throwable))
                            }
                    }
                    is Outcome.Failure -> Observable.just<RegistryPhotoState>(
                        RegistryPhotoState.ErrorWithPreviousState(h, uploadedPhotosEither.error)
                    )
                }
            }
            .startWith(RegistryPhotoState.LoadingState)
    }

    /**
     * Deletes one file after another. An empty list completes at once.
     */
    private fun deleteFiles(paths: List<String>): Completable {
        return Observable.fromIterable(paths)
            .concatMapCompletable {
                // A file that cannot be deleted does not stop the others
                deleteFile.readFile(
                    FileReader.FilePathParams(it)
                ).ignoreElement()
                    .onErrorComplete()
            }
    }
}
