package ru.dalvoza.main.di

import app.AppComponent
import app.di.AppComponentHolder
import module.MotivationModule
import motivation.MotivationComponent
import provision.MotivationModuleFactory
import ru.dalvoza.data.motivation.ServiceProvider
import ru.dalvoza.main.domain.MotivationDependencies
import ru.dalvoza.main.domain.MotivationStoreFactoryProvider
import ru.dalvoza.main.presentation.MotivationViewModelDependencies
import ru.dalvoza.main.presentation.MotivationViewModelFactory

internal object MotivationInjector {
    /**
     * The component is built once, on first access to component.value. Kotlin's default lazy is
     * synchronized, so concurrent first accesses still build only one.
     */
    val component = lazy {
            val appComponent: AppComponent = AppComponent.INSTANCE
            val appComponentHolder: AppComponentHolder = AppComponentHolder.INSTANCE
            val module = MotivationModule()
            MotivationComponent().also { holder ->
                val serviceProvider = dagger.internal.DoubleCheck.provider(
                    MotivationModuleFactory.create(
                        module,
                        MotivationComponent.AppComponentSource(appComponent)
                    )
                )
                // This same instance also feeds deps below, so the holder and the store share one
                // service provider.
                holder.serviceProvider = serviceProvider

                val deps = MotivationDependencies(
                    serviceProvider,
                    MotivationComponent.HolderSource(appComponentHolder)
                )

                // storeFactory must exist before viewModelFactory, which wraps it. The holder gets
                // the view model factory last, once the whole chain is built.
                val storeFactory = dagger.internal.InstanceFactory.create(MotivationStoreFactoryProvider(deps))
                val viewModelFactory = dagger.internal.InstanceFactory.create(
                    MotivationViewModelFactory(
                        MotivationViewModelDependencies(
                            storeFactory,
                            ServiceProvider(MotivationComponent.ApiSource(appComponent), 2)
                        )
                    )
                )
                holder.viewModelFactoryProvider = viewModelFactory
            }
    }
}
