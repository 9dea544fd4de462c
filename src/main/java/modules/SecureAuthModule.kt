package modules

import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

/**
 * Provides what the PIN lock's store is built with. Every build gets MVIKotlin's
 * DefaultStoreFactory: its logging and time-travel factories are not on the class path.
 */
class SecureAuthModule {

    @Suppress("UNUSED_PARAMETER")
    fun provideStoreFactory(applicationInfo: ApplicationInfo): StoreFactory = DefaultStoreFactory()
}
