package locationrequest

/** The location settings request of LocationSettingsRequest, under the name these files import. */
typealias LocationSettingsRequest2 = LocationSettingsRequest
