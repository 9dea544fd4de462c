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

/** Hands out the SDK's repository. */
interface SPayRepositoryProvider : javax.inject.Provider<SPayRepository>

/** The SDK's request handler: its gateway and the reducer that hears the answers. */
class SPayRequestHandler(val sPayRepository: SpayApi, val sPaySdkReducer: ResultListener)

/** Holds the merchant's order data for the SDK's screens. */
class SPayContractHolder(val sPayDataContract: app.payment2.SPayDataContract)

/** The SDK's service over its gateway. */
interface SPayService

/** The SDK's service handler: the service and the merchant's order data it sends. */
class SPayServiceHandler(val service: SPayService, val sPayDataContract: app.payment2.SPayDataContract)

/** The SDK repository's OTP confirmation: asks the gateway with the code's request. */
internal suspend fun SpayApi.confirmOtpCode(
    params: ConfirmOtpCodeParams,
    scope: kotlinx.coroutines.CoroutineScope,
): spay.sdk.domain.model.response.ContentResponse<*> =
    confirmOtp(params.authorization, params.confirmOtpRequest) as spay.sdk.domain.model.response.ContentResponse<*>

/** The SDK reducer's step for a gateway answer: its body goes on as Success, its error as an ApiError. */
fun ResultListener.reduce(response: spay.sdk.domain.model.response.ContentResponse<*>) = handle(
    when (response) {
        is spay.sdk.domain.model.response.ContentResponse.Success -> app.payment2.AuthResultEvent.Success(response.data ?: Unit)
        is spay.sdk.domain.model.response.ContentResponse.Failure ->
            app.payment2.AuthResultEvent.Error(app.payment2.IncomeEvent.ApiError(response.error))
    }
)

/** What the SDK's start is asked with: the merchant's order and the payer's token. */
class SPayInitParams(val authorization: String? = null)

/** The device-fingerprint SDK's system properties that a fingerprint carries. */
class SystemProperties

/** The device-fingerprint SDK's provider: its factory and the system properties. */
class FingerprintProvider(val sdkFactory: app.fingerprint.FingerprintSdkFactory, val systemProperties: SystemProperties)

/** The SDK's screen state model, as its checkout model takes it. */
class StateModel

/** The SDK's sign-in step, as its checkout model takes it. */
class SignInUseCase

/** Hand out the SDK's checkout parts (its Dagger factories of them). */
interface PaymentRepositoryFactory : javax.inject.Provider<app.payment2.PaymentRepository>
interface PaymentHandlerFactory : javax.inject.Provider<app.payment2.PaymentHandler>
interface StateModelFactory : javax.inject.Provider<StateModel>
interface SignInUseCaseFactory : javax.inject.Provider<SignInUseCase>
interface HolderFactory<T> : javax.inject.Provider<T>

/** Hands out the SDK's payment interactors. */
class PaymentInteractorFactory

/** The SDK's view of a product in a sized dialog (its ProductViewFactory builds one each time). */
class SizedDialogProductView

/** A card of the SDK's card list as its screen shows it: colours, icon, number pattern and logo. */
data class CardItem(
    val id: Int,
    val backgroundRes: Int,
    val iconRes: Int,
    val patternRes: Int,
    val description: Int?,
    val cardNumber: String,
    val countCards: Int?,
    val cardType: String,
    val cardLogoUrl: String?,
)

/** The chosen card's index; no choice is the index outside the list (-1). */
fun Int?.ifOutOfBoundIndex(): Int = this ?: -1

/** The SDK's built component, as its screens read it: the factory of the retry screen's presenter. */
class SdkComponentImpl(val retryPresenterFactoryProvider: javax.inject.Provider<*>, val settingsDepsProvider: javax.inject.Provider<*>)

/** The factory of an SDK activity's presenter, under the name that app/di10/NoInternetActivity gives it. */
typealias SettingsDeps = injection.Factory<*>

/** The SDK's countdown before the payer may ask for a new code: ticks every [intervalMillis], then finishes. */
class ResendCountDownTimer(
    millisInFuture: Long,
    intervalMillis: Long,
    private val onTickListener: (Long) -> Unit,
    private val onFinishListener: () -> Unit,
) : android.os.CountDownTimer(millisInFuture, intervalMillis) {
    override fun onTick(millisUntilFinished: Long) = onTickListener(millisUntilFinished)
    override fun onFinish() = onFinishListener()
}

/** The SDK's use case that asks the gateway for the payer's session again (the SDK's gateway is not rebuilt). */
fun interface RestoreSessionIdUseCase {
    suspend operator fun invoke(): Any?
}
