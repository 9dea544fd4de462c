/*
 * Builds the company switcher from the application graph. The lazily made feature component
 * creates a ChangeCompany on each request, which combines a customer logout and an employee
 * logout. It wraps that, with the auth domain and company data source, in a
 * CompanySwitcherStoreFactory. It then hands back a factory that turns a component context into a
 * DefaultCompanySwitcherComponent around that store factory.
 */
package ru.dalvoza.feature.company.switcher.di

import app.di.DelegatingAppComponent
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import componentcontext.DefaultComponentContext
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.ChangeCompany
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolder
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory
import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent

/**
 * The company switcher's graph, built once from the application's graph on first use.
 */
internal object CompanySwitcherInjector {

    /**
     * Built on first access. If ComponentHolder.instance is still null then, checkNotNull throws
     * IllegalStateException with this message. Once built, it keeps the graph it first saw.
     */
    val featureComponent: CompanySwitcherFeatureComponent by lazy {
        CompanySwitcherFeatureComponent(
            checkNotNull(app.di.ComponentHolder.instance) { "The application graph is not set" }
        )
    }
}

internal class CompanySwitcherFeatureComponent(private val app: DelegatingAppComponent) {

    /** Each call makes a new factory around a new store factory. */
    fun companySwitcherComponent(): DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory {
        // The app's domain component is read once and supplies the employee-side sources. These
        // are the check repository for the customer logout and every dependency of the employee
        // logout.
        val employee = app.domainComponent
        val changeCompany = ChangeCompany(
            app.companyDataSource,
            CustomerLogout(
                app.rxHolder,
                app.getCommonDomain(),
                app.getAuthDomain(),
                app.getCartDomainRepository(),
                app.getCatalogDomainRepository(),
                app.getRegistrationDomain(),
                employee.getCheckRepository(),
                app.getProfileDomain(),
            ),
            EmployeeLogout(
                employee.getEmployeeAuth(),
                employee.getDeliveryDataSource(),
                employee.getEmployeeRegistration(),
                EmployeeDeliveryHolder(employee.getDeliveryDataSource()),
                employee.getShopClient(),
            ),
            app.applicationInfo,
        )
        // Made once per companySwitcherComponent call and captured by the returned object. Every
        // component that object creates shares this store factory and the ChangeCompany inside it.
        val storeFactory = CompanySwitcherStoreFactory(
            DefaultStoreFactory(),
            app.applicationInfo,
            app.getAuthDomain(),
            changeCompany,
            app.companyDataSource,
        )
        return object : DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory {
            // Each create call gives a new component over the same store factory and the app's rx
            // holder.
            override fun create(componentContext: DefaultComponentContext): DefaultCompanySwitcherComponent =
                DefaultCompanySwitcherComponent(storeFactory, app.rxHolder, componentContext)
        }
    }
}
