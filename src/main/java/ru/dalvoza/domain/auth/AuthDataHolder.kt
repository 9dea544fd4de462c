package ru.dalvoza.domain.auth

/**
 * Exposes the data source publicly so holders of this object can reach it.
 */
class AuthDataHolder(
    val authDataSource: AuthDataSource,
) {
    /** The regions the app works in. */
    fun execute(params: ru.dalvoza.domain.NoParams): io.reactivex.Single<List<Region>> =
        authDataSource.getRegionsSingle()
}
