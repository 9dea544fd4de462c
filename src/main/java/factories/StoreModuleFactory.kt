/*
 * On each get(), reads an ApplicationInfo from its provider and returns the StoreFactory that the
 * module gives for it. The factory keeps nothing between calls.
 */
package factories

import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Factory
import javax.inject.Provider
import modules.SecureAuthModule

/** Dagger-style factory of the PIN lock's StoreFactory, made by [SecureAuthModule]. */
class StoreModuleFactory(
    private val module: SecureAuthModule,
    private val applicationInfo: Provider<ApplicationInfo>,
) : Factory<StoreFactory> {

    /**
     * The provider is asked on every call, so the provider alone decides whether the same
     * ApplicationInfo is passed each time.
     */
    override fun get(): StoreFactory = module.provideStoreFactory(applicationInfo.get())

    companion object {
        // With JvmStatic, Java callers can write StoreModuleFactory.create directly, without going
        // through Companion.
        @JvmStatic
        fun create(module: SecureAuthModule, applicationInfo: Provider<ApplicationInfo>): StoreModuleFactory =
            StoreModuleFactory(module, applicationInfo)
    }
}
