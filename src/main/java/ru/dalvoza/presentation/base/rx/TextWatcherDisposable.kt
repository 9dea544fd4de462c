/*
 * Detaches the watcher from the source's EditText when the Rx emitter is cancelled, ending further
 * text events.
 */
package ru.dalvoza.presentation.base.rx

import io.reactivex.functions.Cancellable

class TextWatcherDisposable constructor(
    val source: EditTextObservable,
    val watcher: EditTextObservable.EmitTextWatcher
) : Cancellable {
    override fun cancel() {
        source.editText.removeTextChangedListener(watcher)
    }
}
