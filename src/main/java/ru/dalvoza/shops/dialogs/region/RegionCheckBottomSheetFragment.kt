package ru.dalvoza.shops.dialogs.region

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import Xc.N_2
import Xc.q_2
import kotlin.reflect.KProperty
import oa.d_2
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.navigator
import ru.dalvoza.region.select.SelectRegionRouter

class RegionCheckBottomSheetFragment : ComposeBottomSheetDialogFragment() {

    companion object

    /**
     * Read from the arguments on every access, so no value is cached.
     */
    private val region: Region by RegionArgumentDelegate(this)
    private val selectRegionRouter: SelectRegionRouter by SelectRouterDelegate

    private class RegionArgumentDelegate(private val fragment: Fragment) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Region {
            val value = fragment.arguments?.get("ARG_REGION")
            // A missing argument passes this check but then fails the cast below, so both a wrong
            // type and an absent value throw on access.
            if (value != null && value !is Region) {
                throw ClassCastException("Property ARG_REGION has different class type")
            }
            return value as Region
        }
    }

    /**
     * Looked up again on each access to selectRegionRouter.
     */
    private object SelectRouterDelegate {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): SelectRegionRouter =
            d_2.a.b(SelectRegionRouter::class.java)
    }

    @Composable
    override fun Render() {
        // Accepting only closes the sheet and navigates nowhere.
        RegionCheckScreenContent(
            region = region,
            onAccept = { dismiss() },
            onDecline = {
                // Opens the region selection screen instead of the suggested region
                navigator().execute(q_2(N_2.a(selectRegionRouter.screen()), false))
                dismiss()
            }
        )
    }
}
