package injection

import app.di.employee.EmployeeComponent
import app.shops.ShopsDataSource
import javax.inject.Provider

/** The main graph's providers that its factories take (`app.shops.LoadShopUseCaseFactory`). */
interface MainComponent {

    /** The employee's shops, from the employee graph. */
    class EmployeeShopsDataSourceProvider(private val component: EmployeeComponent) : Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.getEmployeeShopsDataSource()
    }
}
