package ru.dalvoza.data.auth

import android.content.SharedPreferences
import io.reactivex.subjects.PublishSubject

class AuthEvents(private val sharedPreferences: SharedPreferences) {

    private val subject = PublishSubject.create<Unit>()

    /**
     * Read-only view; PublishSubject does not replay past events to late subscribers.
     */
    val events = subject.hide()
}
