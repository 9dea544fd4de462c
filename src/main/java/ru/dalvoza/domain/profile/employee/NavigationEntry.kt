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

    /** The text shown for the entry (its [name]). */
    val title: String get() = name

    /** The sub-menu the entry opens ([children]), if any. */
    val navGroupItemList: NavGroupItemList? get() = children

    /** Whether the page it opens needs the user's session ([authRequired]). */
    val needsAuth: Boolean get() = authRequired

    /** What a tap on the entry does. */
    sealed class NavigationAction : Parcelable {
        /** Opens a screen of the app. */
        @Parcelize
        data class Screen(val screen: ScreenAction) : NavigationAction() {
            val screenAction: ScreenAction get() = screen
        }

        /** Opens a link inside the app. */
        @Parcelize
        data class Link(override val url: String) : NavigationAction(), Url

        /** Opens a link in another app. */
        @Parcelize
        data class External(val url: String) : NavigationAction() {
            val link: String get() = url
        }

        /** Opens a server page; [pagePath] is the entry's page path. */
        @Parcelize
        data class Page(val pagePath: String?, val value: String) : NavigationAction(), Relative {
            /** An explicit path wins; otherwise the value wrapped in slashes ("orders" → "/orders/"). */
            override val path: String get() = pagePath ?: "/$value/"
        }

        /** Opens [url] (a path on the server) in the in-app web view. */
        @Parcelize
        data class Webview(val url: String) : NavigationAction(), Relative {
            override val path: String get() = url
        }

        /** An action that opens a full URL in the in-app web page screen. */
        interface Url {
            val url: String
        }

        /** An action that opens a page of the server: the server URL followed by [path]. */
        interface Relative {
            val path: String
        }

        /** An action that writes an e-mail to [link] (no server entry type makes one yet). */
        interface Mailto {
            val link: String
        }
    }

    /** The app screens an entry can open. */
    sealed class ScreenAction : Parcelable {
        @Parcelize object Login : ScreenAction()

        /** The whole catalog (no search query). */
        @Parcelize object Catalog : ScreenAction() {
            val categoryId: String get() = ""
        }

        /** The entry's own sub-menu ([NavigationEntry.children]). */
        @Parcelize object ListScreen : ScreenAction(), NavGroup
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
        @Parcelize object ImportantDates : ScreenAction(), SourceScreen
        @Parcelize object Shops : ScreenAction()
        @Parcelize object CompanySwitcher : ScreenAction()

        /** The promotion with id [promoId]. */
        @Parcelize data class PromotionsWithValue(val promoId: String) : ScreenAction(), Promotion {
            override val code: String get() = promoId
        }

        /** The catalog searched for [search]. */
        @Parcelize data class CatalogWithValue(val search: String) : ScreenAction(), CatalogDefault {
            override val categoryId: String get() = search
        }

        /** The catalog category [value] (the last segment of a three-part path). */
        @Parcelize data class CatalogWithTwoValues(val value: String) : ScreenAction(), CatalogDefault {
            override val categoryId: String get() = value
        }

        // Screens the navigation group screen can open that no server screen key names yet
        // (ScreenType has no key for them, so the data layer never makes them).
        @Parcelize object Back : ScreenAction()
        @Parcelize object CheckTab : ScreenAction()
        @Parcelize object TwoCanPayment : ScreenAction()
        @Parcelize object EmptyCatalog : ScreenAction()
        @Parcelize object Groups : ScreenAction()
        @Parcelize object Help : ScreenAction()
        @Parcelize object Reports : ScreenAction()
        @Parcelize object Stores : ScreenAction()
        @Parcelize object Referral : ScreenAction()

        /** Opens the entry's sub-menu. */
        interface NavGroup

        /** Opens the catalog for [categoryId] (used as the catalog query). */
        interface CatalogDefault {
            val categoryId: String
        }

        /** Opens one promotion. */
        interface Promotion {
            val code: String
        }

        /** Opens the important dates screen. */
        interface SourceScreen

        /** The navigation group screen's names for screens above. */
        companion object {
            val Auth: ScreenAction get() = Login
            val Close: ScreenAction get() = CustomerLink
            val PromoCodes: ScreenAction get() = Promocodes
            val SelectRegion: ScreenAction get() = Region
            val Feedback: ScreenAction get() = ReportSupportCase
            val EmployeeProfile: ScreenAction get() = My
        }
    }

    companion object {
        /**
         * The address a mail link opens: a bare e-mail address gets the "mailto:" scheme, anything
         * else is returned as is (trimmed).
         */
        fun resolveUrl(link: String): String {
            val trimmed = link.trim()
            return if (!trimmed.contains(':') && trimmed.contains('@')) "mailto:$trimmed" else trimmed
        }
    }
}
