// Stand-in for the SberPay SDK's Dagger module of its start use case (spay.sdk is not served): its
// factory in app/di10 takes it and reads nothing from it.
package modules

class FingerprintModule
