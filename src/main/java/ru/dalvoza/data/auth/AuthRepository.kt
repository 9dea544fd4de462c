/*
 * Implements AuthDataSource over three stores and one API. The token and user id live in
 * tokenStorage's preferences, the company id in companyDataSource, and the region with its
 * override flag in preferences. Sign-in state is a stream that starts with the current token check
 * and then follows authStateChanges, which emits only when authStateListener is called. Suspend
 * calls other than refreshAuth run through safeApiCallOn and return Result2. Rx calls go through
 * network.execute, and saveRegion pushes each region change onto regionChanges.
 */
package ru.dalvoza.data.auth

import app.text.Sanitizer
import appinfo.ApplicationInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthCodeInfo as DomainAuthCodeInfo
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthResult
import ru.dalvoza.domain.auth.Company
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.RegionChange
import ru.dalvoza.domain.auth.RegionNotSelectException
import ru.dalvoza.domain.auth.ShortCompany
import settings.CompanyDataSource

/**
 * The session of one graph (customer or employee): the sign-in code calls of [authApi], the token
 * kept in [tokenStorage] (the preferences the network's AuthSession interceptor reads it from),
 * the chosen company ([companyDataSource]) and region ([preferences]).
 */
class AuthRepository(
    private val applicationInfo: ApplicationInfo,
    val tokenStorage: AuthEvents,
    val preferences: RegionHolder,
    private val companyDataSource: CompanyDataSource,
    private val network: NetworkClient2,
    private val authApi: AuthApi,
    private val rxSchedulers: SchedulerProvider,
    private val dispatchers: RxHolder,
) : AuthDataSource {

    /**
     * A PublishSubject replays nothing, so observeAuthState prepends the current state for new
     * subscribers.
     */
    private val authStateChanges = PublishSubject.create<Boolean>()

    /**
     * Emits only the changes made through saveRegion, and observeUserData prepends the stored
     * value.
     */
    private val regionChanges = PublishSubject.create<RegionChange>()

    /** Told by SaveTokenTask when a sign-in or sign-out is to be announced. */
    val authStateListener = AuthStateListener { authorized -> authStateChanges.onNext(authorized) }

    /**
     * A fun interface, so the lambda above can implement it.
     */
    fun interface AuthStateListener {
        fun onAuthStateChanged(authorized: Boolean)
    }

    /** Whether a token is saved now (read by observeAuthState through AuthSwitchCallable). */
    fun loadAuthState(): Boolean = !tokenStorage.token.isNullOrEmpty()

    /**
     * isAuthorized, isLoggedIn and getCartSingle all give this same token check.
     */
    override fun isAuthorized(): Boolean = loadAuthState()

    override fun isLoggedIn(): Boolean = loadAuthState()

    /**
     * The current state is read at subscription and cast to Boolean, then each announced change
     * follows.
     */
    override fun observeAuthState(): Observable<Boolean> =
        Observable.fromCallable(AuthSwitchCallable(this, 0))
            .map { it as Boolean }
            .concatWith(authStateChanges)

    /**
     * Deferred: the token is saved only when the Completable is subscribed.
     */
    override fun updateCompany(token: String?, notifyLogin: Boolean): Completable =
        Completable.fromAction(SaveTokenTask(this, token, notifyLogin))

    override fun setCompany(companyId: String?, notify: Boolean): Completable = Completable.fromAction {
        companyDataSource.setCompany(companyId)
        // With notify set, the company change is announced as the current token state.
        if (notify) authStateListener.onAuthStateChanged(isAuthorized())
    }

    override suspend fun refreshAuth(): Result2<AuthResult> {
        val token = tokenStorage.token
        // No network call is made: the stored token is returned with the stored user id, and a
        // missing id becomes an empty string.
        if (token.isNullOrEmpty()) return Result2.Error(IllegalStateException("Not signed in"))
        return Result2.Success(AuthResult(tokenStorage.sharedPreferences.getString(USER_ID_KEY, null).orEmpty(), token))
    }

    override suspend fun logout(): Result2<Unit> = safeApiCallOn(dispatchers) {
        // commit writes synchronously, so the user id is gone before the token is cleared.
        tokenStorage.sharedPreferences.edit().remove(USER_ID_KEY).commit()
        // The token is cleared through the same task updateCompany uses, with notification off.
        SaveTokenTask(this, null, false).run()
    }

    override suspend fun requestCode(phone: String, method: NextTryMethod?): Result2<DomainAuthCodeInfo> =
        safeApiCallOn(dispatchers) {
            // The phone is normalized by Sanitizer, and a null method is converted by
            // toMethodName.
            authApi.sendCode(SendCodeRequest(Sanitizer.sanitizePhone(phone), method.toMethodName())).toDomain()
        }

    override suspend fun confirmCode(phone: String, code: Int, method: NextTryMethod): Result2<AuthResult> =
        safeApiCallOn(dispatchers) {
            val session = authApi.verifyCode(VerifyCodeRequest(Sanitizer.sanitizePhone(phone), method.toMethodName(), code))
            // The user id is saved before returning so that refreshAuth can give it back later.
            rememberUser(session.userId)
            AuthResult(session.userId, session.key)
        }

    /** The user a verified session belongs to, given back by refreshAuth. */
    fun rememberUser(userId: String) {
        tokenStorage.sharedPreferences.edit().putString(USER_ID_KEY, userId).apply()
    }

    override suspend fun getCompanies(): Result2<List<ShortCompany>> = safeApiCallOn(dispatchers) {
        authApi.getCompanies().map { ShortCompany(it.id, it.name) }
    }

    /**
     * The company id is read on the io scheduler, and a missing one fails the Single with
     * IllegalStateException before any request.
     */
    override fun getUserSingle(): Single<Company> =
        Single.fromCallable { checkNotNull(companyDataSource.getCompany()) { "No company chosen" } }
            .flatMap { network.execute(authApi.getCompanySingle(it)) }
            .map { it.toDomain() }
            .subscribeOn(rxSchedulers.ioScheduler)

    override fun getRegionsSingle(): Single<List<Region>> =
        network.execute(authApi.getRegions()).map { places -> places.map { it.toDomain() } }

    /**
     * A null region from the API fails with an IllegalStateException naming the id.
     */
    override fun getCompanySingle(regionId: String): Single<Region> =
        network.execute(authApi.getRegion(regionId).map { checkNotNull(it) { "No region $regionId" }.toDomain() })

    /**
     * Fails with RegionNotSelectException when no region is saved.
     */
    override fun getProfileSingle(): Single<Region> =
        Single.fromCallable { preferences.getRegion() ?: throw RegionNotSelectException() }

    /**
     * The flag is false until setRegionOverriden stores it.
     */
    override fun getFavoritesSingle(): Single<Boolean> =
        Single.fromCallable { preferences.sharedPreferences.getBoolean(REGION_OVERRIDDEN_KEY, false) }

    override fun setRegionOverriden(overriden: Boolean): Completable =
        Completable.fromAction(RegionOverrideSaver(this, overriden))

    override fun getCartSingle(): Single<Boolean> = Single.fromCallable { isAuthorized() }

    override fun saveRegion(region: Region?) {
        preferences.saveRegion(region)
        // The region is saved before it is emitted, so subscribers that read preferences already
        // see the new value.
        regionChanges.onNext(RegionChange(region))
    }

    /**
     * Starts with the stored region, which is dropped when absent unless force is set. For
     * example, with force false and no region saved, only later saveRegion calls are emitted.
     */
    override fun observeUserData(force: Boolean): Observable<RegionChange> =
        regionChanges.startWith(Observable.fromCallable { RegionChange(preferences.getRegion()) }.filter { force || it.isPresent })

    private companion object {
        // Stored in tokenStorage's preferences next to the token.
        const val USER_ID_KEY = "ru.dalvoza.USER_ID"
        const val REGION_OVERRIDDEN_KEY = "ru.dalvoza.CUSTOMER_REGION_OVERRIDEN"
    }
}
