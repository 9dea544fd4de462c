/*
 * An Rx Action that stores the token synchronously in the repository's token preferences. When
 * notifyLogin is set, it then tells the auth listener whether a token is present.
 */
package ru.dalvoza.data.auth

class SaveTokenTask(
    private val repository: AuthRepository,
    private val token: String?,
    private val notifyLogin: Boolean
) : io.reactivex.functions.Action {
    override fun run() {
        repository.tokenStorage.sharedPreferences.edit().apply {
            putString("ru.dalvoza.TOKEN", token)
        }.commit()
        if (notifyLogin) {
            // A null or empty token reports false, meaning signed out.
            repository.authStateListener.onAuthStateChanged(!token.isNullOrEmpty())
        }
    }
}
