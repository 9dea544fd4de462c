package ru.dalvoza.region.select

import android.content.Context
import appcore.ActionHandler
import appcore.AppAction

/**
 * Opens the region choice (param "region" is the region selected now, if known).
 */
class SelectRegionActionHandler(private val navigator: Navigator) : ActionHandler {

    interface Navigator {
        fun openRegionSelection(context: Context, selectedRegion: String?): Boolean
    }

    override val actions = setOf("select_region")

    override fun handle(context: Context, action: AppAction): Boolean =
        navigator.openRegionSelection(context, action.param("region"))
}
