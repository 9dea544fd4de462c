// Stand-ins for the SberPay SDK's dependency holders (spay.sdk is not served) that its Dagger
// factories in app/di10 (CartFactory, UserDataFactory) build: constructors only.
package payment

import app.di10.DynatraceActionReporter
import app.di10.PaymentState
import app.di10.ResultListener
import app.di10.SessionStore
import app.payment2.AuthHandler
import app.payment2.SPayDataContract

/** What the SDK's cart step uses. */
internal class CartDeps(
    val reporter: DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val resultListener: ResultListener,
)

/** What the SDK's user-data step uses. */
internal class UserDataDeps(
    val reporter: DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val paymentState: PaymentState,
    val sessionStore: SessionStore,
    val resultListener: ResultListener,
    val authHandler: AuthHandler,
)

/** What the SDK's order step uses. */
internal class OrderDeps(
    val reporter: DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val sessionStore: SessionStore,
    val resultListener: ResultListener,
    val paymentState: PaymentState,
    val paymentInteractorFactory: app.di10.PaymentInteractorFactory,
)

/** The SDK's payment flow logic (PresenterFactory builds it at id 0): constructor only. */
internal class PaymentLogic(
    val reporter: DynatraceActionReporter,
    val sPayDataContract: SPayDataContract,
    val resultListener: ResultListener,
    val sessionStore: SessionStore,
    val userDataRef: app.di10.UserDataRef,
    val loader: app.di10.SPayLoader,
    val sessionState: app.di10.SessionState,
)
