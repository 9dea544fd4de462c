package ru.dalvoza.domain.auth

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthCodeInfo as CodeRequestInfo
import ru.dalvoza.domain.auth.AuthResult as StatusData

/**
 * The signed-in session (customer's or employee's, one per graph) and what goes with it: the code
 * sign-in, the saved token, the company and the chosen region. Rx members hand back streams,
 * while suspend members need a coroutine and return Result2.
 */
interface AuthDataSource {

    /** The session saved now (its token and the user it was issued to); an error when signed out. */
    suspend fun refreshAuth(): Result2<StatusData>

    /** Remembers the chosen company; [notify] also tells the auth-state listeners. */
    fun setCompany(companyId: String?, notify: Boolean): Completable

    /** Asks the back end to send a sign-in code to [phone] ([method]: sms or call, null: the server's choice). */
    suspend fun requestCode(
        phone: String,
        method: NextTryMethod?,
    ): Result2<CodeRequestInfo>

    /** Whether a session exists: the current state first, then every change. */
    fun observeAuthState(): Observable<Boolean>

    /** The companies the back end offers for sign-in. */
    suspend fun getCompanies(): Result2<List<ShortCompany>>

    /** Ends the session on this device (the saved token is dropped). */
    suspend fun logout(): Result2<Unit>

    /** The chosen region, then its changes; without [force] no current one while none is chosen. */
    fun observeUserData(force: Boolean): Observable<RegionChange>

    /**
     * Returns nothing and takes a nullable region; SaveRegionUseCase wraps it in a Completable.
     */
    fun saveRegion(region: Region?)

    /**
     * Answers synchronously, unlike the observeAuthState stream.
     */
    fun isAuthorized(): Boolean

    /** The company of the signed-in user. */
    fun getUserSingle(): Single<Company>

    /** Whether a customer is signed in. */
    fun getCartSingle(): Single<Boolean>

    /** Whether the customer's region was chosen by hand rather than taken from the employee's shop. */
    fun getFavoritesSingle(): Single<Boolean>

    /** Remembers whether the customer's region was chosen by hand (what [getFavoritesSingle] reads). */
    fun setRegionOverriden(overriden: Boolean): Completable

    /** The region with id [regionId]. */
    fun getCompanySingle(regionId: String): Single<Region>

    /** Every region the back end serves. */
    fun getRegionsSingle(): Single<List<Region>>

    /** The user's current region. */
    fun getProfileSingle(): Single<Region>

    /** The user's current region, as the address search asks for it. */
    fun getCurrentRegion(): Single<Region> = getProfileSingle()

    fun isLoggedIn(): Boolean

    /**
     * Saves the session [token] (null: signs out); [notifyLogin] also tells the auth-state
     * listeners (the employee's sign-in and sign-out do, the customer's not).
     */
    fun updateCompany(token: String?, notifyLogin: Boolean): Completable

    /** Checks the sign-in [code] sent to [phone]; success gives the new session. */
    suspend fun confirmCode(
        phone: String,
        code: Int,
        method: NextTryMethod,
    ): Result2<StatusData>
}
