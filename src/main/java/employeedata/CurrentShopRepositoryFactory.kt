package employeedata

import android.content.Context
import app.pin.PinStorage
import biometric.BiometricDataSource
import ru.dalvoza.data.storage.KeyValueStorage
import javax.inject.Provider

/**
 * Builds the employee's PIN store on each get(): the PIN code and the biometric unlock setting,
 * kept in the key-value storage. [kind] 2 is the PIN store, the only store this graph makes here.
 */
class CurrentShopRepositoryFactory(
    private val context: Provider<out Context>,
    private val storage: Provider<out KeyValueStorage>,
    private val kind: Int,
) : dagger.internal.Factory<BiometricDataSource> {

    override fun get(): BiometricDataSource {
        require(kind == PIN_STORAGE) { "Unknown store kind $kind" }
        return PinStorage(context.get(), storage.get())
    }

    private companion object {
        const val PIN_STORAGE = 2
    }
}
