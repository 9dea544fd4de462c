package market

import android.content.Intent
import android.net.Uri

/**
 * Builds the intents that show an app in the app store: the store app's own link first, the web
 * page of the store as the fallback when no store app is installed.
 */
class MarketIntentFactory {

    fun create(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

    fun createWeb(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
}
