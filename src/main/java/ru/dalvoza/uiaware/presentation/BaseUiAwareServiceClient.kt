package ru.dalvoza.uiaware.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import uiawareservice.UiAwareServiceBase

/**
 * The activity's side of a UI-aware service: while the activity is started it takes the service's
 * requests and shows them ([handleRequest]) under a request code from [componentIdStorage]; the
 * activity hands the results back by request code ([getComponentId], [sendResult]).
 */
abstract class BaseUiAwareServiceClient<Req : Any, Resp : Any>(
    private val service: UiAwareServiceBase<Req, Resp, *>,
    private val componentIdStorage: ComponentIdStorage
) : DefaultLifecycleObserver {

    private var subscription: Disposable? = null

    /** Shows [request]; its result is to be sent back for [callbackId] (found again by [requestCode]). */
    abstract fun handleRequest(request: Req, requestCode: Int, callbackId: Int)

    override fun onStart(owner: LifecycleOwner) {
        subscription?.dispose()
        subscription = service.requests()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pending ->
                val requestCode = componentIdStorage.register(service, pending.callbackId)
                handleRequest(pending.request, requestCode, pending.callbackId)
            }
    }

    override fun onStop(owner: LifecycleOwner) {
        subscription?.dispose()
        subscription = null
    }

    /** The callback id of this client's request shown under [requestCode], or null for other codes. */
    fun getComponentId(requestCode: Int): Int? = componentIdStorage.callbackId(service, requestCode)

    /** Answers the request [componentId] (a callback id) with [result]. */
    fun sendResult(componentId: Int, result: Resp) {
        componentIdStorage.release(service, componentId)
        service.onResponse(componentId, result)
    }

    protected fun sendResponse(callbackId: Int, response: Resp) {
        sendResult(callbackId, response)
    }
}
