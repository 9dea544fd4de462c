/*
 * MVIKotlin store contract for a navigation group screen. Intents come in, the state holds the
 * item list, and labels carry one-off navigation and email events out. ExecuteIntentToWebView
 * turns a GoTo intent into a GoTo label. ShowNameMessage or EmailFallback turn GetSubject into
 * OnEmailClick.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Store
import message.DeliveryMessage
import ru.dalvoza.WebPageSource
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.profile.employee.NavigationEntry
import webview.WebViewAuthType

public interface NavigationGroupStore :
    Store<NavigationGroupStore.NavigationGroupIntent, NavigationGroupStore.State, NavigationGroupStore.NavigationGroupLabel> {
    public sealed interface NavigationGroupIntent {
        public object Dismiss : NavigationGroupIntent

        public data class GoTo(
            public val entry: NavigationEntry,
        ) : NavigationGroupIntent

        public object Refresh : NavigationGroupIntent

        public data class GetSubject(
            public val uriEmail: kotlin.String,
        ) : NavigationGroupIntent

    }

    public data class State(
        public val navGroupItemList: NavGroupItemList,
    )

    public sealed interface NavigationGroupLabel {
        /**
         * Unlike the GoTo intent, it also carries the full https server URL and the auth type the
         * web view must use.
         */
        public data class GoTo(
            public val entry: NavigationEntry,
            public val serverUrl: kotlin.String,
            public val webViewAuthType: WebViewAuthType,
        ) : NavigationGroupLabel

        public object BackPressed : NavigationGroupLabel

        /**
         * The subject is a DeliveryMessage, so it can be a string resource with format arguments.
         */
        public data class OnEmailClick(
            public val uriEmail: kotlin.String,
            public val subject: DeliveryMessage,
        ) : NavigationGroupLabel

        public data class ReferralLink(
            public val referralLinkSource: WebPageSource,
        ) : NavigationGroupLabel

    }

}
