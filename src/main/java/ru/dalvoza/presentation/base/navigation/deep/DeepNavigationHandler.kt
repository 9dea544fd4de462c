/*
 * Turns incoming intents, whether plain deeplinks or push clicks, into registered DeepRoute
 * objects and passes each route to its navigator, sending analytics events along the way. Calls to
 * register build an ordered list of route classes, each with its parsers and navigator, and
 * findRoute walks those parsers in that order. dispatchIntent first rebuilds push intents through
 * PushHandler. When nothing matches, it falls back to the injected callbacks. Otherwise it tracks
 * campaign and deeplink events, then calls beforeNavigate, the matching navigator and the
 * promotion popup callback.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent
import android.net.Uri
import analytics2.CampaignDetailsEvent
import analytics2.DeeplinkOpenedEvent
import app.analytics2.EventSink
import app.notification.PushHandler
import appinfo.ApplicationInfo
import tracking.DeeplinkParams
import tracking.UtmParams
import utils.toMap
import ru.dalvoza.analytics.constants.CampaignSource
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource

/**
 * Обрабатывает диплинки и пуши.
 */
class DeepNavigationHandler(
    private val analytics: EventSink,
    private val applicationInfo: ApplicationInfo,
    private val pushHandler: PushHandler,
    private val beforeNavigate: () -> Unit,
    private val maybeStartActivity: (Intent) -> Unit,
    private val maybeHandleShortLink: (Uri) -> Unit,
    private val maybeOpenPromotionPopup: (String) -> Unit
) {
    private class NavigatorEntry<T : DeepRoute>(
        val routeClass: Class<T>,
        val navigator: RouteSourceBinder<T>,
        val mappers: List<RouteParser<T>>
    )

    /**
     * Insertion order decides which parser wins in findRoute and which navigator dispatchIntent
     * picks.
     */
    private val registrations = mutableListOf<NavigatorEntry<*>>()

    fun <T : DeepRoute> register(
        routeClass: Class<T>,
        navigator: RouteSourceBinder<T>,
        mappers: List<RouteParser<T>>
    ) {
        val isAlreadyRegistered = registrations.any { it.routeClass == routeClass}

        /**
         * Registering the same class twice throws IllegalStateException. Only exact equality is
         * checked, so a subclass of an already registered class is still accepted.
         */
        check(!isAlreadyRegistered) { "$routeClass already exist" }

        registrations += NavigatorEntry(routeClass = routeClass, navigator = navigator, mappers = mappers)
    }

    /**
     * Returns null for data with a host outside the configured list, compared ignoring case; an
     * intent without data goes to the parsers of extras. Otherwise the first non-null parse wins, by registration order and then by parser
     * order.
     */
    fun findRoute(intent: Intent): DeepRoute? {
        val data = intent.data

        val deepLinkConfig = applicationInfo.deepLinkConfig
        val hosts = deepLinkConfig.hosts

        // For example, with hosts ["shop.test"], a host of "SHOP.Test" passes and "other.test"
        // returns null before any parser runs. Data with no host also returns null.
        if (data != null && hosts.none { data.host.equals(it, ignoreCase = true) }) return null

        return registrations
            .asSequence()
            .flatMap { it.mappers.asSequence() }
            .mapNotNull { it.parse(intent) }
            .firstOrNull()
    }

    fun dispatchIntent(intent: Intent) {
        val pushIntent = with(intent) {
            // A push click is recognised by its action alone. Its extras are flattened into a map
            // of strings for PushHandler to parse.
            if (action == applicationInfo.deepLinkConfig.pushClickAction) {
                val pushData = extras?.toMap().orEmpty().mapValues { it.value?.toString() }
                // The map keeps its null values; parse receives them as they are.
                @Suppress("UNCHECKED_CAST")
                pushHandler.createIntent(pushHandler.parse(pushData as Map<String, String>))
            } else {
                null
            }

        }

        // A push that resolves to no route goes straight to maybeStartActivity and skips the
        // analytics and navigation steps.
        if (pushIntent != null && findRoute(pushIntent) == null) {
            maybeStartActivity(pushIntent)
            return
        }

        val actualIntent = pushIntent ?: intent

        val data = actualIntent.data

        val route = findRoute(actualIntent)

        if (route == null) {
            // For an intent with no route, its data URI, if there is one, goes to
            // maybeHandleShortLink. Without data, nothing happens.
            data?.let(maybeHandleShortLink)
            return
        }

        val pushId = actualIntent.getStringExtra("ru.dalvoza.presentation.extra.PUSH_ID")

        // Any push id extra, such as one set by withPushId, marks the source as a push. Without
        // it, the source is a deeplink.
        val source = pushId?.let(DeepRouteSource::PushSource)
            ?: DeepRouteSource.DeeplinkSource

        // analytics
        if (data != null) {
            val utmParams = run {
                val utmSource = data.getQueryParameter("utm_source")
                val utmMedium = data.getQueryParameter("utm_medium")
                val utmCampaign = data.getQueryParameter("utm_campaign")
                val utmTerm = data.getQueryParameter("utm_term")
                // Only the first 100 characters of utm_content are kept.
                val utmContent = data.getQueryParameter("utm_content")?.take(100)
                val cp1 = data.getQueryParameter("cp1")
                // The first click id present is used, checked in the order listed.
                val clickId =
                    data.getQueryParameter("gclid")
                        ?: data.getQueryParameter("yclid")
                        ?: data.getQueryParameter("ymclid")
                        ?: data.getQueryParameter("fbclid")

                // только если есть обязательные параметры
                if (utmSource != null && utmMedium != null) {
                    UtmParams(
                        source = utmSource,
                        medium = utmMedium,
                        campaign = utmCampaign,
                        term = utmTerm,
                        content = utmContent,
                        adNetworkClickId = clickId,
                        cp1 = cp1
                    )
                } else {
                    null
                }
            }

            if (utmParams != null) {
                val campaignSource = when (source) {
                    is DeepRouteSource.PushSource -> CampaignSource.PUSH
                    DeepRouteSource.DeeplinkSource -> CampaignSource.DEEPLINK
                }
                analytics.track(
                    CampaignDetailsEvent(
                        utmParams.source,
                        utmParams.medium,
                        utmParams.campaign,
                        utmParams.term,
                        utmParams.content,
                        utmParams.adNetworkClickId,
                        utmParams.cp1,
                        pushId,
                        campaignSource
                    )
                )
            }

            // always
            val baseUri = data.buildUpon()
                .clearQuery()
                .build()
                .toString()

            // Keys with a null value are dropped. A key that repeats keeps only its first value,
            // so "?a=1&a=2" gives a = "1".
            val queryParams = data.queryParameterNames.associateWith { data.getQueryParameter(it) }.filter { it.value != null }.mapValues { it.value!! }
            val deeplinkParams = DeeplinkParams(baseUri, queryParams)
            val campaignSource = when (source) {
                is DeepRouteSource.PushSource -> CampaignSource.PUSH
                DeepRouteSource.DeeplinkSource -> CampaignSource.DEEPLINK
            }
            analytics.track(DeeplinkOpenedEvent(baseUri, queryParams, pushId, campaignSource))
        }
        // This runs after analytics and before the navigator.
        beforeNavigate()

        // Picks the first entry whose class is the route's class or a supertype of it, so an
        // earlier registered supertype takes subclass routes. With no match, navigate is not
        // called, but the popup check below still runs.
        val entry = registrations.firstOrNull { it.routeClass.isAssignableFrom(route::class.java) }

        if (source is DeepRouteSource.PushSource) {
            val pushId = source.pushId
        }
        @Suppress("UNCHECKED_CAST")
        (entry?.navigator as? RouteSourceBinder<DeepRoute>)?.navigate(route, source)

        // The slug is read from the data of the intent that was actually routed, which may be the
        // rebuilt push intent.
        val popupPromotionSlug = data?.let { it.getQueryParameter("popup_promotion_slug") }
        if (popupPromotionSlug != null) {
            maybeOpenPromotionPopup(popupPromotionSlug)
        }
    }
}
