package effects

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

/** Ends this subscription when the DisposableEffect it was started in leaves the composition. */
fun Disposable.toDisposableEffectResult(): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() {
            this@toDisposableEffectResult.dispose()
        }
    }

/** Ends [disposable] when the DisposableEffect it was started in leaves the composition. */
@JvmName("disposableEffectResultOf")
fun toDisposableEffectResult(disposable: Disposable): DisposableEffectResult =
    disposable.toDisposableEffectResult()
