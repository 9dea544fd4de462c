/*
 * Passes all given ids at once to the receiver's favoritesDataSource.addFavorites, with false
 * first, and returns what that call returns.
 */
package ru.dalvoza.domain.auth

class RestoreFavoritesFunction(private val receiver : UserDataReducer) : (Set<String>) -> Any {

    override fun invoke(favoriteIds: Set<String>): Any {
        return receiver.favoritesDataSource.addFavorites(false, *favoriteIds.toTypedArray())
    }

}
