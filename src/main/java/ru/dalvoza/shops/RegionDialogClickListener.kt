/*
 * Ties one fixed region to a dialog: whichever item or button is clicked, the presenter receives
 * that region, and `which` is ignored.
 */
package ru.dalvoza.shops

import android.content.DialogInterface
import app.delivery2.GeoAreaData

class RegionDialogClickListener(val fragment: ShopsFragment, val region: GeoAreaData) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter.onRegionSelected(region)
    }
}
