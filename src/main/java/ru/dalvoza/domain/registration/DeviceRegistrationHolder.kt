package ru.dalvoza.domain.registration

import usecase.UseCase

/**
 * Carries only the data source; the base UseCase receives 0.
 */
class DeviceRegistrationHolder(
    val deviceRegistrationDataSource: DeviceRegistrationDataSource,
) : UseCase(0)
