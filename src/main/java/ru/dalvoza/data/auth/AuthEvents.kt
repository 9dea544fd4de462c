package ru.dalvoza.data.auth

import android.content.SharedPreferences
import io.reactivex.subjects.PublishSubject

class AuthEvents(val sharedPreferences: SharedPreferences) {

    private val subject = PublishSubject.create<Unit>()

    /**
     * Read-only view; PublishSubject does not replay past events to late subscribers.
     */
    val events = subject.hide()

    /** The session token saved at sign-in (SaveTokenTask), null when signed out. */
    val token: String?
        get() = sharedPreferences.getString(TOKEN_KEY, null)

    /** The server refused the saved token (401): subscribers of [events] hear of it. */
    fun notifyAuthExpired() {
        subject.onNext(Unit)
    }

    companion object {
        const val TOKEN_KEY = "ru.dalvoza.TOKEN"
    }
}
