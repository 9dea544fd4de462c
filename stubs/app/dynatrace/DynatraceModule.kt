// Stand-in for the SberPay SDK's Dynatrace module (spay.sdk is not served): the Dagger module that
// its reporter's factory names; it holds nothing.
package app.dynatrace

class DynatraceModule
