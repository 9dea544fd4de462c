/*
 * Turns an EditText into an Rx stream of TextChange values: subscribing attaches a watcher that
 * forwards each edit, and disposing the subscription removes that watcher again.
 */
package ru.dalvoza.presentation.base.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class EditTextObservable constructor(
    val editText: EditText
) : ObservableOnSubscribe<TextChange> {
    override fun subscribe(emitter: ObservableEmitter<TextChange>) {
        val watcher = EmitTextWatcher(emitter)
        editText.addTextChangedListener(watcher)
        emitter.setCancellable(TextWatcherDisposable(this, watcher))

        // Emits the current text at once, so subscribers get a value before the first edit.
        emitter.onNext(TextChange(editText.text.toString()))
    }

    class EmitTextWatcher constructor(
        val emitter: ObservableEmitter<TextChange>
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Drops edits once the subscriber has disposed.
            if (emitter.isDisposed.not()) {
                emitter.onNext(TextChange(s.toString()))
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
