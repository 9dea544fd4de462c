/*
 * One click listener that routes a tap to one of several screens, chosen by an integer code fixed
 * at construction.
 */
package app.di10

import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.BackCommand2 as BackCommand
import app.payment2.ConfirmationFragment
import app.payment2.ConfirmationPresenter
import app.payment2.InfoFragment
import app.payment2.InfoPresenter
import app.payment2.ScreenAction
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoFragment
import ru.dalvoza.shops.ShopsFragment

class FragmentActionClickListener(
    val target: Fragment,
    val action: Int
) : View.OnClickListener {
    public override fun onClick(view: View) {
        // Codes 0 to 2 each pick a specific fragment type. Any other value treats the target as a
        // shops screen and sends a back command through its router. The target must match the
        // code, because every branch casts without a check and throws ClassCastException
        // otherwise.
        when (action) {
            0 -> ((target as ConfirmationFragment).presenter as ConfirmationPresenter).onAction(ScreenAction.ButtonClick)
            1 -> ((target as InfoFragment).presenter as InfoPresenter).onButtonClick()
            2 -> (target as TakeShippingRegistryPhotoFragment).presenter
                .viewState
                .showRetry()
            else -> (target as ShopsFragment).findRouter().execute(BackCommand)
        }
    }
}
