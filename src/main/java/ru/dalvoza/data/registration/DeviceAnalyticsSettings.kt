package ru.dalvoza.data.registration

/** What the device tells analytics: its AppsFlyer id and whether ad tracking is limited. */
data class DeviceAnalyticsSettings(
    val appsFlyerId: String?,
    val isTrackingLimited: Boolean,
)
