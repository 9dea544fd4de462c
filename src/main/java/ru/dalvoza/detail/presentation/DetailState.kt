package ru.dalvoza.detail.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.shop.Shop

/** What the shop details screen shows (ShopDetailScreenContent) and the actions it offers. */
sealed interface DetailState {

    /** The shop is being loaded. */
    data object LoadingState2 : DetailState

    /**
     * The loaded [shop]. [openMapWay] asks how to get there, [openPromotionMapWay] opens a
     * promotion of the shop, [onActionClick] (the top bar's share icon) shares the shop,
     * [onPhotoClick] shows the shop's photos from the tapped one. The bottom bar's two buttons
     * ([onFirstButtonClick], [onSecondButtonClick]) repeat the way there and the sharing.
     */
    data class ReadyState(
        val shop: Shop,
        val openMapWay: () -> Unit,
        val openPromotionMapWay: (Promotion) -> Unit,
        val onActionClick: () -> Unit,
        val onFirstButtonClick: () -> Unit,
        val onSecondButtonClick: () -> Unit,
        val onPhotoClick: (List<Image>, Int) -> Unit,
    ) : DetailState

    /** Loading failed with [throwable]; [onRetry] loads again. */
    data class ErrorState(
        val throwable: Throwable,
        val onRetry: () -> Unit,
    ) : DetailState
}
