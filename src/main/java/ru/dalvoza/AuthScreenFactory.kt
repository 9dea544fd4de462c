/*
 * Declares how to build the seller authentication screen, the authentication dialog and the region
 * selector, and how to subscribe a fragment to the authentication result.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment

import ru.dalvoza.presentation.fragmentcreator.FragmentCreator as AuthFragmentCreator

import ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment
import ru.dalvoza.auth.ui.fragment.NewAuthFragment
import ru.dalvoza.region.ui.RegionSelectorDialogFragment

interface AuthScreenFactory {
    fun createAuthFragment(fragmentCreator: AuthFragmentCreator): NewAuthFragment

    /**
     * customTitle and onResult default to null, so callers may pass only hideSkipButton.
     */
    fun createAuthDialog(hideSkipButton: Boolean, customTitle: String? = null, onResult: ((Any?) -> Unit)? = null): NewAuthDialogFragment

    fun observeAuthResult(fragment: Fragment, listener: (result: Any?) -> Unit)

    fun createRegionSelector(selectedRegion: String, onRegionSelected: (selectedRegion: String) -> Unit): RegionSelectorDialogFragment
}
