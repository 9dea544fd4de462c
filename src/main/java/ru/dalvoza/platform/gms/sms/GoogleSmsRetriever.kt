package ru.dalvoza.platform.gms.sms

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.internal.operators.observable.ObservableHide as i_2

class GoogleSmsRetriever(internal val context: Context) {

    private val listenForSms by lazy {
        // share() lets concurrent subscribers reuse one receiver registration and retriever start.
        i_2(Maybe.create(SmsRetrieverSubscriber(this)).toObservable().share())
    }
}
