/*
 * Produces a CourierAssignRoute when the intent carries the courier-assign extra, and returns null
 * otherwise.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

/**
 * Парсер на назначение заданий курьеру
 */
class CourierAssignRouteParser : RouteParser<CourierAssignRoute> {
    override fun parse(intent: Intent): CourierAssignRoute? {
        // Only the presence of the extra is checked; its value is ignored.
        return if(intent.hasExtra("extra.COURIER_ASSIGN"))
            CourierAssignRoute()
        else
            null
    }
}
