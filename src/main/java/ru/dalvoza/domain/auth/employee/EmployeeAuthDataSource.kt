package ru.dalvoza.domain.auth.employee

import io.reactivex.Observable
import io.reactivex.Single
import login.OAuthKey
import login.OAuthProvider
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthDataSource

interface EmployeeAuthDataSource : AuthDataSource {

    /** A one-time code that signs the employee in elsewhere (e.g. on the staff site). */
    fun getAuthCode(): Single<String>

    /** The server refused the employee's session (401). */
    fun observeAuthExpired(): Observable<Unit>

    /** The server refused a call for the employee's role (403); a burst of refusals gives one event. */
    fun observeRoleForbidden(): Observable<Unit>

    /** Links the OAuth sign-in [oAuthProvider] to the signed-in employee. */
    suspend fun linkOAuthProvider(oAuthProvider: OAuthProvider): Result2<Unit>

    /** Signs in with [oAuthProvider]: the back end's session key. */
    suspend fun requestAuthKey(oAuthProvider: OAuthProvider): Result2<OAuthKey>
}
