package ru.dalvoza.retail.presentation

import android.content.Context
import appcore.ActionHandlers
import ru.dalvoza.region.select.SelectRegionActionHandler

/**
 * Opens the region choice of the employee app, marking the region selected now when known.
 */
class RegionSelectionNavigator : SelectRegionActionHandler.Navigator {

    override fun openRegionSelection(context: Context, selectedRegion: String?): Boolean =
        ActionHandlers.openInApp(
            context,
            "select_region",
            if (selectedRegion != null) mapOf("region" to selectedRegion) else emptyMap()
        )
}
