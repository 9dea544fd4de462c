/*
 * Base presenter for pick-product screens. The screen sets the pick line, shop id and collected
 * balances, and the presenter turns clicks into view calls. Product details and the shop are
 * loaded through use cases on the io scheduler and delivered on the main scheduler, with
 * showLoading before each load and errors passed to showError. pickProduct, shopId and
 * collectedBalances are lateinit, so they must be assigned before the clicks or
 * getCollectedBalances reach them; otherwise Kotlin throws UninitializedPropertyAccessException.
 * Empty open methods are hooks for subclasses.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import app.tasks.Balance
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BasePresenter2
import app.shops.LoadShopUseCase

abstract class BasePickProductPresenter<V : PickProductView>(
    private val rxSchedulers: SchedulerProvider,
    private val getProductUseCase: ArticleCatalogUseCase,
    private val getShopUseCase: LoadShopUseCase
) : BasePresenter2<V>(), PickProductPresenter {

    lateinit var pickProduct: PickLine
    /**
     * Cache of the product loaded for the details screen, null until the first load succeeds.
     */
    private var product: Product? = null
    lateinit var shopId: String
    internal lateinit var collectedBalances: List<Balance>

    /** Whether the screen is shown again (true) or for the first time (false). */
    // Its setter has its own JVM name: setRefreshTask(Boolean) is the presenter method below.
    @set:JvmName("assignRefreshTask")
    var refreshTask = false

    final override fun openPhotoPreview(position: Int) {
        val photos = pickProduct.product.images
        // With no images nothing opens, so the view never gets an empty list.
        if (photos.isEmpty()) return

        view.showPhotoPreview(position, photos)
    }

    final override fun onProductDetailClick() {
        val pickLine = pickProduct

        // A click made while a load is still pending finds product null and starts another
        // request.
        if (this.product == null) {
            view.showLoading()
            val productId = pickLine.product.id
            val params = ArticleCatalogUseCase.ArticleParams(productId)

            // doOnSuccess hides the loader just before the product is stored and shown; an error
            // goes only to showError.
            val disposable = getProductUseCase.execute(params)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSuccess { view.hideLoading() }
                .subscribe(
                    { product ->
                        this@BasePickProductPresenter.product = product
                        view.showProductItems(product)
                    },
                    view::showError
                )

            // The subscription joins the inherited disposables collection so that it can be
            // disposed together with the presenter's other work.
            addDisposable(disposables, disposable)
        } else {
            // product is known to be non-null here, but as a mutable property it cannot be
            // smart-cast, hence the !!.
            view.showProductItems(product!!)
        }
    }

    final override fun getCollectedBalances(): List<Balance> {
        return collectedBalances
    }

    final override fun setRefreshTask(refreshTask: Boolean) {
        this.refreshTask = refreshTask
    }

    override fun onStateChanged(visible: Boolean) {

    }

    /**
     * The caller's list is kept by reference, so later changes to it show through
     * getCollectedBalances.
     */
    final override fun setCollectedBalances(balances: ArrayList<Balance>) {
        this.collectedBalances = balances
    }

    override fun onBarcodeScanned(barcode: String) {

    }

    final override fun onShopClick() {
        view.showLoading()
        val params = LoadShopUseCase.Params(shopId)
        // The use case result is cast to Single<Shop> so that its value can go straight to
        // view::goToShop.
        @Suppress("UNCHECKED_CAST")
        val disposable = (getShopUseCase.execute(params) as Single<Shop>)
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSuccess { view.hideLoading() }
            .subscribe(view::goToShop, view::showError)

        addDisposable(disposables, disposable)
    }

    override fun onItemClick(item: DefectItemAdapter.DefectItem) {

    }

    /**
     * The step from a photo tap is used as the start index of the item's photo preview; an item
     * without photos opens nothing.
     */
    final override fun onItemCountChanged(item: DefectItemAdapter.DefectItem, step: Int) {
        val photos = item.photos
        if (photos.isEmpty()) return

        view.showPhotoPreview(step, photos)
    }
}
