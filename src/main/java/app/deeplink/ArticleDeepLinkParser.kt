/*
 * Turns an Intent whose data URI matches the article host into an ArticleDeepLink, taking the id
 * from the last path segment and the size from the query.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesRoute as isMatching
import ru.dalvoza.retail.R
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class ArticleDeepLinkParser(val context: Context) : RouteParser<ArticleDeepLink> {

    override fun parse(intent: Intent): ArticleDeepLink? {
        val uri = intent.data
        return if(uri!=null && uri.isMatching(context, R.string.url_host_article)) {
            val articleId = uri.lastPathSegment.orEmpty()
            val param = uri.getQueryParameter("size")
            // A missing or blank last segment gives no route; size stays null when the query has
            // no size parameter.
            if(articleId.isNotBlank()) ArticleDeepLink(articleId, param) else null
        }
        else null
    }
}
