/*
 * Screen that offers to retry a payment without BNPL, with one card for paying in full and one
 * leading to other payment methods. The base fragment drives the sequence. inject supplies a
 * presenter factory from the SDK component, onCreateViewBinding inflates and checks the layout,
 * and setupListeners attaches the two click listeners that forward taps to the presenter.
 */
package app.di10

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment2.RetryWithoutBnplPresenter
import app.payment2.SdkBaseFragment
import spay.sdk.R
import spay.sdk.SPaySdkComponents
import app.di10.CardPairBinding as SpayLayoutRetryWithoutBnplBinding

class RetryWithoutBnplFragment : SdkBaseFragment(), Marker {

    private fun createViewBinding(): SpayLayoutRetryWithoutBnplBinding {
        val view: View = layoutInflater.inflate(R.layout.spay_layout_retry_without_bnpl, null, false)

        // Every required child is checked; the id of the first missing one ends up in the error
        var missingId = R.id.spay_slrwb_button_cancel_text
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
            missingId = R.id.spay_slrwb_cv_pay_in_full
            val payInFullCard = ViewBindings.findChildViewById<CardView>(view, missingId)
            if (payInFullCard != null) {
                missingId = R.id.spay_slrwb_cv_to_payment_methods
                val toPaymentMethodsCard = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (toPaymentMethodsCard != null) {
                    missingId = R.id.spay_slrwb_iv_alert
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) != null) {
                        // The root is cast to FrameLayout only after the first four children are
                        // found. A root of another type throws ClassCastException here instead of
                        // the missing-view error.
                        val root = view as FrameLayout
                        missingId = R.id.spay_slrwb_tv_no_internet
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
                            missingId = R.id.spay_slrwb_tv_try_again
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) != null) {
                                // Only the root and the two cards are kept in the binding; the
                                // other four views are checked for presence but not stored.
                                return SpayLayoutRetryWithoutBnplBinding(root, payInFullCard, toPaymentMethodsCard)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name in the form package:type/entry, which
        // identifies the missing view in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateViewBinding(): ViewBinding {
        return createViewBinding()
    }

    override fun getPresenterClass() = RetryWithoutBnplPresenter::class.java

    /**
     * If the SDK component has not been created yet, presenterFactory is left unchanged.
     */
    override fun inject() {
        val component = SPaySdkComponents.Holder.component
        if (component != null) {
            presenterFactory = (component as SdkComponentImpl).retryPresenterFactoryProvider.get() as PresenterFactory
        }
    }

    public override fun setupListeners() {
        // The binding is fetched on each call. Both listeners hold this fragment and read its
        // presenter only when clicked.
        binding<SpayLayoutRetryWithoutBnplBinding>().cardFirst.setOnClickListener(RetryFragmentPrimaryClickListener(this))
        binding<SpayLayoutRetryWithoutBnplBinding>().cardSecond.setOnClickListener(RetryFragmentSecondaryClickListener(this))
    }
}
