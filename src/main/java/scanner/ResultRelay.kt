/*
 * Signals that a result is ready: emitResult pushes true into the held subject, and observeResults
 * hands out a hidden view of it, so observers cannot emit.
 */
package scanner

import io.reactivex.Observable
import ru.dalvoza.presentation.base.rx.SubjectHolder

class ResultRelay {
    
    private val relaySubject: ResultRelaySubject = ResultRelaySubject()

    fun emitResult() {
        relaySubject.subject.onNext(true)
    }

    fun observeResults(): Observable<Boolean> {
        return relaySubject.subject.hide()
    }

    private class ResultRelaySubject : SubjectHolder<Boolean>()
}
