package ru.dalvoza.domain.profile.employee

import usecase.UseCase

/**
 * Exposes only the data source; the base UseCase receives 0.
 */
class ProfileDataSourceHolder(
    val profileDataSource: ProfileDataSource
) : UseCase(0)
