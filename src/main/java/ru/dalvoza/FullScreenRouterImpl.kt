package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.fullscreen.ui.FullScreenImageFragment

/** Opens the full-screen image viewer and hands its result back to the caller. */
object FullScreenRouterImpl : FullScreenRouter {

    override fun createFullScreenImage(
        images: List<*>,
        transactionId: TransactionResult.TransactionDetails,
    ): FullScreenImageFragment =
        FullScreenImageFragment.newInstance(images.filterIsInstance<String>(), transactionId)

    override fun observeFullScreenResult(fragment: Fragment, listener: (TransactionResult) -> Unit) {
        FullScreenImageFragment.resultWrapper.listen(fragment, listener)
    }
}
