/*
 * Flips the clicked view's selected state when the listener is built with click type 0; any other
 * click type does nothing.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.view.View
import androidx.fragment.app.Fragment

class FilterClickListener(private val fragment: Fragment,private val clickType: Int):View.OnClickListener {
    override fun onClick(v: View) {
       when (clickType){
           0  -> {
               // Type 0 requires a FiltersFragment, and any other fragment makes this cast throw.
               val filtersFragment = fragment as FiltersFragment
               v.isSelected = !v.isSelected
               // the presenter is only resolved here, no call follows
               filtersFragment.presenter
           }
           else -> Unit
       }
    }
}
