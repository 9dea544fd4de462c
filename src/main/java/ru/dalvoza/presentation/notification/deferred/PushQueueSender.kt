/*
 * Passes each stored deferred push to PushHandler on the IO scheduler and removes it from the
 * stored queue once it has been handled. A failing push becomes a false result instead of ending
 * the stream. The results are reported to a PushSendCallback, and pendingSubscription keeps the
 * running send so the job service can dispose it.
 */
package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import androidx.core.content.edit
import appinfo.ApplicationInfo
import crash.CrashReporter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.notification.PushHandler
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.notification.handler.LoadImageException

class PushQueueSender(
	context: Context,
	private val rxSchedulers: SchedulerProvider,
	private val pushHandler: PushHandler,
	private val crashReporter: CrashReporter,
	private val applicationInfo: ApplicationInfo,
) {

	val pushDataQueue = PushDataQueue(context)
	var pendingSubscription: Disposable? = null

	fun send(callBack: PushSendCallback): Boolean {
		val pushes = pushDataQueue.loadPushes()
		if (pushes.isEmpty()) {
			// Returning false tells JobScheduler that no work is running, so the job ends at once.
			return false
		}

		pendingSubscription = Observable.fromIterable(pushes)
			.subscribeOn(rxSchedulers.ioScheduler)
			.flatMap { push ->
				Completable.fromCallable {
					val data = push.data
					pushHandler.handle(data, push.errorCount)
					// Drops the handled push and its error counter from the stored queue
					synchronized(pushDataQueue) {
						val updatedPushes = pushDataQueue.readStoredPushes().toMutableList()
						// remove drops the first stored map equal to the handled data, and a push
						// whose handling throws keeps its entry.
						updatedPushes.remove(data)
						val pushId = data["id"] ?: "none"
						pushDataQueue.prefs.edit {
							putString("push_data", pushDataQueue.gson.toJson(updatedPushes))
							remove("push_error_count_$pushId")
						}
					}
				}
					.doOnError { exception ->
						if (exception is LoadImageException) {
							// Image load failures raise the push's error counter, which loadPushes
							// later passes to handle; pushes without an id are not counted.
							push.id?.let { pushId ->
								val prefs = pushDataQueue.prefs
								val pushErrorCountKey = "push_error_count_$pushId"
								val loadImageErrorCount = prefs.getInt(pushErrorCountKey, 0)
								prefs.edit {
									putInt(pushErrorCountKey, loadImageErrorCount + 1)
								}
							}
						}

						if (exception !is LoadImageException) {
							crashReporter.recordException(PushProcessingErrorException(exception))
						}
					}
					.andThen(Observable.just(true))
					.onErrorReturn { false }
			}
			.collectInto(mutableListOf<Boolean>()) { results, sent -> results.add(sent) }
			.doFinally { pendingSubscription = null }
			.subscribe({ results ->
				if (results.all { it }) {
					callBack.onFinished()
				} else {
					callBack.onSuccess()
				}
			}, { exception ->
				callBack.onSuccess()
				if (exception !is LoadImageException) {
					crashReporter.recordException(PushProcessingErrorException(exception))
				}
			})
		return true
	}

	interface PushSendCallback {
		fun onSuccess()
		fun onFinished()
	}
}
