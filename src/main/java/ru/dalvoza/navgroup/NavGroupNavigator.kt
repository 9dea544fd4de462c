package ru.dalvoza.navgroup

import android.content.Context
import ru.dalvoza.domain.profile.employee.ServiceItem

/**
 * Callers pass the context, service item and target url for one navigation.
 */
interface NavGroupNavigator {
    fun navigate(
        context: Context,
        rootCommand: Xc.F_2,
        serviceItem: ServiceItem,
        url: String,
        authType: qb.a_2,
    )
}
