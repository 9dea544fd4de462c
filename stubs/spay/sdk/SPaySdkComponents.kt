// Stand-in for the bank payment SDK's holder of its DI component (spay.sdk is not served): the SDK's start sets
// the component; its screens (app/di10/RetryWithoutBnplFragment) read it. Nothing in the app starts the SDK.
package spay.sdk

object SPaySdkComponents {
    object Holder {
        var component: Any? = null
    }
}
