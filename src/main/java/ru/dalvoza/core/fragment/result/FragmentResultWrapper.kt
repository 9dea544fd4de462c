/*
 * Passes one Parcelable value between fragments under a fixed request key. sendResult wraps the
 * value in a Bundle under one entry, and registerListener, which listen and observe also reach,
 * reads that entry back and hands it to the listener. Sender and receiver must use wrappers with
 * the same requestKey.
 */
package ru.dalvoza.core.fragment.result

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

class FragmentResultWrapper<T : Parcelable>(private val requestKey: String) {

    fun listen(fragment: Fragment, listener: (T) -> Unit) = registerListener(fragment, listener)

    /** [listen] under the name the shops screen's callers use. */
    fun observe(fragment: Fragment, listener: (T) -> Unit) = registerListener(fragment, listener)

    fun registerListener(fragment: Fragment, listener: (T) -> Unit) =
        fragment.setFragmentResultListener(requestKey) { key, bundle ->
            val data = bundle.getParcelable<T>(FRAGMENT_RESULT)
            // If the bundle lacks the entry, the value is null and the listener is not called.
            data?.let {
                listener.invoke(it)
            }
        }

    fun sendResult(fragment: Fragment, result: T) {
        val bundle = Bundle().apply {
            putParcelable(FRAGMENT_RESULT, result)
        }
        fragment.setFragmentResult(requestKey, bundle)
    }

    companion object {
        private const val FRAGMENT_RESULT = "fragment_result"
    }
}
