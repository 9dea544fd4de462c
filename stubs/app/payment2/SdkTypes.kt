// Stand-ins for small types of the SberPay SDK (spay.sdk is not served) that its files in app/di10
// name: a metrics sink, the permission-result callback, the web view's URL check, the bottom sheet's
// status, the payment mode and the screen kinds and events of its flow. Only the members they use.
package app.payment2

import app.di10.StringPredicate

/** Receives the SDK's metrics. */
interface MetricUtil {
    fun sendAction(
        action: app.di10.PushMessage,
        view: ViewInfo,
        actionType: ActionType,
        params: Map<String, String?>?,
        httpCode: Int?,
        errorCode: String?,
        parsingError: String?,
    )
}

/** The SDK screen a metric comes from. */
class ViewInfo(val displayName: String)

/** What the payer did, for a metric. */
class ActionType(val displayName: String)

/** Told "action_permissions_granted" or "action_permissions_denied". */
typealias PermissionCallback = (String) -> Unit

/** The SDK web view's setting: which URLs the SDK handles itself. */
class WebViewConfig(val urlProcessor: StringPredicate)

/** The state of the SDK's bottom sheet. */
class SheetStatus

/** How the payer pays: choosing a method. */
sealed class PaymentMode {
    object SelectMethod : PaymentMode()
}

/** The kind of the screen the SDK shows. */
enum class ScreenType { DEFAULT, TOUCH, LC }

/** What the SDK's flow has come to. */
sealed class IncomeEvent {
    object Initial : IncomeEvent()

    /** Nothing has happened yet. */
    object Idle : IncomeEvent()

    /** The gateway refused the call. */
    class ApiError(val error: spay.sdk.domain.model.response.ErrorEntity) : IncomeEvent()

    /** The gateway did not answer in time. */
    class Timeout : IncomeEvent()

    /** The call succeeded with this answer. */
    class Success(val data: Any) : IncomeEvent()

    /** No connection: the payer may try again, which runs [action]. */
    class Retry(val action: suspend () -> Unit) : IncomeEvent()

    /** No connection: trying again runs [action]. */
    class Intent(val action: suspend () -> Unit) : IncomeEvent()

    /** The gateway refused the call. */
    class Api(val error: spay.sdk.domain.model.response.ErrorEntity) : IncomeEvent()

    /** A call is running. */
    object Loading : IncomeEvent()

    /** The order screen's data came. */
    class ScreenLoaded(val orderScreenData: spay.sdk.domain.model.response.OrderScreenBody?) : IncomeEvent()

    /** The pay-in-parts plan came. */
    class BnplLoaded(val bnplPlanData: spay.sdk.domain.model.response.BnplPlanData) : IncomeEvent()

    /** The order screen is ready: the flow goes to [navigationTarget]; [shareUrl] is the plan's link to share. */
    class OrderScreenData(val navigationTarget: NavigationTarget, val shareUrl: String?) : IncomeEvent()
}

/** The error the SDK's flow ends with when a call failed in a way it has no screen for. */
fun defaultError(): IncomeEvent = IncomeEvent.ApiError(spay.sdk.domain.model.response.ErrorEntity.Unknown)

/** The error the SDK's flow ends with when a call failed for an unknown reason. */
fun unknownError(): IncomeEvent = IncomeEvent.ApiError(spay.sdk.domain.model.response.ErrorEntity.Unknown)

/** What a screen of the SDK shows: the payer's cards once loaded. */
sealed class ScreenState {
    class CardsLoaded(val cards: spay.sdk.domain.model.response.ListOfCardsResponseBody?) : ScreenState()
}

/** The SDK's coroutine state: the loading text step. */
class CoroutineStateHolder {
    suspend fun loadingText() {}

    /** A step of the screen's progress (0: waiting). */
    class Step(val index: Int)
}

/** The feature context of the SDK: the app's context and the SDK's payment state. */
class SPayFeatureContext(val context: android.content.Context, val paymentState: app.di10.PaymentState)

/** An event of the SDK's auth flow, handed to its ResultListener. */
sealed class AuthResultEvent {
    /** The call succeeded with this answer. */
    class Success(val data: Any) : AuthResultEvent()

    /** The flow goes on to this state (an error, a retry, a time-out). */
    class Income(val event: IncomeEvent) : AuthResultEvent()

    /** A step is running; [progress] tells how far. */
    class Loading(val progress: app.payment2.Progress) : AuthResultEvent()

    /** The step failed with this state. */
    class Error(val event: IncomeEvent) : AuthResultEvent()

    /** The step ended with this result. */
    class Result(val result: AuthResult) : AuthResultEvent()

    /** The screen moves on to this step of its progress. */
    class Progress(val step: CoroutineStateHolder.Step) : AuthResultEvent()

    /** The flow came to a case that it has no answer for. */
    object Unknown : AuthResultEvent()

