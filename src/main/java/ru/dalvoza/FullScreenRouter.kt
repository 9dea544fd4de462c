/*
 * Contract for building the full-screen image fragment for a transaction's images and receiving
 * its TransactionResult through a listener.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.fullscreen.ui.FullScreenImageFragment

interface FullScreenRouter {
    fun createFullScreenImage(images: List<*>,  transactionId: TransactionResult.TransactionDetails): FullScreenImageFragment

    fun observeFullScreenResult(fragment: Fragment, listener: (TransactionResult) -> Unit)
}
