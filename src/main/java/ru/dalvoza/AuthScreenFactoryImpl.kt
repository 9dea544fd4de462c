/*
 * Builds the authentication and region selection screens by filling a new fragment's argument
 * bundle, and listens for the authentication result. The dialog is given the result key
 * "auth_result", the same key observeAuthResult listens on, so createAuthDialog pairs with
 * observeAuthResult on the hosting fragment.
 */
package ru.dalvoza

import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.dalvoza.presentation.fragmentcreator.FragmentCreator as AuthFragmentCreator

import ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment
import ru.dalvoza.auth.ui.fragment.NewAuthFragment
import ru.dalvoza.auth.router.ResultState
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.region.ui.RegionSelectorDialogFragment

class AuthScreenFactoryImpl : AuthScreenFactory {

    override fun observeAuthResult(fragment: Fragment, listener: (result: Any?) -> Unit) {
        FragmentResultWrapper<ResultState>("auth_result").listen(fragment, listener)
    }

    /**
     * Fixes the seller auth type and always hides the skip button; the fragment creator goes into
     * the bundle as a Parcelable.
     */
    override fun createAuthFragment(fragmentCreator: AuthFragmentCreator): NewAuthFragment {
        val fragment = NewAuthFragment()
        // Adds to any bundle the fragment already holds instead of replacing it.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putSerializable("ARG_AUTH_TYPE", AuthType.SELLER)
        arguments.putParcelable("ARG_FRAGMENT_CREATOR", fragmentCreator)
        arguments.putBoolean("ARG_HIDE_SKIP_BUTTON", true)
        fragment.arguments = arguments
        return fragment
    }

    override fun createRegionSelector(
        selectedRegion: String,
        onRegionSelected: (selectedRegion: String) -> Unit
    ): RegionSelectorDialogFragment {
        return RegionSelectorDialogFragment.newInstance(selectedRegion) { onRegionSelected(it.regionCode) }
    }

    override fun createAuthDialog(
        hideSkipButton: Boolean,
        customTitle: String?,
        onResult: ((Any?) -> Unit)?
    ): NewAuthDialogFragment {
        val fragment = NewAuthDialogFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putSerializable("ARG_AUTH_TYPE", AuthType.CUSTOMER)
        arguments.putString("ARG_RESULT_KEY", "auth_result")
        arguments.putBoolean("ARG_HIDE_SKIP_BUTTON", hideSkipButton)
        // True only when a result callback is given; for example, onResult = null writes false.
        arguments.putBoolean("ARG_DISMISS_ON_RESTORE_INSTANCE_STATE", onResult != null)
        arguments.putString("ARG_CUSTOM_TITLE", customTitle)
        fragment.arguments = arguments
        // The callback is kept on the fragment instance, not in the bundle.
        fragment.dismissCallback = onResult
        return fragment
    }

}
