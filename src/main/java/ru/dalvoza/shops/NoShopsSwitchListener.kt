package ru.dalvoza.shops

import android.widget.CompoundButton

class NoShopsSwitchListener(val fragment: ShopsFragment) : CompoundButton.OnCheckedChangeListener {

    /**
     * Throws ClassCastException if the fragment's presenter is not a ShopsPresenter2.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        (fragment.presenter as ShopsPresenter2).onNoShopsToggled(isChecked)
    }
}
