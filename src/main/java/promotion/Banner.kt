package promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * One banner of a banner place (home screen slider, tile, tag or story), as
 * ru.dalvoza.data.promotion.PromotionRepository reads it from the promotions service: its picture,
 * what a tap on it opens ([action]), the story content ([content]), its name and preview picture.
 */
@Parcelize
data class Banner(
    val id: String,
    val image: Image,
    val action: Action,
    val content: BannerContent?,
    val name: String,
    val preview: String,
) : Parcelable {

    /** What a tap on the banner opens; the service's banner type with its value. */
    sealed interface Action : Parcelable {

        /** A web page of the banner's own (its share url). */
        @Parcelize
        data class Page(val url: String) : Action

        @Parcelize
        data class Promotion(val promotionId: String) : Action

        /** A deep link, opened in the app when it has a route for it, else outside. */
        @Parcelize
        data class Link(val url: String) : Action

        /** A page opened in the in-app web view. */
        @Parcelize
        data class Webview(val url: String) : Action

        @Parcelize
        data class Product(val productId: String) : Action

        @Parcelize
        data class ProductCategory(val categoryId: String) : Action

        /** A type this app does not know; a tap does nothing. */
        @Parcelize
        data class Unknown(val type: String) : Action
    }
}
