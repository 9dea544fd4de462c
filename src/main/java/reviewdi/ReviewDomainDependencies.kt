package reviewdi

import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider

/** The in-app review store's inputs, as `ReviewDomainFactory` reads them. */
class ReviewDomainDependencies(
    @JvmField val storeFactoryProvider: Provider<StoreFactory>,
    @JvmField val applicationInfoProvider: Provider<ApplicationInfo>,
)
