package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * One entry of the employee's navigation menu: what it shows ([name], [image]) and what a tap does
 * ([action]); [children] is the sub-menu it opens, if any.
 */
@Parcelize
data class NavigationEntry(
    val id: String,
    val name: String,
    val slug: String?,
    val action: NavigationAction,
    val image: Image?,
    val children: NavGroupItemList?,
    val authRequired: Boolean,
) : Parcelable {

    /** What a tap on the entry does. */
    sealed class NavigationAction : Parcelable {
        /** Opens a screen of the app. */
        @Parcelize
        data class Screen(val screen: ScreenAction) : NavigationAction()

        /** Opens a link inside the app. */
        @Parcelize
        data class Link(val url: String) : NavigationAction()

        /** Opens a link in another app. */
        @Parcelize
        data class External(val url: String) : NavigationAction()

        /** Opens a server page; [path] is the entry's page path. */
        @Parcelize
        data class Page(val path: String?, val value: String) : NavigationAction()

        /** Opens [url] in the in-app web view. */
        @Parcelize
        data class Webview(val url: String) : NavigationAction()
    }

    /** The app screens an entry can open. */
    sealed class ScreenAction : Parcelable {
        @Parcelize object Login : ScreenAction()
        @Parcelize object Catalog : ScreenAction()
        @Parcelize object ListScreen : ScreenAction()
        @Parcelize object Promotions : ScreenAction()
        @Parcelize object CustomerLink : ScreenAction()
        @Parcelize object Motivation : ScreenAction()
        @Parcelize object My : ScreenAction()
        @Parcelize object Tasks : ScreenAction()
        @Parcelize object ReportSupportCase : ScreenAction()
        @Parcelize object RegisterPelnelin : ScreenAction()
        @Parcelize object Region : ScreenAction()
        @Parcelize object Cart : ScreenAction()
        @Parcelize object Favourites : ScreenAction()
        @Parcelize object Orders : ScreenAction()
        @Parcelize object LastViewedProducts : ScreenAction()
        @Parcelize object Promocodes : ScreenAction()
        @Parcelize object Returns : ScreenAction()
        @Parcelize object Blank : ScreenAction()
        @Parcelize object Settings : ScreenAction()
        @Parcelize object About : ScreenAction()
        @Parcelize object ImportantDates : ScreenAction()
        @Parcelize object Shops : ScreenAction()
        @Parcelize object CompanySwitcher : ScreenAction()

        /** The promotion with id [promoId]. */
        @Parcelize data class PromotionsWithValue(val promoId: String) : ScreenAction()

        /** The catalog searched for [search]. */
        @Parcelize data class CatalogWithValue(val search: String) : ScreenAction()

        /** The catalog category [value] (the last segment of a three-part path). */
        @Parcelize data class CatalogWithTwoValues(val value: String) : ScreenAction()
    }
}
