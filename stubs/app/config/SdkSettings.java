// Stand-in for the SberPay SDK's settings holder (the SDK is not served). Only app.di10.PaymentState
// names it, as the type of a field nothing reads, so it has no members.
package app.config;

public final class SdkSettings {
}
