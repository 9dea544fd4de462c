/*
 * Parcelable input for the quick purchase screen, sealed with one variant wrapping a checked
 * product. ProductNavigatorImpl stores it under the "source" argument key.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.check.CheckedProduct

sealed interface QuickPurchaseSource : Parcelable {

    @Parcelize
    data class FromCheckProduct(
        val checkProduct: CheckedProduct
    ) : QuickPurchaseSource

}
