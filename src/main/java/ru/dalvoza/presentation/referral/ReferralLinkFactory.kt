/*
 * Builds shareable web links for carts, catalog categories, products and promotions. Each builder
 * fetches the web host through GetWebHost and then uses Android Uri.Builder to add path segments
 * and encoded query parameters. The web host is therefore fetched again on every subscription.
 * cartLink is the one builder that makes no web request: it returns a ReferralLink of type CART
 * whose query values are filled in here.
 */
package ru.dalvoza.presentation.referral

import android.net.Uri
import io.reactivex.Single
import app.share.ReferralLink
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import share.QueryValue
import ru.dalvoza.domain.catalog.sort.ProductsSort

class ReferralLinkFactory(private val getWebHost: GetWebHost) {
    /**
     * Produces <host>/cart with productId and barcode always set, and categoryId and article only
     * when they are non-null. For example, with categoryId null and article "a" the query is
     * productId=…&barcode=…&article=a.
     */
    fun cart(
        productId: String,
        categoryId: String?,
        barcode: String,
        article: String?,
    ): Single<String> {
        return createLink { host ->
            Uri.parse(host).buildUpon()
                .appendPath("cart")
                .apply { if (categoryId != null) appendQueryParameter("categoryId", categoryId) }
                .appendQueryParameter("productId", productId)
                .appendQueryParameter("barcode", barcode)
                .apply { if (article != null) appendQueryParameter("article", article) }
                .build()
                .toString()
        }
    }

    /**
     * Produces <host>/catalog/<categoryId>. Null segments are dropped and the rest are joined with
     * commas before query encoding, so {"a", null, "b"} gives "a,b". An empty set still adds an
     * empty segments parameter.
     */
    fun category(
        categoryId: String,
        segments: Set<String?>,
        sort: ProductsSort
    ): Single<String> {
        return createLink { host ->
            Uri.parse(host).buildUpon()
                .appendPath("catalog")
                .appendPath(categoryId)
                .appendQueryParameter("segments", segments.filterNotNull().joinToString(","))
                .appendQueryParameter("sort", sort.toString())
                .build()
                .toString()
        }
    }

    /**
     * Builds the same URL as category, but maps the host directly instead of going through
     * createLink.
     */
    fun categoryString(
        categoryId: String,
        segments: Set<String?>,
        sort: ProductsSort
    ): Single<String> {
        return getWebHost()
            .map { host ->
                Uri.parse(host).buildUpon()
                    .appendPath("catalog")
                    .appendPath(categoryId)
                    .appendQueryParameter("segments", segments.filterNotNull().joinToString(","))
                    .appendQueryParameter("sort", sort.toString())
                    .build()
                    .toString()
            }
    }

    /**
     * Produces <host>/product/<productArticle>, adding the variant parameter only when variant is
     * non-null.
     */
    fun product(
        productArticle: String,
        variant: String?
    ): Single<String> {
        return createLink { host ->
            Uri.parse(host).buildUpon()
                .appendPath("product")
                .appendPath(productArticle)
                .apply { if (variant != null) appendQueryParameter("variant", variant) }
                .build()
                .toString()
        }
    }

    /** The web page of promotion [promotionId]: <host>/promotions/<id>. */
    fun createPromotionLink(promotionId: String): Single<String> = createLink { host ->
        Uri.parse(host).buildUpon().appendPath("promotions").appendPath(promotionId).build().toString()
    }

    /** A shop's cart link of one product size and barcode, for the back end to build (no address here). */
    fun cartLink(productId: String, sizeId: String?, barcode: String, shopId: String): Single<ReferralLink> =
        Single.just(
            ReferralLink(
                null, ReferralLinkResourceType.CART, productId,
                listOfNotNull(sizeId?.let { "sizeId" to it }, "barcode" to barcode, "shopId" to shopId)
                    .associate { (key, value) -> key to QueryValue.StringQueryValue(value) },
            )
        )

    /**
     * Shared helper for the builders: it maps the emitted host through block. An error from the
     * host fetch skips block and reaches the subscriber.
     */
    private fun createLink(block: (host: String) -> String): Single<String> {
        return getWebHost()
            .map(block)
    }
}
