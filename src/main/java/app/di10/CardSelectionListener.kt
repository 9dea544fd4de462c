/*
 * Reacts to a checkbox toggle on the card selection screen. It reports the toggle to the
 * fragment's presenter, enables the action button to match the new state and recolours the button
 * and its text. Checked gives a green button with white text. Unchecked gives the card-selection
 * background with the disabled-button text colour.
 */
package app.di10

import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import app.core.CardSelectionEvent
import app.core.CardSelectionFragment
import app.core.CardSelectionPresenter
import spay.sdk.R

class CardSelectionListener(val owner: CardSelectionFragment) : CompoundButton.OnCheckedChangeListener {
   /**
    * z is the new checked state. Each step reads the fragment's binding as a
    * ScrollableFormBinding, so that cast must hold for every fragment this listener is attached
    * to.
    */
   override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
      val fragment: CardSelectionFragment = owner
      (fragment.getPresenter() as CardSelectionPresenter).onEvent(CardSelectionEvent.Toggled)
      (fragment.getBinding() as ScrollableFormBinding).actionButton.setEnabled(z)
      // These are the enabled colours. The return keeps the unchecked colours below from
      // overwriting them. Passing a null theme to getColor resolves each color without theme
      // attributes.
      if (z) {
         (fragment.getBinding() as ScrollableFormBinding).actionButton.setCardBackgroundColor(
            ResourcesCompat.getColor(
               fragment.getResources(),
               R.color.spay_main_bank_green_color,
               null
                                                                                                                       )
                                                                          )
         (fragment.getBinding() as ScrollableFormBinding).actionButtonText.setTextColor(
            ResourcesCompat.getColor(
               fragment.getResources(),
               R.color.spay_text_color_white,
               null
                                                                                                             )
                                                                )
         return
      }
      (fragment.getBinding() as ScrollableFormBinding).actionButton.setCardBackgroundColor(
         ResourcesCompat.getColor(
            fragment.getResources(),
            R.color.spay_card_selection_background,
            null
                                                                                                                    )
                                                                          )
      (fragment.getBinding() as ScrollableFormBinding).actionButtonText.setTextColor(
         ResourcesCompat.getColor(
            fragment.getResources(),
            R.color.spay_bnpl_disabled_button_text_color,
            null
                                      )
      )
   }
}