    /** The payer went back; the flow returns to [returnTo]. */
    class Back(val returnTo: NavigationTarget) : AuthResultEvent()
}

/** How far a step of the SDK has come. */
open class Progress(val value: Int)

/** The SDK's loading states. */
object LoadingState {
    class Progress(value: Int) : app.payment2.Progress(value)
}

/** The errors the SDK's steps end with when a call failed in a way they have no screen for. */
object AuthFallbacks {
    fun unknownError(): IncomeEvent = app.payment2.unknownError()

    fun genericError(): IncomeEvent = app.payment2.defaultError()
}

/** The SDK's BNPL (pay in parts) state. */
sealed class BnplState {
    class Update(val isBnplEnabled: Boolean) : BnplState()
}

/** The SDK's BNPL state as the flow last set it. */
class BnplPayload {
    var state: BnplState? = null
        private set

    fun update(state: BnplState) {
        this.state = state
    }
}

/** Keeps the SDK's BNPL state once the flow has one. */
class BnplHolder(val payload: BnplPayload?)

/** The SDK's auth by order id: asks the gateway and tells its result listener. */
class AuthWithOrderIdUseCase(
    val spayApi: app.di10.SpayApi,
    val resultListener: app.di10.ResultListener,
) : app.di10.SuspendingTask<app.di10.GetAuthWithOrderIdParams, Unit>() {
    override suspend fun doExecute(params: app.di10.GetAuthWithOrderIdParams, scope: kotlinx.coroutines.CoroutineScope) =
        AuthWithOrderIdUseCaseLambda(this, params, scope).invoke()
}

/** The SDK's auth state holder. */
class AuthHandler

/** The SDK's auth use case. */
class AuthUseCase(val authHandler: AuthHandler, val metricUtil: MetricUtil)

/** The SDK's order details step. */
class DetailsInteractor(
    val metricUtil: MetricUtil,
    val sPayDataContract: SPayDataContract,
    val sessionStore: app.di10.SessionStore,
    val resultListener: app.di10.ResultListener,
)

/** The SDK's card flow. */
internal class CardFlow(
    val reporter: app.di10.DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val cardStore: app.di10.CardStore,
    val resultListener: app.di10.ResultListener,
)

/** The SDK's fingerprint step over the shop's scanner presenter. */
class FingerprintInteractorImpl(val presenter: ru.dalvoza.shops.SearchScannerPresenter)

/** The SDK's data-contract step. */
class DataContractInteractor(
    val sPayDataContract: SPayDataContract,
    val sPayStorage: app.di10.SPayStorage,
    val featuresHandler: app.di10.PaymentState,
    val authHandler: AuthHandler,
)

/** Holds the SDK's auth use cases: the auth with purchase asks the gateway and hands its result to the reducer. */
class AuthUseCaseHolder(val sPayRepository: app.di10.SPayRepository, val sPaySdkReducer: app.di10.SPaySdkReducer) :
    app.di10.SuspendingTask<app.di10.AuthWithPurchaseRequestParams, Unit>() {
    val api: app.di10.SpayApi get() = sPayRepository
    val resultSink = kotlinx.coroutines.flow.FlowCollector<AuthResultEvent> { sPaySdkReducer.handle(it) }

    override suspend fun doExecute(params: app.di10.AuthWithPurchaseRequestParams, scope: kotlinx.coroutines.CoroutineScope) =
        GetAuthWithPurchaseCoroutine(this, params, scope).invoke()
}

/** The SDK's order screen step. */
class OrderScreenInteractor internal constructor(
    val dataContract: SPayDataContract,
    val storage: app.di10.SessionStore,
    internal val getPaymentPlanBnplUseCase: suspend (app.di10.GetPaymentPlanBnplUseCaseRequestParams) -> kotlinx.coroutines.flow.Flow<IncomeEvent>?,
    val loadOrderScreen: suspend (app.di10.OrderScreenInteractorParams) -> Unit,
) {
    /** The BNPL answer when no plan is asked: the payer may not pay in parts. */
    fun emptyBnplFlow(): kotlinx.coroutines.flow.Flow<IncomeEvent> =
        kotlinx.coroutines.flow.flowOf(IncomeEvent.BnplLoaded(spay.sdk.domain.model.response.BnplPlanData(false)))
}

/** Where the SDK's flow goes next. */
sealed class NavigationTarget {
    object Success : NavigationTarget()

    object Back : NavigationTarget()
}

/** The order screen's retry: its action loads the screen again with the same params on [dispatcher]. */
fun retryOrderScreen(
    orderScreenInteractor: OrderScreenInteractor,
    interactorParams: app.di10.OrderScreenInteractorParams,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher,
): suspend () -> Unit = { kotlinx.coroutines.withContext(dispatcher) { orderScreenInteractor.loadOrderScreen(interactorParams) } }

