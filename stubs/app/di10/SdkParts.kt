// Stand-ins for parts of the SberPay SDK (spay.sdk is not served) that its files in app/di10 name as
// types only: its repository, its reducer, its session state and the auth-by-order use case. The
// payment service itself is not rebuilt.
package app.di10

import android.content.Context

class SPayRepository

class SPaySdkReducer

class SessionState

class AuthWithOrderIdUseCase(val context: Context)

/** A store that can be switched off, on, and reset. */
interface StoragePort {
    val enabled: Boolean
    fun disable()
    fun enable()
    fun reset()
}

/** A metric of the SDK, by its action name. */
interface PushMessage {
    fun actionName(): String
}

/** The payer's cards as the SDK keeps them. */
class CardStore


/** The SDK's HTTP logging interceptor: every request and answer, through HttpBodyLogger. */
class LoggingFactory(val module: HttpClientModule) : dagger.internal.Factory<Any> {
    override fun get(): Any =
        okhttp3.logging.HttpLoggingInterceptor(HttpBodyLogger()).apply { level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY }
}

/** The SDK's session as its store keeps it: the flow's state and the session token. */
data class Session(val state: app.payment2.IncomeEvent, val token: String? = null)

/** Told which card the payer picked in the SDK's card list. */
interface CardPositionListener {
    fun onSelectCard(item: Any?)
}

/** The SDK's own storage. */
class SPayStorage

/** The factory of the SDK's view models. */
class SPayViewModelFactory(val sPayStorage: SessionStore, val sPayDataContract: app.payment2.SPayDataContract, val metricUtil: app.payment2.MetricUtil)

/** The pages whose titles the SDK fetches. */
class PageTitleInput(val urls: List<String>)

/** What the SDK's session-id step uses: the gateway, its result listener and the BNPL state; runSuspend runs the step. */
class SessionIdUseCaseDeps(val api: SpayApi, val listener: ResultListener, val bnplHolder: app.payment2.BnplHolder) {
    suspend fun runSuspend(request: GetSessionIdWithOrderIdUseCaseRequestParams, dispatcher: kotlinx.coroutines.CoroutineDispatcher) =
        kotlinx.coroutines.withContext(dispatcher) { app.payment2.GetSessionIdWithOrderIdLambda(this@SessionIdUseCaseDeps, request, dispatcher)() }
}
