/*
 * Biometric outcome whose enabled state is just whether authentication succeeded.
 */
package app.di10

internal data class BiometricAuthResult<T>(val authData: T? = null, val error: String? = null, val isAuthSuccess: Boolean) : Condition<T> {
    override fun isEnabled(): Boolean {
        return isAuthSuccess
    }
}
