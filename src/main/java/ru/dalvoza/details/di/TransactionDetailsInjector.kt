package ru.dalvoza.details.di

import app.AppComponent
import factory.LayoutHelperFactory
import app.delivery2.LayoutHelper
import app.platform.PlatformServices

import ru.dalvoza.data.profile.employee.EmployeeFactory
import ru.dalvoza.details.domain.TransactionDataDependencies
import ru.dalvoza.details.domain.TransactionDetailsScopeDependencies
import ru.dalvoza.details.presentation.TransactionDetailsPresentationDependencies
import ru.dalvoza.details.presentation.TransactionDetailsPresentationScopeDependencies

import transactiondetails.TransactionDetailsComponent

internal object TransactionDetailsInjector {

    /**
     * Built once, on first access. Kotlin's default lazy is synchronized, so concurrent first
     * reads share one instance. AppComponent.INSTANCE and PlatformServices.INSTANCE must already
     * be set by then.
     */
    val component: TransactionDetailsComponent by lazy {

        val appComponent = AppComponent.INSTANCE
        val platformServices = PlatformServices.INSTANCE
        val layoutHelper = LayoutHelper()

        TransactionDetailsComponent().apply {

            // This is assigned first because transactionDataDependencies below reads dataProvider.
            dataProvider = dagger.internal.DoubleCheck.provider(
                LayoutHelperFactory.create(
                    layoutHelper,
                    TransactionDetailsComponent.AppComponentOaProvider(appComponent),
                )
            )

            val transactionDataDependencies = TransactionDataDependencies(
                dataProvider,
                TransactionDetailsComponent.ContextProvider(platformServices),
            )

            val transactionDetailsStoreFactoryProvider = dagger.internal.InstanceFactory.create(
                TransactionDetailsScopeDependencies(transactionDataDependencies)
            )

            val employeeFactory = EmployeeFactory(
                TransactionDetailsComponent.ServiceProvider(appComponent),
                1,
            )

            // This uses the store factory provider built above, so it must stay after it.
            transactionDetailsPresenterFactoryProvider = dagger.internal.InstanceFactory.create(
                TransactionDetailsPresentationDependencies(
                    TransactionDetailsPresentationScopeDependencies(
                        transactionDetailsStoreFactoryProvider,
                        employeeFactory,
                    )
                )
            )
        }
    }
}
