/*
 * Groups everything employee-entry navigation needs for one context and root router. A
 * RouterNavigator is built eagerly, and the feature routers are resolved from the ServiceLocator.
 * Instances come from ReferralNavigatorFactory; callers then read only the routers they need.
 */
package app.referral2

import android.content.Context
import di.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import app.navigation.RootCommand
import ru.dalvoza.CatalogRouter
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.MotivationRouter
import ru.dalvoza.NavigationGroupsRouter
import ru.dalvoza.PromotionRouter
import ru.dalvoza.RouterNavigator
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.feature.company.switcher.CompanySwitcherRouter
import ru.dalvoza.presentation.referral.ReferralLinkFactory

/**
 * router is public so callers can dispatch commands on the same RootCommand that navigator wraps.
 */
class ReferralNavigator(
    private val referralLinkFactory: ReferralLinkFactory,
    val commonDataSource: CommonDataSource,
    context: Context,
    val router: RootCommand
) {
    /**
     * Built once per instance from the constructor context and router, so navigator and router
     * drive the same root command.
     */
    val navigator: RouterNavigator = RouterNavigator(context, router)

    // Each router is looked up in the service locator on every access
    val promotionRouter: PromotionRouter by ReadOnlyProperty<Any?, PromotionRouter> { _, _ ->
        ServiceLocator.get(PromotionRouter::class.java)
    }

    val catalogRouter: CatalogRouter by ReadOnlyProperty<Any?, CatalogRouter> { _, _ ->
        ServiceLocator.get(CatalogRouter::class.java)
    }

    val navigationGroupRouter: NavigationGroupsRouter by ReadOnlyProperty<Any?, NavigationGroupsRouter> { _, _ ->
        ServiceLocator.get(NavigationGroupsRouter::class.java)
    }

    val motivationRouter: MotivationRouter by ReadOnlyProperty<Any?, MotivationRouter> { _, _ ->
        ServiceLocator.get(MotivationRouter::class.java)
    }

    val employeeReferralRouter: EmployeeReferralRouter by ReadOnlyProperty<Any?, EmployeeReferralRouter> { _, _ ->
        ServiceLocator.get(EmployeeReferralRouter::class.java)
    }

    val companySwitcherRouter: CompanySwitcherRouter by ReadOnlyProperty<Any?, CompanySwitcherRouter> { _, _ ->
        ServiceLocator.get(CompanySwitcherRouter::class.java)
    }

    /**
     * Because this is a fun interface, a lambda that takes a context and a router can serve as the
     * factory; EmployeeNavEntryNavigator calls it once per navigation.
     */
    fun interface ReferralNavigatorFactory {
        fun create(context: Context, router: RootCommand): ReferralNavigator
    }
}
