/*
 * Sends a view click to the payment fragment's view model, cast to PaymentViewModel, which throws
 * if it is another type.
 */
package app.di10

import android.view.View
import app.payment2.PaymentFragment
import app.payment2.PaymentViewModel

class OwnerClickListener(private val owner: PaymentFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (owner.viewModel as PaymentViewModel).onButtonClick()
    }
}
