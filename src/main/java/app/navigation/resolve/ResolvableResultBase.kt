package app.navigation.resolve

import app.common.UnitValue
import io.reactivex.subjects.SingleSubject
import uiawareservice.UiAwareServiceBase

/**
 * A UI-aware service for resolutions (e.g. "turn on location"): the client's answer is the
 * activity result code, the caller only learns whether the resolution succeeded.
 */
abstract class ResolvableResultBase<Req : Any, Resp : Any> : UiAwareServiceBase<Req, Resp, UnitValue>() {

    abstract fun handleResult(requestCode: Resp, request: Req, callback: SingleSubject<UnitValue>)

    final override fun dispatch(response: Resp, request: Req, callback: SingleSubject<UnitValue>) {
        handleResult(response, request, callback)
    }
}
