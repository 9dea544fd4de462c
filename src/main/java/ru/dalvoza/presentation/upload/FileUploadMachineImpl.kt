/*
 * Uploads a batch of files one after another and reports progress, final, success, error and
 * cancel states through the injected stateSetter. upload stores the batch and calls loadFilesFrom.
 * That method chains the per-file observables with concatWith, then sends completedFiles through
 * the interactor. currentUpload, currentIndex and completedFiles are shared across calls, so retry
 * can resume at the first unfinished file and keep earlier results. uploadObserver holds the
 * running subscription, and cancel disposes it.
 */
package ru.dalvoza.presentation.upload

import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.dalvoza.domain.common.UploadState

/**
 * Фасад, позволяющий управлять загрузкой изображений
 */
class FileUploadMachineImpl(
    val stateSetter: (FileUploadState) -> Unit,
    private val fileUploadInteractor: FileUploadInteractor
) : FileUploadMachine {

    /**
     * Set by upload and never cleared here, so retry and cancel act whenever it is non-null.
     */
    private var currentUpload: Pair<String, List<String>>? = null

    // Index of the file being uploaded, used to resume on retry
    private var currentIndex: Int = 0
    private var uploadObserver: Disposable? = null
    val completedFiles = ArrayList<String>()

    override fun retry() {
        currentUpload?.let {
            // Disposes the running chain and emits CancelledState, then ReadyToLoadState, before
            // the restart.
            cancel()
            // completedFiles is not cleared here, so files that finished before the failure are
            // still sent at the end.
            loadFilesFrom(id = it.first, index = currentIndex, files = it.second)
        }
    }

    override fun cancel() {

        if (currentUpload == null) {
            return
        }

        uploadObserver?.dispose()
        uploadObserver = null

        val id = currentUpload?.first
            ?: throw IllegalArgumentException("Required value was null.")

        setState(FileUploadState.CancelledState(this, id))
        setState(FileUploadState.ReadyToLoadState(this))
    }

    override fun upload(id: String, files: List<String>) {

        // A second call is ignored while a chain is still subscribed. Once that chain completes,
        // fails or is disposed, a new call is accepted.
        if (isUploading()) {
            return
        }

        currentUpload = Pair(first = id, second = files)
        currentIndex = 0
        completedFiles.clear()

        loadFilesFrom(id, currentIndex, files)
    }

    private fun loadFilesFrom(id: String, index: Int, files: List<String>) {

        // Example: with three files and index 1, the tail is [f1, f2], mapped with absolute
        // indices 1 and 2 so progress matches the full list.
        val nextObs = files.subList(index, files.size)
            .mapIndexed { fileIndex: Int, file: String ->
                loadFilesAndUpdateProgress(index + fileIndex, file, id = id, files = files)
            }.run {
                // An empty tail, where index equals size, goes straight to sending the results.
                if (this.count() == 0) {
                    Completable.complete()
                } else {
                    var fullTask = this.first()
                    // concatWith subscribes to the next file only after the previous one
                    // completes, so uploads run one at a time. ignoreElements then passes on only
                    // completion or error.
                    drop(1).forEach { fullTask = fullTask.concatWith(it) }
                    fullTask.ignoreElements()
                }
            }

        uploadObserver = nextObs
            .andThen(
                Single.fromCallable {
                    // fromCallable reads the list at subscription time, which comes after every
                    // upload has finished.
                    completedFiles
                }.flatMapCompletable { paths ->

                    val state = FileUploadState.FinalActionState(this, id = id)
                    setState(state)

                    return@flatMapCompletable fileUploadInteractor.sendResult(paths)
                }
            )
            .subscribe(UploadCancelAction(this, id), {
                setState(FileUploadState.ErrorState(this, id))
            })
    }

    /**
     * A null observer counts as not uploading.
     */
    private fun isUploading(): Boolean = uploadObserver?.isDisposed?.not() == true

    private fun loadFilesAndUpdateProgress(
        index: Int,
        file: String,
        id: String,
        files: List<String>
    ): Observable<UploadState> = fileUploadInteractor.loadFile(file)
        .doOnNext {
            // Set on every event and moved past a file once its result arrives, so retry restarts
            // at the first unfinished file.
            currentIndex = index

            when (it) {
                is UploadState.Progress -> {
                    // Each Progress event for the current file emits a new state with its
                    // percentage.
                    val state = FileUploadState.LoadProgressState(
                        this,
                        id,
                        files.size,
                        index,
                        it.uploadedPercent
                    )
                    setState(state)
                }
                is UploadState.Result -> {
                    completedFiles.add(it.image)
                    currentIndex = index + 1
                }
            }
        }


    private fun setState(state: FileUploadState) = stateSetter(state)
}
