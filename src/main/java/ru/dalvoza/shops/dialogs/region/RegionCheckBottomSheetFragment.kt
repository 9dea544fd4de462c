/*
 * Shows a bottom sheet that asks the user to confirm the region stored under "ARG_REGION" in the
 * fragment arguments. Accepting only closes the sheet. Declining dispatches a forward command to
 * the region selection screen and then closes. Both properties are delegates that do not cache:
 * each read fetches the argument or the router again.
 */
package ru.dalvoza.shops.dialogs.region

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import app.navigation.ForwardCommand2
import app.navigation.route
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.region.select.SelectRegionRouter

class RegionCheckBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    companion object

    private val region: Region by RegionArgumentDelegate(this)
    private val selectRegionRouter: SelectRegionRouter by SelectRouterDelegate

    private class RegionArgumentDelegate(private val fragment: Fragment) {
        /**
         * The argument is read from the bundle on every access of the property, not once.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Region {
            val value = fragment.arguments?.get("ARG_REGION")
            // A missing argument passes this check and then fails the cast below, because null
            // cannot be cast to the non-null Region.
            if (value != null && value !is Region) {
                throw ClassCastException("Property ARG_REGION has different class type")
            }
            return value as Region
        }
    }

    private object SelectRouterDelegate {
        /**
         * The router is looked up in the service locator on each access, so it is resolved only
         * when the decline action runs.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouter =
            ServiceLocator.instance.get(SelectRegionRouter::class.java)
    }

    @Composable
    override fun Render() {
        RegionCheckScreenContent(
            region = region,
            onAccept = { dismiss() },
            onDecline = {
                // Opens the region selection screen instead of the suggested region
                getRouter().dispatch(ForwardCommand2(selectRegionRouter.createSelectRegionScreen().route(), false))
                dismiss()
            }
        )
    }
}
