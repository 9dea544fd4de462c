/*
 * Acts on a promotion link by its target. A promotion id opens the promotion screen through the
 * given root router, a URL goes to an external viewer through the activity, and the remaining
 * targets are ignored.
 */
package ru.dalvoza.retail.presentation.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.delivery2.DeliveryCompanyRef
import app.navigation.ForwardCommand2
import app.navigation.RootCommand
import app.navigation.route
import locator.ServiceLocator
import ru.dalvoza.PromotionNavigator

class PromotionLinkRouter(
    private val activity: FragmentActivity,
    private val router: RootCommand,
) {

    fun handlePromotionLink(promotionLink: DeliveryCompanyRef) {
        when (val target = promotionLink.target) {
            is DeliveryCompanyRef.Target.Promotion -> {
                // If no PromotionNavigator is registered, find yields null and the link is dropped
                // without error.
                ServiceLocator.instance.find<PromotionNavigator>()
                    ?.createPromotionFragment(target.id)
                    ?.route()
                    ?.let { screen -> router.dispatch(ForwardCommand2(screen, false)) }
            }

            is DeliveryCompanyRef.Target.Url -> trySendInBrowser(target.url)

            is DeliveryCompanyRef.Target.NoTarget, is DeliveryCompanyRef.Target.Other -> Unit
        }
    }

    private fun trySendInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(url))

        // Starts the intent only when an activity can handle it, so an unhandled URL does nothing
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
