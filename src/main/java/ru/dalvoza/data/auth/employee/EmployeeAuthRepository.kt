/*
 * Implements the employee auth data source. Most calls go straight to one shared AuthRepository
 * built from the same dependencies. Code generation, phone code sign-in and OAuth use the employee
 * API directly, and their suspend calls run through safeApiCallOn to produce a Result.
 * Role-forbidden messages from the shared subscriber go to regionListeners, which
 * observeRoleForbidden and RoleForbiddenSource turn into a debounced stream.
 */
package ru.dalvoza.data.auth.employee

import appinfo.ApplicationInfo
import company.CompanyDataSource
import app.text.Sanitizer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import login.OAuthKey
import login.OAuthProvider
import oauth.OAuthRequestMapper
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.SendCodeRequest
import ru.dalvoza.data.auth.VerifyCodeRequest
import ru.dalvoza.data.auth.toDomain
import ru.dalvoza.data.auth.toMethodName
import ru.dalvoza.data.di.common.ForbiddenSubscriber
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.data.network.callAdapter.safeApiCallOn
import ru.dalvoza.domain.Result2 as Result
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthResult
import ru.dalvoza.domain.auth.AuthCodeInfo as DomainAuthCodeInfo
import ru.dalvoza.domain.auth.NextTryMethod
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.ShortCompany
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

class EmployeeAuthRepository(
    private val applicationInfo: ApplicationInfo,
    private val authEvents: AuthEvents,
    regionHolder: RegionHolder,
    companyDataSource: CompanyDataSource,
    private val network: NetworkClient,
    authApi: AuthApi,
    private val employeeAuthApi: EmployeeAuthApi,
    forbiddenSubscriber: ForbiddenSubscriber,
    rxSchedulers: SchedulerProvider,
    private val dispatchers: RxHolder
) : EmployeeAuthDataSource {

    /**
     * Built once per repository and reused, so user, region, company and session state come from
     * this single instance.
     */
    private val differentiated = AuthRepository(
        applicationInfo,
        authEvents,
        regionHolder,
        companyDataSource,
        network,
        authApi,
        rxSchedulers,
        dispatchers
    )

    /**
     * Copy-on-write lets subscribers add or remove listeners while a forbidden message is being
     * dispatched without a ConcurrentModificationException. Iteration sees the list as it was when
     * dispatch began.
     */
    val regionListeners = CopyOnWriteArrayList<() -> Unit>()

    init {
        // Role-forbidden listeners are notified unless the server only reports a locked task
        forbiddenSubscriber.listeners.add { message ->
            if (!message.equals("Task locked", ignoreCase = true)) {
                // Listeners run on whatever thread the forbidden subscriber calls from.
                regionListeners.forEach { it() }
            }
        }
    }

    override fun getUserSingle() = differentiated.getUserSingle()

    override fun getRegionsSingle() = differentiated.getRegionsSingle()

    override fun getCompanySingle(regionId: String) = differentiated.getCompanySingle(regionId)

    override fun isLoggedIn(): Boolean = differentiated.isLoggedIn()

    /**
     * Uses the Rx scheduler setup from the network client and returns only the code string from
     * the response.
     */
    override fun getAuthCode(): Single<String> =
        network.applySchedulers(employeeAuthApi.generateAuthCode()).map { it.code }

    override fun getProfileSingle() = differentiated.getProfileSingle()

    override fun getFavoritesSingle() = differentiated.getFavoritesSingle()

    override fun setRegionOverriden(overriden: Boolean) = differentiated.setRegionOverriden(overriden)

    override fun getCartSingle() = differentiated.getCartSingle()

    override fun observeAuthState() = differentiated.observeAuthState()

    override fun observeUserData(refreshOnSubscribe: Boolean) =
        differentiated.observeUserData(refreshOnSubscribe)

    override fun updateCompany(companyId: String?, forceRevoke: Boolean): Completable =
        differentiated.updateCompany(companyId, forceRevoke)

    override fun saveRegion(region: Region?) = differentiated.saveRegion(region)

    override fun observeRoleForbidden(): Observable<Unit> {
        // Each subscription registers its own listener. Several forbidden messages within one
        // second collapse into a single emission, sent one second after the last of them.
        return Observable.create(RoleForbiddenSource(this)).debounce(1L, TimeUnit.SECONDS)
    }

    override suspend fun getCompanies(): Result<List<ShortCompany>> = differentiated.getCompanies()

    /**
     * The phone is sanitized before it goes into the request body. The block's value, the mapped
     * domain code info, becomes the Result.
     */
    override suspend fun requestCode(phone: String, method: NextTryMethod?): Result<DomainAuthCodeInfo> {
        return safeApiCallOn(dispatchers) {
            employeeAuthApi.sendAuthCode(
                SendCodeRequest(
                    Sanitizer.sanitizePhone(phone),
                    method.toMethodName()
                )
            ).toDomain()
        }
    }

    override suspend fun confirmCode(
        phone: String,
        code: Int,
        method: NextTryMethod
    ): Result<AuthResult> {
        // Only the user id and key from the verified session are kept in the returned AuthResult.
        return safeApiCallOn(dispatchers) {
            employeeAuthApi.verifyAuthCode(
                VerifyCodeRequest(
                    Sanitizer.sanitizePhone(phone),
                    method.toMethodName(),
                    code
                )
            ).let { response ->
                AuthResult(
                    response.userId,
                    response.key
                )
            }
        }
    }

    override suspend fun linkOAuthProvider(oAuthProvider: OAuthProvider): Result<Unit> {
        return safeApiCallOn(dispatchers) {
            // Validation runs inside the wrapped block, before the request, so whatever it does
            // with the provider comes first and is handled by the same wrapper as network errors.
            OAuthRequestMapper.validate(oAuthProvider)
            employeeAuthApi.linkOAuth(
                provider = "yandex",
                request = OAuthRequestMapper.toRequest(oAuthProvider)
            )
        }
    }

    override suspend fun requestAuthKey(oAuthProvider: OAuthProvider): Result<OAuthKey> {
        return safeApiCallOn(dispatchers) {
            OAuthRequestMapper.validate(oAuthProvider)
            // A missing key in the response becomes an empty string, so this path builds an
            // OAuthKey instead of failing on null.
            OAuthKey(
                employeeAuthApi.authorizeOAuth(
                    provider = "yandex",
                    request = OAuthRequestMapper.toRequest(oAuthProvider)
                ).let { response ->
                    response.key
                }.orEmpty()
            )
        }
    }

    override fun isAuthorized(): Boolean = differentiated.isAuthorized()

    override fun setCompany(companyId: String?, notify: Boolean): Completable = differentiated.setCompany(companyId, notify)

    override suspend fun refreshAuth() = differentiated.refreshAuth()

    override suspend fun logout() = differentiated.logout()

    /**
     * Expiry events come from the shared AuthEvents stream, not from the delegate.
     */
    override fun observeAuthExpired(): Observable<Unit> = authEvents.events
}
