// Stand-ins for parts of the SberPay SDK (spay.sdk is not served) that its files in app/di10 name:
// its repository and reducer (its gateway API and result listener under other names), its session
// state, the auth-by-order use case and small types. The payment service itself is not rebuilt.
package app.di10

import android.content.Context

/** The SDK's repository is its gateway API under another name. */
typealias SPayRepository = SpayApi

/** The SDK's reducer takes the flow's events as its result listener does. */
typealias SPaySdkReducer = ResultListener

/** The SDK's internal reducer: the same result listener. */
typealias SPaySdkInternalReducer = ResultListener

class SessionState

/** The SDK's payment Dagger module (its screen-state factory takes it and reads nothing of it). */
class SPayPaymentModule

/** The SDK's reference to the payer's data. */
class UserDataRef

/** The SDK's loader of the payment's data. */
class SPayLoader

/** The SDK's repository over its gateway API and its result listener. */
class SpayRepository(val api: SpayApi, val resultListener: ResultListener)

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

/** Hands out the SDK's repository. */
interface SPayRepositoryFactory : javax.inject.Provider<SPayRepository>

/** The SDK's loader of its pinned certificates (raw resources by id). */
class CertificatesLoader(val context: Context, val resourceIds: List<Int>)

/** A row of the SDK's card and transaction lists: its id, count and status. */
class ListItem<T>(val id: Any?, val count: Int, val status: Any?)

/** A transaction of the payer's history, as the SDK's list holds it. */
class TransactionInfoHistoryResponse

/** What changed in a list row: its new count and status. */
data class ItemChangePayload(val newValue: Int, val newStatus: Any?)

/** The SDK's collecting state over the merchant's order data (made by StateFactory). */
class CollectState(val sPayDataContract: app.payment2.SPayDataContract)

/** Hands out the SDK's gateway API. */
interface SpayApiProvider : javax.inject.Provider<SpayApi>

/** The SDK's payment bundle (ProfileFactory takes it from BundleFactory). */
open class PaymentBundle

/** The SDK's repository over its gateway and the merchant's order data (made by BundleFactory). */
class SPayRepositoryImpl(val api: SpayApi, val sPayDataContract: app.payment2.SPayDataContract) : PaymentBundle()

/** The SDK's second screen-state holder. */
class ScreenStateHolder

/** Hands out the SDK's second screen-state holder. */
interface ScreenStateHolderProvider : javax.inject.Provider<ScreenStateHolder>

/** Hands out the SDK's auth data service. */
interface SdkAuthDataServiceProvider : javax.inject.Provider<app.payment2.SdkAuthDataService>
