package ru.dalvoza.domain.profile.employee


/**
 * Exposes only the data source.
 */
class ProfileDataSourceHolder(
    val profileDataSource: ProfileDataSource
)
