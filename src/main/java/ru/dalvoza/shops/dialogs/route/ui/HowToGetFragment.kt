package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.runtime.Composable
import app.delivery2.toProductImage
import locator.ServiceLocator
import result.HowToGetResult
import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * The "how to get there" sheet of the shop in the "shop" argument (HowToGetThereScreen): its
 * location photos open full screen, and "build route" reports [HowToGetResult.OkClick] through
 * [resultDispatcher] and closes the sheet.
 */
class HowToGetFragment : ComposeBottomSheetDialogFragment() {

    private val shop: Shop
        get() = requireNotNull(requireArguments().getParcelable<Shop>(ARG_SHOP)) { "HowToGetFragment needs a shop" }

    @Composable
    override fun Render() {
        HowToGetThereScreen(
            shop = shop,
            needPhotosSpace = false,
            onMakeRoute = {
                resultDispatcher.sendResult(this, HowToGetResult.OkClick)
                dismiss()
            },
            onPhotoClicked = { images, startIndex ->
                ServiceLocator.instance.get(PhotoViewRouter::class.java)
                    .createPreviewFragment(startIndex, images.map { it.toProductImage() })
                    .showNow(parentFragmentManager, "TAG_SHOW_PHOTOS")
            },
        )
    }

    companion object {
        private const val ARG_SHOP = "shop"

        /** The sheet's result, for the screen that opened it. */
        val resultDispatcher = FragmentResultWrapper<HowToGetResult>("how_to_get_result")
    }
}
