// The SberPay SDK's Dynatrace module (spay.sdk is not served): the Dagger module that its
// reporter's factory names is merged into app.device.DisplayHelper, which the SDK's root component
// (app/di10/AppComponent2.java) hands to that factory; it holds nothing.
package app.dynatrace

typealias DynatraceModule = app.device.DisplayHelper
