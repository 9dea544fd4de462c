/*
 * Implements the interactor. Each file upload is wrapped in an Observable built from
 * UploadEmitter, and results are sent through the injected CancelOrderUseCase. Both kinds of work
 * are subscribed on the I/O scheduler.
 */
package ru.dalvoza.presentation.upload

import io.reactivex.Completable
import io.reactivex.Observable
import app.cancel.CancelOrderUseCase
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonStore
import ru.dalvoza.domain.common.UploadEmitter
import ru.dalvoza.domain.common.UploadState

class FileUploadInteractorImpl(
    val rxSchedulers: SchedulerProvider,
    val uploadImage: CommonStore,
    val sendResult: CancelOrderUseCase
) : FileUploadInteractor {

    /**
     * Nothing runs until something subscribes, and Observable.create invokes the emitter once for
     * each subscriber.
     */
    override fun loadFile(filePath: String): Observable<UploadState> =
        Observable.create(
            UploadEmitter(
                CommonStore.UploadParams(
                    filePath = filePath
                )
            )
        )
            .subscribeOn(rxSchedulers.ioScheduler)



    override fun sendResult(results: List<String>): Completable =
        sendResult.execute(
            CancelOrderUseCase.Params(results)
        )
            .subscribeOn(rxSchedulers.ioScheduler)
}
