/*
 * A screen shown when there is no connection. It builds its binding by hand and checks that every
 * required view exists. It wires both cards to click listeners and takes its settings dependencies
 * from the SDK component when one is set. It plugs into the base activity through the overridden
 * hooks, and getPresenterClass names the presenter type that the listeners cast to.
 */
package app.di10

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import app.ui.click.SimpleClickListener
import app.payment2.SdkBaseActivity as BaseActivity
import app.core.NoInternetPresenter
import androidx.viewbinding.ViewBindings
import spay.sdk.R
import spay.sdk.SPaySdkComponents
import app.di10.Marker as ScreenContract
import app.di10.SdkComponentImpl as CreateSellerOrder

class NoInternetActivity : BaseActivity(), ScreenContract {
   companion object {
      const val DEFAULT_INDEX = 0
   }

   /**
    * The layout is inflated with no parent and is not attached. Its root must be a FrameLayout.
    */
   override fun createBinding(): ViewBinding {
      val inflate: View = layoutInflater.inflate(
         R.layout.spay_layout_no_internet,
         null as ViewGroup?,
         false
                                                )
      val rootView = inflate as FrameLayout
      // every view of the layout must be present, otherwise the id of the first missing one is reported
      var missingId = R.id.spay_cv_no_internet_cancel_button
      // missingId is set before each lookup, so a failure names exactly the view that was null. If
      // the try-again card is absent, for example, the message names spay_cv_try_again_button.
      val cancelButton = ViewBindings.findChildViewById(inflate, missingId) as CardView?
      if (cancelButton != null) {
         missingId = R.id.spay_cv_try_again_button
         val tryAgainButton = ViewBindings.findChildViewById(inflate, missingId) as CardView?
         if (tryAgainButton != null) {
            missingId = R.id.spay_slrwb_button_cancel_text
            // The text and image views are only checked for presence. Only the root and the two
            // cards go into the binding.
            if ((ViewBindings.findChildViewById(inflate, missingId) as AppCompatTextView?) != null) {
               missingId = R.id.spay_slrwb_iv_alert
               if ((ViewBindings.findChildViewById(inflate, missingId) as AppCompatImageView?) != null) {
                  missingId = R.id.spay_slrwb_tv_no_internet
                  if ((ViewBindings.findChildViewById(inflate, missingId) as AppCompatTextView?) != null) {
                     missingId = R.id.spay_slrwb_tv_try_again
                     if ((ViewBindings.findChildViewById(inflate, missingId) as AppCompatTextView?) != null) {
                        return CardPairBinding(rootView, cancelButton, tryAgainButton)
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the int id into its package:type/name form for the message.
      val resourceName = inflate.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
   }

   /**
    * ClickDispatchListener's cast of the presenter to NoInternetPresenter relies on this class.
    */
   override fun getPresenterClass() = NoInternetPresenter::class.java

   /**
    * The second card gets ClickDispatchListener kind 0, which retries the connection through this
    * screen's presenter.
    */
   override fun bindListeners() {
      (getBinding() as CardPairBinding).cardFirst.setOnClickListener(SimpleClickListener(this, 1))
      (getBinding() as CardPairBinding).cardSecond.setOnClickListener(ClickDispatchListener(this, 0))
   }

   /**
    * When the SDK's component is not set, settingsDeps is left as it was.
    */
   override fun injectDependencies() {
      val lazyValue = SPaySdkComponents.Holder.component
      if (lazyValue != null) {
         // The component is cast to SdkComponentImpl, so any other implementation throws here.
         settingsDeps = (lazyValue as CreateSellerOrder).settingsDepsProvider.get() as SettingsDeps
      }
   }
}