/** Makes the SDK's screens. */
class SPayScreenFactory(
    val sPayRepository: app.di10.SpayApi,
    val sPayDataContract: SPayDataContract,
    val sPayStorage: app.di10.SessionStore,
    val orderScreenInteractor: OrderScreenInteractor,
)

/** The SDK's payment channel (made by ChannelFactory). */
internal class PaymentChannel(
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val sessionStore: app.di10.SessionStore,
    val reporter: app.di10.DynatraceActionReporter,
)

/** The SDK's second payment channel (made by ProfileFactory2). */
internal class PaymentChannelAlt(
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val sessionStore: app.di10.SessionStore,
    val reporter: app.di10.DynatraceActionReporter,
)

/** The SDK's payment flow (made by PaymentSessionFactory). */
internal class PaymentFlow(
    val reporter: app.di10.DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
)

/** The SDK's payment model (made by PaymentFactory). */
internal class PaymentModel(
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val sessionStore: app.di10.SessionStore,
    val reporter: app.di10.DynatraceActionReporter,
)

/** The SDK's payment sheet (made by SheetFactory, mode 0). */
internal class SheetModel(
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val sessionStore: app.di10.SessionStore,
    val reporter: app.di10.DynatraceActionReporter,
)

/** The SDK's other payment sheet (made by SheetFactory, other modes). */
internal class AlternateSheetModel(
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val sessionStore: app.di10.SessionStore,
    val reporter: app.di10.DynatraceActionReporter,
)

/** The SDK's session (made by SessionStateFactory). */
class SessionState(
    val stateHolder: app.di10.SPayStateHolder,
    val screenStateHolder: app.di10.ScreenStateHolder,
    val resultListener: app.di10.ResultListener,
    val sPayDataContract: SPayDataContract,
    val sdkAuthDataService: SdkAuthDataService,
)

/** The SDK's payer profile (made by ProfileFactory). */
class ProfileModel(
    val stateHolder: app.di10.SPayStateHolder,
    val screenStateHolder: app.di10.ScreenStateHolder,
    val paymentBundle: app.di10.PaymentBundle,
    val sPayDataContract: SPayDataContract,
    val sessionStore: app.di10.SessionStore,
)

/** The SDK's wallet (made by WalletModelFactory). */
internal class WalletModel(
    val sPayDataContract: SPayDataContract,
    val reporter: app.di10.DynatraceActionReporter,
    val viewController: app.di10.ViewController,
    val authHandler: AuthHandler,
    val commonService: app.service.CommonService,
)

/** The SDK's payment repository, as its checkout model takes it. */
class PaymentRepository

/** The SDK's payment handler, as its checkout model takes it. */
class PaymentHandler

/** The payment options the SDK offers, as its checkout model takes them. */
class PaymentOptions

/** The SDK's checkout model: what its checkout screen works with. Constructor only; the screen is not rebuilt. */
internal class CheckoutModel(
    val sessionStore: app.di10.SessionStore,
    val sPayDataContract: SPayDataContract,
    val resultListener: app.di10.ResultListener,
    val metricUtil: MetricUtil,
    val paymentRepository: PaymentRepository,
    val authHandler: AuthHandler,
    val sessionState: SessionState,
    val walletModel: WalletModel,
    val paymentHandler: PaymentHandler,
    val stateModel: app.di10.StateModel,
    val signInUseCase: app.di10.SignInUseCase,
    val contextHolder: app.di10.ContextHolder,
    val paymentOptions: PaymentOptions,
)

/**
 * The SDK's start step, run by SPayInitUseCase in its own context. The SDK's feature set-up is not
 * served, so the step has nothing to set up and ends at once.
 */
internal class SPayInitSuspendBlock(
    val useCase: app.di10.SPayInitUseCase,
    val params: app.di10.SPayInitParams,
    val scope: kotlinx.coroutines.CoroutineScope,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: kotlinx.coroutines.CoroutineScope) {}
}

/** The SDK reducer's dispatch: it handles the event. */
fun app.di10.ResultListener.dispatch(event: AuthResultEvent) = handle(event)

/** What the SDK's resend-code timer is told: make it, start it, stop it. */
sealed class TimerEvent {
    object Create : TimerEvent()
    object Start : TimerEvent()
    object Cancel : TimerEvent()
}

/** A holder of the resend timer's tick and finish callbacks, told the timer's events. */
interface TimerCallbacks {
    fun getOnTick(): (Long) -> Unit
    fun getOnFinish(): () -> Unit
    fun handleViewState(state: TimerEvent) {}
}

/** The timer's tick listener: the holder's current tick callback. */
fun tickListener(callbacks: TimerCallbacks): (Long) -> Unit = { callbacks.getOnTick()(it) }

/** The timer's finish listener: the holder's current finish callback. */
fun finishListener(callbacks: TimerCallbacks): () -> Unit = { callbacks.getOnFinish()() }
