/*
 * Lazily builds one shared stream of at most one SMS, so concurrent subscribers share a single
 * receiver registration made with context.
 */
package ru.dalvoza.platform.gms.sms

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.internal.operators.observable.ObservableHide

class GoogleSmsRetriever(internal val context: Context) {

    private val listenForSms by lazy {
        ObservableHide(Maybe.create(SmsRetrieverSubscriber(this)).toObservable().share())
    }
}
