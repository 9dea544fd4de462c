/*
 * Keeps the PIN code and the biometric flag in key-value preferences, and asks the system whether
 * biometric authentication can run on this device.
 */
package app.pin

import android.content.Context
import androidx.biometric.BiometricManager
import biometric.BiometricDataSource
import ru.dalvoza.data.storage.KeyValueStorage

class PinStorage(
    private val context: Context,
    storage: KeyValueStorage
) : BiometricDataSource {

    /**
     * Nullable string pref, so a cleared PIN can be stored as null.
     */
    private val pinCodePref = storage.createStringPrefNullable(Pref.PREF_PIN_CODE)
    /**
     * Reads as false until the user turns biometrics on.
     */
    private val biometricPref = storage.createBoolPref(Pref.PREF_BIOMETRIC_ENABLED, false)

    /**
     * Delegated properties read and write the preference on each access.
     */
    private var pinCode by pinCodePref
    private var biometricPrefs by biometricPref

    override fun setBiometricEnabled(value: Boolean) {
        biometricPrefs = value
    }

    override fun savePinCode(value: String?) {
        pinCode = value
    }

    override fun isBiometricEnabled(): Boolean =
        biometricPrefs

    override fun loadPinCode(): String? =
        pinCode?.takeIf { it.isNotEmpty() }

    override fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Only BIOMETRIC_SUCCESS counts; missing hardware or no enrolled biometrics gives false.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    object Pref {
        const val PREF_PIN_CODE = "PREF_PIN_CODE"
        /**
         * Stored under "PREF_USE_BIOMETRIC", not the constant's name.
         */
        const val PREF_BIOMETRIC_ENABLED = "PREF_USE_BIOMETRIC"
    }
}
