package uiawareservice

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject

/**
 * A service whose work needs the screen (a permission dialog, a resolution intent): callers get a
 * Single, the request waits in a queue until the activity's client takes it and shows it, and the
 * client's answer completes the caller's Single through [dispatch].
 *
 * A request is handed to a client once; the client keeps the link between the request code it
 * used and the request's callback id, so an answer that arrives after the activity was recreated
 * still finds its caller.
 */
abstract class UiAwareServiceBase<Req : Any, Resp : Any, Out : Any> {

    /** A request as the client sees it: what to show, and the id to answer with. */
    class Pending<Req : Any>(val callbackId: Int, val request: Req)

    private class Entry<Req : Any, Out : Any>(
        val request: Req,
        val callback: SingleSubject<Out>,
        var delivered: Boolean = false
    )

    private val lock = Any()
    private var lastCallbackId = 0
    private var lastClient = 0
    private val entries = LinkedHashMap<Int, Entry<Req, Out>>()
    private val newRequests = PublishSubject.create<Int>()

    /** Queues [request]; the Single ends with what the subclass makes of the client's answer. */
    fun executeRequest(request: Req): Single<Out> = Single.defer {
        val callback = SingleSubject.create<Out>()
        enqueue(request, callback)
        callback
    }

    /** Queues [request] without a caller waiting for it; the answer still goes through [dispatch]. */
    fun sendRequest(request: Req) {
        enqueue(request, SingleSubject.create())
    }

    /**
     * The requests not yet handed to a client, then each new one. Each request is emitted to one
     * subscriber only: the one that subscribed last (the activity started last); an earlier
     * subscriber's stream ends.
     */
    fun requests(): Observable<Pending<Req>> =
        Observable.defer {
            val client = synchronized(lock) { ++lastClient }
            val waiting = Observable.defer { Observable.fromIterable(synchronized(lock) { entries.filterValues { !it.delivered }.keys.toList() }) }
            Observable.merge(newRequests, waiting).takeWhile { synchronized(lock) { client == lastClient } }
        }.concatMapMaybe { callbackId ->
            io.reactivex.Maybe.fromCallable<Pending<Req>> { take(callbackId) }
        }

    /** The client's answer to the request with [callbackId]; unknown ids are ignored. */
    fun onResponse(callbackId: Int, response: Resp) {
        val entry = synchronized(lock) { entries.remove(callbackId) } ?: return
        dispatch(response, entry.request, entry.callback)
    }

    /** Turns the client's answer into the caller's result (or error). */
    protected abstract fun dispatch(response: Resp, request: Req, callback: SingleSubject<Out>)

    private fun enqueue(request: Req, callback: SingleSubject<Out>) {
        val callbackId = synchronized(lock) {
            lastCallbackId += 1
            entries[lastCallbackId] = Entry(request, callback)
            lastCallbackId
        }
        newRequests.onNext(callbackId)
    }

    /** Marks the request as handed out; null when it was handed out or answered already. */
    private fun take(callbackId: Int): Pending<Req>? = synchronized(lock) {
        val entry = entries[callbackId]
        if (entry == null || entry.delivered) {
            null
        } else {
            entry.delivered = true
            Pending(callbackId, entry.request)
        }
    }
}
