// Stand-in for the bank payment SDK's holder of its DI component (spay.sdk is not served): the SDK's start sets
// the component; its screens (app/di10/RetryWithoutBnplFragment) read it. Nothing in the app starts the SDK.
package spay.sdk

object SPaySdkComponents {
    object Holder {
        var component: Any? = null
    }
}

/** The SDK's root component as its start sees it (app/di10/AppComponent2.java). */
interface SdkComponent
