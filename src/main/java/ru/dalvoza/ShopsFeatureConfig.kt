package ru.dalvoza

/**
 * Settings of the shops feature that the Application fills in at start (the employee app sets
 * employee mode, the list view and distances from the employee's own shop).
 */
object ShopsFeatureConfig {

    /** Where the distance to a shop is measured from. */
    enum class DistanceToShopLocationSource {
        USER_LOCATION,
        CURRENT_EMPLOYEE_SHOP
    }

    var distanceToShopLocationSource: DistanceToShopLocationSource = DistanceToShopLocationSource.USER_LOCATION

    /** In employee mode the shops belong to the employee's company and the current shop is the employee's. */
    var isEmployeeMode: Boolean = false

    /** The employee's own shop is in use (shown as the title, gives the shop id). */
    val enabled: Boolean
        get() = isEmployeeMode

    val isEnabled: Boolean
        get() = isEmployeeMode

    object ViewConfig {
        var viewType: ShopsViewType = ShopsViewType.MAP
    }

    object Regions {
        /** The region used when the user's own cannot be found; must be one of the regions' names. */
        var defaultRegionName: String = "Москва"
    }
}
