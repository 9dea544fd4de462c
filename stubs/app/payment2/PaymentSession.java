// Stand-in for the SberPay SDK's payment session (the SDK is not served). Only app.di10.PaymentState
// names it, as the type of a field nothing reads, so it has no members.
package app.payment2;

public final class PaymentSession {
}
