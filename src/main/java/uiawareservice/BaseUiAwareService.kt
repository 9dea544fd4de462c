package uiawareservice

import io.reactivex.subjects.SingleSubject

/**
 * A UI-aware service whose callers get the client's answer itself (or an error the subclass makes
 * of it).
 */
abstract class BaseUiAwareService<Req : Any, Resp : Any> : UiAwareServiceBase<Req, Resp, Resp>() {

    abstract fun handleResponse(response: Resp, request: Req, callback: SingleSubject<Resp>)

    final override fun dispatch(response: Resp, request: Req, callback: SingleSubject<Resp>) {
        handleResponse(response, request, callback)
    }
}
