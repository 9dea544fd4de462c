/*
 * Carries an auth outcome; as a Condition it is enabled exactly when isAuthSuccess is true.
 */
package app.di10

data class BankAuthResult<T>(
    val authData: T? = null,
    val error: String? = null,
    val isAuthSuccess: Boolean,
) : Condition<T> {
    override fun isEnabled(): Boolean {
        return isAuthSuccess
    }
}
