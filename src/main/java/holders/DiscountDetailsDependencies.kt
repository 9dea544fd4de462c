package holders

import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider

/** What the discount details' store factory takes from the graph: the MVIKotlin store factory. */
class DiscountDetailsDependencies(
    @JvmField val storeFactoryProvider: Provider<StoreFactory>,
)
