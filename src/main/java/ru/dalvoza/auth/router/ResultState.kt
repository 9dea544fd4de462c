package ru.dalvoza.auth.router

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How an auth screen ended: closed without signing in (idle), failed, or signed in. It is handed
 * back to the caller as a fragment result, so it is Parcelable.
 */
sealed interface ResultState : Parcelable {

    @Parcelize
    data object ResultIdle : ResultState

    @Parcelize
    data object ResultError : ResultState

    @Parcelize
    data object ResultSuccess : ResultState
}
