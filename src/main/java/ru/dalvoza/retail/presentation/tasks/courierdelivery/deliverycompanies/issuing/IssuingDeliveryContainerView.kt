/*
 * Gives a Context-bound StringResolver its own type, adding no members.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

internal class IssuingDeliveryContainerView(context: Context) : StringResolver(context)
