package modules

import android.content.Context
import javax.inject.Provider
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoContextHolder

/** Builds the registry-photo screen's context holder from the context read at that moment. */
class RegistryPhotoContextHolderProvider(
    private val context: Provider<Context>
) : Provider<RegistryPhotoContextHolder> {
    override fun get() = RegistryPhotoContextHolder(context.get())
}
