/*
 * Produces an OpenAppRoute for any intent that has the extra.OPEN_APP extra, whatever its value;
 * other intents yield null.
 */
package ru.dalvoza.retail.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class OpenAppRouteParser : RouteParser<OpenAppRoute> {

    override fun parse(intent: Intent): OpenAppRoute? {
        if (!intent.hasExtra("extra.OPEN_APP")) {
            return null
        }

        return OpenAppRoute()
    }

}
