/*
 * Hosts a Compose shop list inside a classic Android view and lazily creates a presenter that it
 * attaches itself to. Shop data is stored on the presenter and then handed to the presenter's view
 * through setListItems, which refills a snapshot list that Content observes. Clicks are forwarded
 * to a replaceable listener. In the layout editor, the presenter is never touched and a preview is
 * drawn instead.
 */
package ru.dalvoza.presentation.shops.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.geo.GeoPoint
import ru.dalvoza.di.shops.ShopFeatureComponent
import ru.dalvoza.domain.shop.Shop

class ShopListView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0), ShopListContract {

    fun interface OnShopClickListener {
        fun onShopClick(shop: Shop)
    }

    /**
     * A no-op default lets clicks skip null checks.
     */
    private var listener: OnShopClickListener = OnShopClickListener {}

    /**
     * A snapshot list makes clear and addAll trigger recomposition of Content.
     */
    private val listItems = SnapshotStateList<ShopItem>()

    /**
     * The component's provideFeature runs before the first presenter is created.
     */
    private val presenter: ShopListPresenter by lazy {
        ShopFeatureComponent.INSTANCE.provideFeature()
        ShopListPresenter().apply {
            attachView(this@ShopListView)
        }
    }

    init {
        // The composition is disposed when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        if (!isInEditMode) {
            presenter.getView().setListItems(presenter.shops)
        }
    }

    fun setCurrentLocation(location: GeoPoint?) {
        presenter.getView().setListItems(presenter.shops)
    }

    fun setShops(shops: List<ShopItem>) {
        // The list is stored first, so the push below sends the new shops.
        presenter.shops = shops
        presenter.getView().setListItems(presenter.shops)
    }

    override fun setListItems(items: List<ShopItem>) {
        // The contents are replaced wholesale, and an empty input empties the list.
        listItems.clear()
        listItems.addAll(items)
    }

    fun setOnShopClickListener(listener: OnShopClickListener?) {
        // Passing null restores the no-op listener.
        this.listener = listener ?: OnShopClickListener {}
    }

    @Composable
    override fun Content() {
        if (isInEditMode) {
            ShopListPreview()
            return
        }
        ShopList(
            shops = listItems,
            onShopClick = {
                listener.onShopClick(it)
            }
        )
    }
}
