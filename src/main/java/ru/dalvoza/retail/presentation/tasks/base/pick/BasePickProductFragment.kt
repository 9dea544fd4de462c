/*
 * Base screen for picking a task product: a presenter drives it through PickProductView callbacks,
 * and it draws them into fragment_task through view bindings and several list, preview and notice
 * controllers. The lateinit controllers and notice views are built in onViewCreated, and
 * presenter.start() is only called after them, so presenter callbacks find them set. Dialogs and
 * navigation wait for the resumed state and report back through onActivityResult, which routes by
 * the request codes in the companion object. Collected balances survive recreation: they are saved
 * in onSaveInstanceState and handed back to the presenter before start.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.navigation.ExitCommand
import navigation.ForwardCommand
import app.navigation.FragmentRoute
import ru.dalvoza.PhotoPreviewFactory as PhotoViewRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.ShopsRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.design.notice.NoticeFader
import ru.dalvoza.design.notice.NoticeView
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.Product
import app.navigation.route
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import app.databinding.DefectDetailsBinding
import app.tasks.Balance
import app.delivery2.ProductImage
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentTaskBinding
import ru.dalvoza.retail.databinding.ViewProductPreviewBinding
import ru.dalvoza.retail.presentation.tasks.TaskLockedDialogHelper
import ru.dalvoza.retail.presentation.tasks.barcodes.BarcodesFragment
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem
import ru.dalvoza.retail.presentation.tasks.design.CollectProductListSetup
import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController
import ru.dalvoza.retail.presentation.tasks.design.ScannedProductListBinder
import ru.dalvoza.retail.presentation.tasks.design.TaskPreviewController
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

abstract class BasePickProductFragment<P : PickProductPresenter> : ToolbarFragment<P>(R.layout.fragment_task), PickProductView {

    /**
     * Switches views.vgContent between loading, content and error, for showLoading, hideLoading
     * and showError.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    lateinit var glide: RequestManager
    lateinit var scannedProductsController: ScannedProductListBinder
    lateinit var collectedProductsController: CounterViewHolder
    /**
     * Assigned, with the animator below, only inside toolbar?.let in onViewCreated, so showCount
     * and onDestroyView need the toolbar to be present.
     */
    private lateinit var productScannedNoticeView: NoticeView
    private lateinit var productScannedNoticeAnimator: NoticeFader
    private lateinit var taskPreviewController: TaskPreviewController
    lateinit var forCollectProductsController: CollectProductListSetup
    lateinit var defectDetailsController: DefectDetailsController
    private lateinit var defectDetailsAdapter: DelegationAdapter
    lateinit var defectDetailsDelegate: DefectItemAdapter
    private lateinit var taskLockedDialogShower: TaskLockedDialogHelper

    internal val photoViewRouter: PhotoViewRouter by TaskPreviewDependencyResolver
    private val productRouter: ProductRouter by ProductDependencyResolver
    private val shopsRouter: ShopsRouter by ShopsRouterDependencyResolver

    private val views by viewBinding(FragmentTaskBinding::bind)
    /**
     * Bound to the subtree with id product_card_preview, not to the whole fragment view.
     */
    internal val productViews by viewBinding(ViewProductPreviewBinding::bind, R.id.product_card_preview)
    private val defectViews by viewBinding(DefectDetailsBinding::bind, R.id.defectDetails)


    internal val taskFormatter by lazy { TaskFormatter() }

    override fun showItems(items: List<Any>) {
        scannedProductsController.adapter.submitItems(items)
    }

    override fun setItemSelected(index: Int, chosen: Boolean, duration: Int) {
        collectedProductsController.update(index, chosen, duration)
    }

    override fun showPreviewList(items: List<BarcodeItem>, showDate: Boolean) {
        // An empty list hides the whole to-collect group; otherwise the items are shown and
        // showDate alone decides whether tvSeeAll is visible.
        if (items.isEmpty()) {
            views.gToCollect.visibility = View.GONE
        } else {
            forCollectProductsController.adapter.submitItems(items)

            views.gToCollect.visibility = View.VISIBLE
            views.tvSeeAll.visibility = if (showDate) View.VISIBLE else View.GONE
        }
    }

    override fun showBalances(barcodes: ArrayList<Balance>) {
        val fragment = BarcodesFragment()
        // Reuses any existing arguments Bundle and stores a fresh ArrayList copy of the balances
        // under "barcodes" for BarcodesFragment.
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putParcelableArrayList("barcodes", ArrayList(barcodes))
        }
        findRouter().execute(ForwardCommand(FragmentRoute(fragment), false))
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    /**
     * The empty state is reported as a search_empty notice, not through viewStateSwitcher.
     */
    override fun showEmptyState() {
        showCount(R.string.search_empty)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        viewStateSwitcher.showContent()
    }

    override fun showCollectedItems(items: List<DefectItemAdapter.DefectItem>) {
        defectDetailsAdapter.setItems(null, items)
    }

    override fun showTitle(orderNumber: String) {
        // The toolbar must exist here; a long press on it copies the order number and shows a
        // confirmation text.
        val view = requireView().findViewById<View>(R.id.toolbar)!!
        view.setOnLongClickListener(
            CopyTextLongClickListener(
                getString(R.string.order_name),
                orderNumber,
                getString(R.string.value_copied_to_clipboard)
            )
        )
    }

    override fun showPickProduct(pickProduct: PickLine) {
        productViews.tvArticle.text = getString(R.string.article_field, pickProduct.product.article)
        productViews.tvName.text = pickProduct.product.name

        val context = requireContext()
        val typedValue = TypedValue()
        // With resolveRefs set to true, typedValue.data holds the resolved colour, which then
        // colours part of the size text.
        context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        taskFormatter.formatSize(
            productViews.tvSize,
            pickProduct.sizeQuantity,
            ForegroundColorSpan(typedValue.data)
        )
        taskPreviewController.setImages(pickProduct.product.images)

        val product = pickProduct.product
        // A long press on the article label copies the raw article, not the formatted
        // article_field text.
        productViews.tvArticle.setOnLongClickListener(
            CopyTextLongClickListener(
                getString(R.string.article),
                product.article,
                getString(R.string.article_copied_to_clipboard)
            )
        )
    }

    override fun showProductItems(product: Product) {
        // Navigation waits until the fragment is resumed, because a transaction after the state
        // is saved would throw.
        runWhenResumed {
            findRouter().execute(ForwardCommand(productRouter.createProductFragment(product.id, product).route(), false))
        }
    }

    override fun showShop(shop: Shop?) {
        // A null shop hides both the divider and the shop label.
        if (shop == null) {
            views.vShopDivider.visibility = View.GONE
            views.tvShop.visibility = View.GONE
        } else {
            val title = getString(R.string.shop_title, shop.name)
            // The title is passed in as an argument and coloured from index 0, so shop_address must
            // start with it.
            val address = getString(R.string.shop_address, title, shop.address)
            val context = requireContext()
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
            val titleStyle = ForegroundColorSpan(typedValue.data)

            // The span covers index 0 up to title.length; for a 10-character title, characters 0
            // to 9 get the accent colour, and INCLUSIVE_INCLUSIVE lets text inserted at either
            // edge take it too.
            views.tvShop.text = SpannableString(address).apply {
                setSpan(titleStyle, 0, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

        }
    }

    override val toolbar: Toolbar?
        get() = view?.findViewById<Toolbar?>(R.id.toolbar)

    /**
     * Only on recreation (non-null savedInstanceState) are the dialogs this screen shows under
     * these four tags dismissed, so none opened before recreation comes back on its own.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) return

        (parentFragmentManager.findFragmentByTag("photo_view") as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag("about_shop") as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag("not_found") as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag("task_locked") as? DialogFragment)?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every non-OK result is ignored, whatever the request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_BARCODE_DIALOG -> {
                if (AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK) {
                    // The barcode is applied only when the dialog's control result is OK and the
                    // intent carries a "barcode" extra.
                    val barcode = data?.getStringExtra("barcode") ?: return
                    presenter.setTitle(barcode)
                }
            }
            PHOTO_REQUEST_CODE -> {
                // The position returned by the photo viewer moves the slider and selects the same
                // page in the indicator, passing true for its callback flag.
                val position = photoViewRouter.getPhotoPosition(data) ?: return

                taskPreviewController.slider.scrollToPosition(position)
                taskPreviewController.indicator.setSelected(position, true)
            }

            REQUEST_CODE_NOT_FOUND, REQUEST_CODE_TASK_LOCKED -> {
                if (AlertBottomSheetFragment.getControlResult(data) == AlertBottomSheetFragment.ControlResult.OK) {
                    // An OK on either the not-found or the task-locked dialog leaves this screen.
                    findRouter().execute(ExitCommand)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The notice is hidden before the view is destroyed.
        productScannedNoticeAnimator.hide()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Collected balances come from the presenter and are copied into a new ArrayList under
        // "collected_balances", which onViewCreated reads back.
        outState.putParcelableArrayList("collected_balances", ArrayList(presenter.getCollectedBalances()))
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The flag is read before super.onViewCreated and then forced to true in the arguments, so
        // only the first view creation uses the caller's value (false when absent); any later view
        // creation of the same instance, such as after a back-stack return, asks for a refresh.
        presenter.setRefreshTask(arguments?.getBoolean("refresh_task") ?: false)

        super.onViewCreated(view, savedInstanceState)

        arguments = (arguments ?: Bundle()).apply {
            putBoolean("refresh_task", true)
        }

        taskLockedDialogShower = TaskLockedDialogHelper(this)

        viewStateSwitcher =
            ViewStateSwitcherFactory.createFromView(views.vgContent)
        glide = Glide.with(this)

        // Barcode actions from the scanned list go to BarcodeActionListener with this fragment.
        scannedProductsController = ScannedProductListBinder(views.rvScannedProduct, taskFormatter).apply {
            this.listener = BarcodeActionListener(this@BasePickProductFragment)
        }

        // Product slider preview
        taskPreviewController =
            TaskPreviewController(glide, productViews.rvPreview).apply {
                listener = PreviewPageChangeListener(this@BasePickProductFragment)
            }

        // Built on the whole fragment view; setItemSelected forwards to it through the update
        // alias.
        collectedProductsController = CounterViewHolder(requireView(), ProductPickCancelListener(this))

        // Tapping a barcode of the to-collect list does nothing on this screen.
        forCollectProductsController = CollectProductListSetup(views.rvCollectProduct, taskFormatter) { }

        views.tvDetail.setOnClickListener(ProductDetailClickListener(Ref.LongRef(), this))
        views.tvShop.setOnClickListener(ShopClickListener(Ref.LongRef(), this))


        defectDetailsController = DefectDetailsController(defectViews, glide)
        // The adapter has a single delegate, which is also kept in defectDetailsDelegate for
        // direct access.
        defectDetailsAdapter = DelegationAdapter().apply {
            delegatesManager.addDelegate(
                DefectItemAdapter(
                    requireContext(),
                    Glide.with(this@BasePickProductFragment),
                    PickItemClickListener(this@BasePickProductFragment)
                ).also {
                    defectDetailsDelegate = it
                }
            )
        }
        views.rvDefectDetails.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        views.rvDefectDetails.adapter = defectDetailsAdapter

        toolbar?.let {
            // The notice is attached to vgNotificationRoot with the toolbar's layout height and
            // starts with the search_empty text; the fader gets 3000 ms.
            productScannedNoticeView = NoticeView.create(
                views.vgNotificationRoot,
                it.layoutParams!!.height,
                getString(R.string.search_empty),
            )
            productScannedNoticeAnimator = NoticeFader(
                productScannedNoticeView,
                TimeUnit.SECONDS.toMillis(3)
            )
        }
        // Balances must reach the presenter before start(); with no saved state an empty list is
        // passed.
        presenter.setCollectedBalances(savedInstanceState?.getParcelableArrayList<Balance>("collected_balances")
            ?: ArrayList<Balance>())
        presenter.start()
    }

    override fun showPhotoPreview(position: Int, photos: List<ProductImage>) {
        // Opening the photo viewer is deferred until the fragment is resumed.
        runWhenResumed(OpenPhotoPreviewRunnable(this, photos, position))
    }

    override fun showCount(@StringRes messageResId: Int) {
        // The message is replaced before fadeIn, so the latest showCount call decides the visible
        // text.
        runWhenVisible {
            productScannedNoticeView.message = getString(messageResId)
            productScannedNoticeAnimator.fadeIn()
        }
    }

    override fun showShopId(shopId: String?) {
        // Shows the not-found dialog once resumed; the shop id becomes its message.
        runWhenResumed(NotFoundDialogRunnable(shopId, this))
    }

    override fun showNothingFound() {
        // The task-locked dialog answers with REQUEST_CODE_TASK_LOCKED, and an OK there exits the
        // screen in onActivityResult.
        taskLockedDialogShower.showTaskLockedDialog(REQUEST_CODE_TASK_LOCKED)
    }

    override fun goToShop(shop: Shop) {
        runWhenResumed {
            // showNow adds the dialog at once under "about_shop", the tag cleared in
            // onActivityCreated after recreation.
            shopsRouter.createAboutShop(shop).showNow(parentFragmentManager, "about_shop")
        }
    }

    private class NotFoundDialogRunnable(
        private val shopId: String?,
        private val fragment: BasePickProductFragment<*>
    ) : Runnable {
        override fun run() {
            val dialog = AlertBottomSheetFragment()
            // A null shop id gives an empty message rather than failing.
            AlertBottomSheetFragment.setMessage(dialog, shopId ?: "")
            AlertBottomSheetFragment.setPositiveButton(dialog, fragment.getString(R.string.choose_other_shop))
            // With this fragment as target, the dialog's result comes back to onActivityResult as
            // REQUEST_CODE_NOT_FOUND.
            dialog.setTargetFragment(fragment, REQUEST_CODE_NOT_FOUND)
            dialog.showNow(fragment.parentFragmentManager, "not_found")
        }
    }

    /**
     * Each request code is distinct, so the when in onActivityResult can tell the dialogs and the
     * photo viewer apart; only the task-locked code is public.
     */
    companion object {
        private const val PHOTO_REQUEST_CODE = 500
        private const val REQUEST_CODE_BARCODE_DIALOG = 700
        private const val REQUEST_CODE_NOT_FOUND = 900
        const val REQUEST_CODE_TASK_LOCKED = 1000
    }
}

// The helper names this screen calls.
private fun DelegationAdapter.submitItems(items: List<Any>) = setItems(items)

/**
 * Arguments pass through by position: index becomes currentCount, chosen becomes isFiltered and
 * duration becomes totalCount.
 */
private fun CounterViewHolder.update(currentCount: Int, isFiltered: Boolean, totalCount: Int) =
    bind(currentCount, isFiltered, totalCount)

/**
 * Aliases for the controller's image list and page indicator, used when a photo position comes
 * back.
 */
private val TaskPreviewController.slider
    get() = rvImages

private val TaskPreviewController.indicator
    get() = pageIndicator

/**
 * Forwards to select with the same position and callback flag.
 */
private fun ru.dalvoza.design.PageIndicator.setSelected(position: Int, callbackEvent: Boolean) =
    select(position, callbackEvent)

/**
 * Reads and writes the binder's barcodeListener under the name listener.
 */
private var ScannedProductListBinder.listener: ScannedProductListBinder.ScannedBarcodeListener?
    get() = barcodeListener
    set(value) {
        barcodeListener = value
    }
