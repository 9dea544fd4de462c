package locationrequest

/** Asks whether the device's location settings allow [locationRequest]; [alwaysShow] shows the dialog to change them even when the user has declined it before. */
data class LocationSettingsRequest(
    val locationRequest: LocationRequestDetails,
    val alwaysShow: Boolean = true,
)
