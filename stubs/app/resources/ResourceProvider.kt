// Stand-in for the SberPay SDK's resources Dagger module (spay.sdk is not served): its root
// component (app/di10/AppComponent2.java) hands it to a factory; it holds nothing.
package app.resources

class ResourceProvider
