package ru.dalvoza.presentation.choose.map

import di.AddressChooseComponentHolder
import ru.dalvoza.presentation.base.moxy.BaseFragment

/**
 * The address chooser's map screen, a child of the chooser (AddressChooseFragment), as the search is: its view
 * model is the chooser's map presenter (AddressChooseComponentImpl builds it). The map itself, an SDK that no
 * registry serves, is not drawn; the map's button (app.di10.FragmentClickListener) sends [data.MapEvent.ButtonClick].
 */
class AddressChooseMapFragment : BaseFragment() {

    private val mapViewModel by lazy {
        AddressChooseComponentHolder.componentStore.components
            .getValue(parentScopeName!!)
            .addressChooseMapPresenter()
    }

    fun getViewModel(): AddressChooseMapPresenter = mapViewModel
}
