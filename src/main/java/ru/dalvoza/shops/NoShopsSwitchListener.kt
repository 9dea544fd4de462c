/*
 * Passes every checked-state change of the button straight to the presenter's onNoShopsToggled,
 * without filtering.
 */
package ru.dalvoza.shops

import android.widget.CompoundButton

class NoShopsSwitchListener(val fragment: ShopsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.presenter.onNoShopsToggled(isChecked)
    }
}
