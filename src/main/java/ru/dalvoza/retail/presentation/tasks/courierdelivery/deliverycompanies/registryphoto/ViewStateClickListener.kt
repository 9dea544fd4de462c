/*
 * Clicks go through the presenter's view state, so the picker opens as a one-time command.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import android.view.View

class ViewStateClickListener(
    private val fragment: TakeRegistryPhotoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.viewState.showPhotoPicker()
    }
}
