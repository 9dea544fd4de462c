/*
 * Hosts the edit-phone screen in a fragment. It builds the component from the fragment's instance
 * keeper and the phone number in its arguments, then renders the component's state. It also asks
 * for the contacts permission and tells the component to load contacts once access is granted.
 * Component events drive navigation: a dismissal goes back, and a selected phone goes back and
 * then sends the number as a fragment result.
 */
package ru.dalvoza.phone.ui

import android.Manifest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

import androidx.fragment.app.Fragment

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

import keeper.instanceKeeper

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.collectLatest

import app.navigation.ExitCommand

import ru.dalvoza.ResultPhone
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.phone.di.EditPhoneInjector
import ru.dalvoza.phone.presentation.EditPhoneComponent
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter

class EditPhoneFragment : ComposeFragment() {

    @Composable
    override fun renderContent() {
	val state by component.state().subscribeAsState()
	// Keyed on the component, so collection starts once and restarts only if the component
	// instance changes. collectLatest cancels handling of an earlier event when a newer one
	// arrives.
	LaunchedEffect(component) {
	    component.eventFlow().collectLatest { event ->
		if (event is EditPhoneComponent.EditPhoneEvent.Dismissed) {
		    getRouter().dispatch(ExitCommand.Back)
		} else if (event is EditPhoneComponent.EditPhoneEvent.PhoneSelected) {
		    getRouter().dispatch(ExitCommand.Back)
		    // Sent after the back dispatch through the shared companion wrapper, so a listener on
		    // the same result key gets the chosen number.
		    phoneResultWrapper.sendResult(this@EditPhoneFragment, ResultPhone(event.phone))
		}
	    }
	}
	EditPhoneScreen(state, component::onBackPressed)
	RequestPermission(component::onContactsLoaded)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    public fun RequestPermission(onContactsLoaded: () -> Unit) {
	val readContactsPermission = rememberPermissionState(Manifest.permission.READ_CONTACTS)
	// Lets the effect call the newest callback without restarting when a different lambda is
	// passed.
	val lastOnContactsLoaded by rememberUpdatedState(onContactsLoaded)
	// Loads contacts once the permission is granted
	LaunchedEffect(readContactsPermission.status.isGranted) {
	    if (readContactsPermission.status.isGranted) {
		lastOnContactsLoaded()
	    }
	}
	// Keyed on Unit, so the permission request is launched once when this enters composition, not
	// on every recomposition.
	DisposableEffect(Unit) {
	    readContactsPermission.launchPermissionRequest()
	    onDispose {
	    }
	}
    }

    /**
     * Created lazily on first use in renderContent, which is also when the phone argument is first
     * read through its delegate.
     */
    private val component: EditPhoneComponent by lazy {
	EditPhoneInjector.screenProvider.factory().create(instanceKeeper(this), phone)
    }
    private val phone: String by PhoneArgumentDelegate(this)

    // Reads the phone number passed in the fragment arguments
    private class PhoneArgumentDelegate(private val fragment: Fragment) : ReadOnlyProperty<Any?, String> {
	override fun getValue(thisRef: Any?, property: KProperty<*>): String {
	    val value = fragment.arguments?.get("number_phone")
	    // A value of any other type is rejected with an exception that names the argument key.
	    if (value != null && value !is String) {
		throw ClassCastException("Property number_phone has different class type")
	    }
	    return value as String
	}
    }

    companion object {
	/**
	 * One wrapper is shared by all instances, so sender and receiver use the same result key.
	 * JvmStatic also exposes it to Java as a static getter.
	 */
	@JvmStatic
	val phoneResultWrapper: FragmentResultWrapper<ResultPhone> =
	    FragmentResultWrapper<ResultPhone>("result_phone")
    }
}
