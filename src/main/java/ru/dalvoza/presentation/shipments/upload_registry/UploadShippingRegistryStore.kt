/*
 * Turns each action pushed into actions into a stream of screen states through switchMap, and
 * saves every emitted state in currentState. The photo, retry and submit handlers read
 * currentState to build the next state, so they see fresh data only while state is subscribed.
 * Submit uploads the photos, then submits the deliveries and signals success through eventStream.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import arrow.core.Either
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import media.MediaFileDataSource
import ru.dalvoza.domain.common.FileReader
import ru.dalvoza.domain.shipment.ShipmentDataSource
import java.io.File

class UploadShippingRegistryStore(private val shipmentDataSource: ShipmentDataSource,
                                           private val mediaFileDataSource: MediaFileDataSource,
                                           private val deleteFile: FileReader,
                                           private val args: UploadShipmentRegistryPresenter.PresenterArgs) {
	/**
	 * A PublishSubject, so a subscriber that joins after Initialize was sent does not get it.
	 */
	private val events: PublishSubject<StoreEvent> = PublishSubject.create()

	/**
	 * Starts with Load, so the first subscriber to state gets an empty Ready without sending
	 * anything.
	 */
	val actions: BehaviorSubject<StoreAction> = BehaviorSubject.createDefault<StoreAction>(StoreAction.Load)

	val eventStream: Observable<StoreEvent> = events.hide()

	var currentState: ScreenState = ScreenState.Initial

	/**
	 * switchMap disposes the previous action's stream when a new action arrives, which cancels an
	 * upload that is still running.
	 */
	val state: Observable<ScreenState> by lazy {
		actions
			.switchMap<ScreenState> { action: StoreAction ->
				when (action) {
					is StoreAction.Load -> loadData()
					is StoreAction.RegistryPhotoPicked -> addPhoto(action.photoPath)
					is StoreAction.DeleteRegistryPhoto -> deletePhoto(action.photoPath)
					is StoreAction.Retry -> retryLoad()
					is StoreAction.Submit -> uploadPhotos()
				}
			}
			.doOnNext { screenState: ScreenState ->
				currentState = screenState
			}
	}

	private fun loadData(): Observable<ScreenState> {
		return Observable.fromCallable<ScreenState> {
			ScreenState.Ready(
				args.confirmingDeliveries,
				emptyList(),
				false
			)
		}
	}

	/**
	 * Puts the new path first: with ["a"], picking "b" gives ["b", "a"] and enables upload;
	 * outside Ready the state is emitted unchanged.
	 */
	private fun addPhoto(photoPath: String): Observable<ScreenState> {
		return when (val currentState = currentState) {
			is ScreenState.Ready -> {
				val updatePhotoPaths = listOf(photoPath) + currentState.photoPaths
				Observable.just(
					currentState.copy(
						photoPaths = updatePhotoPaths,
						photosCanBeUploaded = updatePhotoPaths.isNotEmpty()
					)
				)
			}
			else -> Observable.just(currentState)
		}
	}

	/**
	 * Deletes the file, then removes only the first matching path: ["b", "a"] minus "b" gives
	 * ["a"], and deleting "a" next leaves an empty list that disables upload.
	 */
	private fun deletePhoto(photoPath: String): Observable<ScreenState> {
		return Observable.fromIterable(listOf(photoPath))
			.concatMapCompletable { pathToDelete: String ->
				// A file that cannot be deleted does not stop the photo from being removed
				Completable.fromAction { File(pathToDelete).delete() }
					.onErrorComplete()
			}
			.andThen(Observable.fromCallable<ScreenState> {
				when (val currentState = currentState) {
					is ScreenState.Ready -> {
						val updatePhotoPaths = currentState.photoPaths - photoPath
						currentState.copy(
							photoPaths = updatePhotoPaths,
							photosCanBeUploaded = updatePhotoPaths.isNotEmpty()
						)
					}
					else -> currentState
				}
			})
	}

	/**
	 * From an error this returns the state saved with it, so the photos come back and the user can
	 * submit again.
	 */
	private fun retryLoad(): Observable<ScreenState> {
		return when (val currentState = currentState) {
			is ScreenState.Ready -> {
				Observable.defer { Observable.just(this.currentState) }
			}
			is ScreenState.ErrorWithPreviousState -> Observable.just(currentState.previousState)
			else -> Observable.just(currentState)
		}
	}

	private fun uploadPhotos(): Observable<ScreenState> {
		return Observable.defer {
			when (val currentState = currentState) {
				is ScreenState.Ready -> {
					rxSingle {
						currentState.photoPaths.map { MediaFile.ShippingRegistryImage(it) }
							.let { mediaFileDataSource.uploadMediaFile(it) }
					}
						.toObservable()
						.flatMap<ScreenState> {
							// A failed upload (Left) becomes an error holding the Ready state. On
							// success, the returned ids go to submitDeliveries, Initialize is sent
							// on completion, and the Ready state is emitted again. Errors from
							// submitting are wrapped the same way.
							when (it) {
								is Either.Left -> Observable.just<ScreenState>(
									ScreenState.ErrorWithPreviousState(
										currentState,
										it.value
									)
								)
								is Either.Right -> {
									shipmentDataSource
										.submitDeliveries(
											args.confirmingDeliveries, args.destinationId,
											ArrayList(it.value.map { uploadedFile -> uploadedFile.id }),
											args.deliveryMethod
										)
										.doOnComplete { events.onNext(StoreEvent.Initialize) }
										.andThen(Single.just<ScreenState>(currentState))
										.toObservable()
										.onErrorReturn { error: Throwable ->
											ScreenState.ErrorWithPreviousState(
												currentState,
												error
											)
										}
								}
							}
						}
						// Initial is shown while the upload is running
						.startWith(ScreenState.Initial)
				}
				else -> Observable.just(currentState)
			}
		}
	}

	/**
	 * Builds one store for each set of presenter arguments.
	 */
	interface StoreFactory {
		fun create(args: UploadShipmentRegistryPresenter.PresenterArgs): UploadShippingRegistryStore
	}
}
