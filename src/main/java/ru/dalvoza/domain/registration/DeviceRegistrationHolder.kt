package ru.dalvoza.domain.registration


/**
 * Carries only the data source.
 */
class DeviceRegistrationHolder(
    val deviceRegistrationDataSource: DeviceRegistrationDataSource,
)
