/*
 * Drives the return certificate screen, keeping the current photo list in memory and redrawing it
 * through updatePhotosUi after each add or remove. Continue uploads those photos, then records the
 * uploaded URLs on the return task. loadTask only shows the task given to the constructor and does
 * not fetch it. Back cancels the return at most once. Every Rx chain does its work on the io
 * scheduler, delivers results on the main scheduler, and is added to disposables.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate

import android.net.Uri
import arrow.core.Either
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.rxSingle
import media.MediaFile
import media.MediaFileDataSource
import app.returns.CancelReturnUseCase
import app.returns.ReturnsDataSource
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.retail.R
import app.returns.model.ReturnOrder

class ReturnCertificatePresenter(
    private val stopReturnTaskExecution: CancelReturnUseCase,
    private val returnsDataSource: ReturnsDataSource,
    private val printDocumentAdapterFactory: PrintDocumentAdapterFactory,
    private val mediaFileDataSource: MediaFileDataSource,
    private val resourceManager: ReturnCertificateResources,
    private val rxSchedulers: SchedulerProvider,
    private val task: ReturnOrder,
) : BasePresenter2<ReturnCertificateView>(), ReturnCertificateActions {

    /**
     * Set on the first back press and never cleared, so cancellation is attempted at most once for
     * each presenter.
     */
    private var backClickHandled: Boolean = false
    /**
     * Newest taken photo first; it is emptied only by removals.
     */
    private var photos: List<PhotoItem> = emptyList()

    override fun start() {
        loadTask()
    }

    override fun onAddPhotoClick() {
        view.showPhotoSourcePicker()
    }

    override fun onPhotoSourceSelected(photoSource: ReturnCertificateContract.PhotoSource) {
        view.openPhotoSource(photoSource)
    }

    override fun onPhotoReplaced(position: Int, uris: ArrayList<String>) {
        // Replaces the whole list from uris but skips updatePhotosUi, so the continue button state
        // is left unchanged.
        photos = PhotoItem.wrap(uris)
        view.updatePhotos(position, uris)
    }

    override fun onPhotoRemoved(position: Int) {
        // removeAt throws when position is outside the list, so the index must already be shifted
        // to photo order.
        this.photos = photos.toMutableList().apply { removeAt(position) }.toList()
        updatePhotosUi()
    }

    override fun onPhotoTaken(photoFile: File) {
        // Prepends, so [a, b] becomes [new, a, b].
        photos = listOf(PhotoItem.fromFile(photoFile)) + photos
        updatePhotosUi()
    }

    override fun onPhotoClicked(position: Int) {
        view.showPhotoPreview(position)
    }

    override fun onContinueClick() {
        // The upload list is built from the photos present at click time
        val uploadImages = photos
            .map { Uri.parse(it.url).path ?: it.url }
            .map { MediaFile.ReturnDeliveryItemImage(it) }
        // A Left result from the upload becomes a Single error. A Right result passes the uploaded
        // URLs to updateReturnItems, whose completion is turned into a Unit success.
        rxSingle {
            mediaFileDataSource.uploadMediaFile(uploadImages)
        }.flatMap { uploadedPhotosEither ->
            when (uploadedPhotosEither) {
                is Either.Right ->
                    returnsDataSource.updateReturnItems(
                        returnTaskId = task.id,
                        photoFilePaths = ArrayList(uploadedPhotosEither.value.map { it.url })
                    ).toSingleDefault(Unit)
                is Either.Left -> Single.error<Unit>(uploadedPhotosEither.value)
            }
        }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .subscribe(
                { view.showUploadSuccess() },
                { view.showError(it) }
            )
            .also { disposables.addDisposable(it) }
    }

    /**
     * Continue is enabled only while at least one photo is held.
     */
    private fun updatePhotosUi() {
        view.showPhotos(photos)
        view.setContinueEnabled(photos.isNotEmpty())
    }

    override fun onPrintClick() {
        // With no extraNote nothing happens; otherwise the note text is passed to the adapter
        // factory as the document URL.
        task.extraNote?.let { noteText ->

            val documentName: String =
                resourceManager.context.getString(
                    R.string.text_return_certificate_document_name,
                    task.invoiceNumber
                )

            view.printDocument(
                adapter = printDocumentAdapterFactory.create(
                    url = noteText,
                    documentName = documentName
                ),
                documentName = documentName
            )
        }
    }

    override fun loadTask() {
        // Emits the constructor's task directly, and hideLoading runs before showTask.
        Single.just(task)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doOnSuccess { view.hideLoading() }
            .subscribe({
                view.showTask(it)
                // Redraws the photos already held, so a retry keeps photos added earlier.
                updatePhotosUi()
            }, view::showError)
            .also { disposables.addDisposable(it) }
    }

    override fun onBackClick() {
        // The flag is set even if cancellation later fails, so a second back press never retries;
        // resetView runs on success, error or disposal.
        if (backClickHandled) return
        backClickHandled = true
        stopReturnTaskExecution
            .run(CancelReturnUseCase.CancelReturnArgs(this.task.id))
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.resetView() }
            .subscribe(view::hideLoading, view::showError)
            .also { disposables.addDisposable(it) }
    }
}
