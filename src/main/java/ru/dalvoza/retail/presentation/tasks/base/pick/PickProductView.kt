/*
 * The operations the pick presenter calls on its screen: loading and error display, photo preview,
 * product details, shop display and navigation, and the list contents.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import app.tasks.Balance
import app.delivery2.ProductImage
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

interface PickProductView : BaseView {

    fun showPhotoPreview(position: Int, photos: List<ProductImage>)

    /** Opens the details of the loaded product. */
    fun showProductItems(product: Product)

    fun showShop(shop: Shop?)

    /**
     * Called with the loaded shop after onShopClick succeeds.
     */
    fun goToShop(shop: Shop)

    fun showPickProduct(pickProduct: PickLine)

    fun showTitle(title: String)

    fun showNothingFound()

    fun showShopId(shopId: String?)

    fun showBalances(list: ArrayList<Balance>)

    fun showCollectedItems(items: List<DefectItemAdapter.DefectItem>)

    fun showCount(count: Int)

    /**
     * In the base presenter, showLoading precedes each use-case load, and hideLoading follows only
     * a successful one.
     */
    fun showLoading()

    fun hideLoading()

    fun showError(error: Throwable)

    fun showEmptyState()

    fun showPreviewList(previewList: List<BarcodeItem>, isLocked: Boolean)

    fun setItemSelected(position: Int, isSelected: Boolean, oldPosition: Int)

    fun showItems(items: List<Any>)
}
