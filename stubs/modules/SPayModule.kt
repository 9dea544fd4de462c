// Stand-in for the SberPay SDK's Dagger module (spay.sdk is not served): its factories in app/di10
// take it and read nothing from it.
package modules

class SPayModule
