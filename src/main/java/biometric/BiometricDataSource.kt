package biometric

/**
 * Where the PIN lock keeps the employee's PIN and the choice to sign in with a fingerprint.
 */
interface BiometricDataSource {

    fun setBiometricEnabled(value: Boolean)

    /**
     * A null PIN removes the saved one.
     */
    fun savePinCode(value: String?)

    fun isBiometricEnabled(): Boolean

    /**
     * The saved PIN, or null when none is set.
     */
    fun loadPinCode(): String?

    /**
     * Whether the device can check a fingerprint now.
     */
    fun isBiometricAvailable(): Boolean
}
