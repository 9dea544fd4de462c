/*
 * Resolves the presenter's strings through the given Android context.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class SelectDeliveriesResourceManager(
        context: Context
) : StringResolver(context)
