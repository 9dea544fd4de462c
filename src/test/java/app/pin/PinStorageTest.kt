/*
 * Checks that PinStorage keeps the PIN and the biometric flag in the "pin" shared preferences.
 * Each read and write goes through a new PinStorage, so a passing assertion shows the value came
 * from storage and not from one instance's memory.
 */
package app.pin

import android.app.Application
import android.content.Context
import json.JsonSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.data.storage.KeyValueStorageImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinStorageTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Both instances get the same preferences file, so what one instance saves, the next one
     * reads.
     */
    private fun storage() = PinStorage(
        context,
        KeyValueStorageImpl(context.getSharedPreferences("pin", Context.MODE_PRIVATE), JsonSerializer())
    )

    @Test
    fun keepsThePinAndTheBiometricChoiceAcrossInstances() {
        assertNull(storage().loadPinCode())
        assertFalse(storage().isBiometricEnabled())

        storage().savePinCode("1234")
        storage().setBiometricEnabled(true)
        assertEquals("1234", storage().loadPinCode())
        assertTrue(storage().isBiometricEnabled())

        // An empty PIN reads back as null, just like no PIN. Saving null after "5678" clears the
        // stored PIN as well.
        storage().savePinCode("")
        assertNull(storage().loadPinCode())
        storage().savePinCode("5678")
        storage().savePinCode(null)
        assertNull(storage().loadPinCode())
    }
}
