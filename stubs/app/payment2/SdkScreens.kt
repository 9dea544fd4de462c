// Stand-ins for the SberPay SDK's payment screen (spay.sdk is not served) that its click listener
// app.di10.OwnerClickListener names: the screen holds its view model, which is told of the button's click.
package app.payment2

abstract class PaymentFragment : androidx.fragment.app.Fragment() {
    abstract val viewModel: Any
}

interface PaymentViewModel {
    fun onButtonClick()
}

/** What the SDK's redirect screen hears: the payment's flow has completed. */
sealed class RedirectEvent {
    object Completed : RedirectEvent()
}

/** The SDK's return to the merchant's app once its flow has completed: the redirect screen closes. */
suspend fun redirect(activity: spay.sdk.RedirectActivity) {
    activity.finish()
}
