package ru.dalvoza.domain.auth

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import login.LoginParams
import login.LoginResult
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthCodeInfo as CodeRequestInfo
import ru.dalvoza.domain.auth.AuthResult as AuthInfo
import ru.dalvoza.domain.auth.AuthResult as StatusData
import ru.dalvoza.domain.auth.AuthResult as TokenData

/**
 * Rx members hand back streams, while suspend members need a coroutine and return Result2.
 */
interface AuthDataSource {
    fun getCount(): Single<Int>

    fun getProfile(): Single<*>

    suspend fun refreshAuth(): Result2<AuthInfo>

    fun getCurrentCompany(): Single<*>

    fun setLoggedIn(value: Boolean): Completable

    fun getRegion(): Single<*>

    fun setCompany(companyId: String?, notify: Boolean): Completable

    suspend fun requestCode(
        phone: String,
        method: NextTryMethod?,
    ): Result2<CodeRequestInfo>

    fun observeAuthState(): Observable<Boolean>

    suspend fun getCompanies(): Result2<List<ShortCompany>>

    suspend fun login(params: LoginParams): Result2<TokenData>

    fun getCompany(companyId: String): Single<*>

    fun observeProfile(): Observable<*>

    suspend fun logout(): Result2<*>

    fun observeUserData(force: Boolean): Observable<RegionChange>

    fun getToken(): Single<String>

    suspend fun checkLogin(params: LoginParams): Result2<LoginResult>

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

    /** The region with id [regionId]. */
    fun getCompanySingle(regionId: String): Single<Region>

    fun getRegionsSingle(): Single<List<Region>>

    /** The user's current region. */
    fun getProfileSingle(): Single<Region>

    fun isLoggedIn(): Boolean

    /** Switches to company [companyId] (null: none); [forceRevoke] drops the current session too. */
    fun updateCompany(companyId: String?, forceRevoke: Boolean): Completable

    /** Ends the session; a [soft] logout keeps the locally saved data. */
    fun logoutCompletable(soft: Boolean): Completable

    fun getUserData(): Single<*>

    suspend fun confirmCode(
        phone: String,
        code: Int,
        method: NextTryMethod,
    ): Result2<StatusData>

}
