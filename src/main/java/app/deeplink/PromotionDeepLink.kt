/*
 * A parcelable deep route that carries the id of one promotion.
 */
package app.deeplink

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute

@Parcelize
class PromotionDeepLink(val promotionId: String) : DeepRoute()
