/*
 * Adds no members over StringResolver and is built from the given context.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class SelectShipmentDeliveriesDialog(context: Context) : StringResolver(context)
