/*
 * Holds three lookup tables from string keys to NavigationEntry.ScreenAction. One maps keys
 * straight to fixed actions; the other two map keys to factories that build an action from a
 * string value.
 */
package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.NavigationEntry

internal object ScreenType {

    /**
     * Map lookup matches keys exactly, so the mixed separators matter: "last_viewed_products" uses
     * underscores and "customer-link" uses hyphens, so "last-viewed-products" finds nothing and
     * get returns null.
     */
    val SIMPLE_VALUE_MAP: Map<String, NavigationEntry.ScreenAction> = mapOf(
        "login" to NavigationEntry.ScreenAction.Login,
        "catalog" to NavigationEntry.ScreenAction.Catalog,
        "list" to NavigationEntry.ScreenAction.ListScreen,
        "promotions" to NavigationEntry.ScreenAction.Promotions,
        "customer-link" to NavigationEntry.ScreenAction.CustomerLink,
        "motivation" to NavigationEntry.ScreenAction.Motivation,
        "my" to NavigationEntry.ScreenAction.My,
        "tasks" to NavigationEntry.ScreenAction.Tasks,
        "report-support-case" to NavigationEntry.ScreenAction.ReportSupportCase,
        "register-pelnelin" to NavigationEntry.ScreenAction.RegisterPelnelin,
        "region" to NavigationEntry.ScreenAction.Region,
        "cart" to NavigationEntry.ScreenAction.Cart,
        "favourites" to NavigationEntry.ScreenAction.Favourites,
        "orders" to NavigationEntry.ScreenAction.Orders,
        "last_viewed_products" to NavigationEntry.ScreenAction.LastViewedProducts,
        "promocodes" to NavigationEntry.ScreenAction.Promocodes,
        "returns" to NavigationEntry.ScreenAction.Returns,
        "blank" to NavigationEntry.ScreenAction.Blank,
        "settings" to NavigationEntry.ScreenAction.Settings,
        "about" to NavigationEntry.ScreenAction.About,
        "important-dates" to NavigationEntry.ScreenAction.ImportantDates,
        "shops" to NavigationEntry.ScreenAction.Shops,
        "company-switcher" to NavigationEntry.ScreenAction.CompanySwitcher,
    )

    /**
     * Only "promotions" and "catalog" take a value: "promotions" passes it as promoId and
     * "catalog" as the search text. Both keys also appear in SIMPLE_VALUE_MAP, so the table that
     * is consulted decides the action.
     */
    val DOUBLE_VALUE_MAP: Map<String, (String) -> NavigationEntry.ScreenAction> = mapOf(
        "promotions" to { value ->
            NavigationEntry.ScreenAction.PromotionsWithValue(promoId = value)
        },
        "catalog" to { value ->
            NavigationEntry.ScreenAction.CatalogWithValue(search = value)
        }
    )

    /**
     * Only "catalog" is listed; its factory takes one String and passes it unchanged to
     * CatalogWithTwoValues.
     */
    val TRIPLE_VALUE_MAP: Map<String, (String) -> NavigationEntry.ScreenAction.CatalogWithTwoValues> = mapOf(
        "catalog" to { value ->
            NavigationEntry.ScreenAction.CatalogWithTwoValues(value)
        }
    )
}
