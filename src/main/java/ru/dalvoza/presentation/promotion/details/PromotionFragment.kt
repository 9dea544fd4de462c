/*
 * Shows one promotion's details and is the PromotionView that its presenter drives. onAttach
 * builds the presenter from the cached promotion component and gives it the promotion id.
 * onViewCreated sets up the state switcher, the product list and the click handlers, then starts
 * the presenter. The presenter fills the page through showPromotion, the promo code states, the
 * paged product list and the favourite ids, which the product rows read when bound. Share link
 * subscriptions made here are kept in viewDisposables and cleared with the view.
 */
package ru.dalvoza.presentation.promotion.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.delivery2.PromoCode2
import app.delivery2.PromotionData
import app.layout.AppModule
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import app.promotion2.PromotionComponentHolder
import app.promotion2.PromotionComponentHolderStatic
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.format.DateTimeFormatter
import locator.ServiceLocator
import ru.dalvoza.ProductRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.shareText
import ru.dalvoza.presentation.base.navigation.deep.routeSource
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/**
 * Promotion details: the promotion (image, name, dates, description, terms), the customer's promo
 * code for it with the take-part button, and the promotion's products. The promotion id comes in
 * the "promotion_id" argument (see PromotionScreenFactory).
 */
class PromotionFragment : ToolbarFragment<PromotionContract>(R.layout.fragment_promotion), PromotionView {

    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: PagingDelegationAdapter
    private val viewDisposables = CompositeDisposable()
    /**
     * Ids of the products shown as favourites. Rows read it on bind and on tap, and only
     * showFavorites and setFavorite change it.
     */
    private var favoriteIds: Set<String> = emptySet()
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    /**
     * The menu is cleared before inflating, so repeated setup leaves a single share item whose
     * visibility comes from shareVisible.
     */
    override fun initToolbar() {
        val toolbar = toolbar ?: return
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { findRouter().dispatch(ExitCommand) }
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.pw_promotion_menu)
        toolbar.menu.findItem(R.id.share)?.isVisible = shareVisible
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.share) {
                presenter.onShareClicked()
                true
            } else {
                false
            }
        }
    }

    /**
     * Share stays hidden until the presenter calls setShareVisible; keeping the flag lets a later
     * toolbar setup restore it.
     */
    private var shareVisible = false

    override fun onAttach(context: Context) {
        // The presenter exists before super.onAttach binds this fragment as its view.
        val holder = PromotionComponentHolderStatic.instance
            ?: PromotionComponentHolder(AppModule(), core.AppComponent.INSTANCE, app.di.AppComponent.INSTANCE)
                .also { PromotionComponentHolderStatic.instance = it }
        presenter = holder.promotionComponent().detailsPresenter.get()
            .createPresenter(FragmentViewVisibilityAwareSubscriptionImpl(this), routeSource)
        // The presenter gets its id before start runs, and a missing argument gives an empty id.
        // requireArguments throws if the fragment has no arguments at all.
        presenter.promotionId = requireArguments().getString(ARG_PROMOTION_ID).orEmpty()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error state's retry asks the presenter for the promotion again.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(view.requireViewById(R.id.vgContent)) {
            presenter.getPromotion()
        }
        adapter = PagingDelegationAdapter(requireContext())
        adapter.delegatesManager.addDelegate(ProductDelegate())
        view.requireViewById<RecyclerView>(R.id.rvProducts).apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            adapter = this@PromotionFragment.adapter
        }
        // Both presenter calls run on each tap: the take-part notification first, then the promo
        // code check and registration.
        view.requireViewById<View>(R.id.btnTakePart).setOnClickListener {
            presenter.onTakePartClicked()
            presenter.checkPromoCodeAndRegister()
        }
        view.requireViewById<View>(R.id.tvPromoCode).setOnClickListener { presenter.onPromoCodeClicked() }
        view.requireViewById<View>(R.id.tvPromotionId).setOnClickListener { presenter.onPromotionIdClicked() }
        presenter.start()
    }

    override fun onDestroyView() {
        // Disposes share link requests that are still pending, so their callbacks do not run
        // against a destroyed view; clear keeps the set usable for the next view.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun showLoading() = viewStateSwitcher.showLoading()

    /**
     * Hiding the loader means showing the content state.
     */
    override fun hideLoading() = viewStateSwitcher.showContent()

    override fun showError(throwable: Throwable) = viewStateSwitcher.showError(throwable)

    override fun showNotFound(message: String?) {
        // Not found is shown as the error state, with the given message or the screen's own text
        // when the message is null.
        viewStateSwitcher.showError(RuntimeException(message ?: getString(R.string.pw_promotion_not_found)))
    }

    /**
     * Fills every promotion field, and the toolbar title also becomes the promotion's name.
     */
    override fun showPromotion(promotion: PromotionData) {
        viewStateSwitcher.showContent()
        val view = requireView()
        toolbar?.title = promotion.name
        view.requireViewById<TextView>(R.id.tvName).text = promotion.name
        view.requireViewById<TextView>(R.id.tvDates).apply {
            val since = promotion.startDate?.format(dateFormatter)
            val until = promotion.endDate?.format(dateFormatter)
            text = listOfNotNull(since, until).joinToString(" — ")
            isVisible = since != null || until != null
        }
        view.requireViewById<TextView>(R.id.tvDescription).text = promotion.description
        view.requireViewById<TextView>(R.id.tvTerms).apply {
            text = promotion.terms
            // Terms that are empty or only whitespace hide the line.
            isVisible = promotion.terms.isNotBlank()
        }
        view.requireViewById<TextView>(R.id.tvPromotionId).text = promotion.id
        val image = view.requireViewById<ImageView>(R.id.ivPromotion)
        val url = promotion.images.firstOrNull()?.url
        image.isVisible = url != null
        // Glide.with(this) ties the image load to this fragment's lifecycle; with no image, the
        // view is hidden.
        if (url != null) Glide.with(this).load(url).into(image)
        // Taking part is offered for an active promotion until a promo code state says otherwise.
        view.requireViewById<View>(R.id.btnTakePart).isVisible = promotion.active
    }

    override fun setShareVisible(visible: Boolean) {
        shareVisible = visible
        // Applies at once if the toolbar exists; otherwise a later initToolbar uses the stored
        // flag.
        toolbar?.menu?.findItem(R.id.share)?.isVisible = visible
    }

    /**
     * The link is delivered on the main thread. A success passes it to shareText, and an error
     * switches the whole page to the error state.
     */
    override fun shareLink(link: Single<String>) {
        viewDisposables.add(
            link.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shareText(it) }, ::showError)
        )
    }

    override fun shareText(text: String) {
        requireActivity().shareText(text)
    }

    override fun copyPromotionId(promotionId: String) {
        // Returns without copying or a toast when there is no clipboard service; the clip's label
        // and text are both the id.
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(promotionId, promotionId))
        Toast.makeText(requireContext(), R.string.pw_promotion_id_copied, Toast.LENGTH_SHORT).show()
    }

    override fun showProducts(products: PagedList<Any>) = adapter.submitList(products)

    override fun showProductsLoadingState(state: LoadingState?) = adapter.setLoadingState(state)

    override fun setProductsRefreshing(refreshing: Boolean) {
        // setFavoriteLoading also toggles pbProducts, so whichever of the two calls runs last
        // decides whether it shows.
        requireView().requireViewById<View>(R.id.pbProducts).isVisible = refreshing
    }

    override fun showFavorites(favoriteIds: Set<String>) {
        // Ids are added to the ones already known and none are dropped here; then every row is
        // rebound to show the marks.
        this.favoriteIds = this.favoriteIds + favoriteIds
        adapter.notifyDataSetChanged()
    }

    override fun setFavorite(productId: String, isFavorite: Boolean) {
        // Adds or removes one id, then rebinds all rows.
        favoriteIds = if (isFavorite) favoriteIds + productId else favoriteIds - productId
        adapter.notifyDataSetChanged()
    }

    override fun setFavoriteLoading(loading: Boolean) {
        requireView().requireViewById<View>(R.id.pbProducts).isVisible = loading
    }

    /**
     * No code yet: the code text is hidden and the take-part button is shown.
     */
    override fun showEmptyPromoCode() {
        showPromoCodeState(null, takePartVisible = true)
    }

    /**
     * A new or used code shows a fixed text and an active one shows its code; in each of these
     * cases the button is hidden.
     */
    override fun showNewPromoCode() {
        showPromoCodeState(getString(R.string.pw_promo_code_new), takePartVisible = false)
    }

    override fun showActivePromoCode(promoCode: PromoCode2) {
        showPromoCodeState(promoCode.code, takePartVisible = false)
    }

    override fun showUsedPromoCode() {
        showPromoCodeState(getString(R.string.pw_promo_code_used), takePartVisible = false)
    }

    override fun showPromoCodeRegistered(promoCode: PromoCode2) {
        Toast.makeText(requireContext(), R.string.promocode_activated, Toast.LENGTH_SHORT).show()
    }

    override fun showPromoCodeDialog(promoCode: PromoCode2) {
        // The message is the code alone when it has no end date; otherwise it is the
        // pw_promo_code_until text with the code and a date such as 31 March.
        val sheet = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(sheet, getString(R.string.promocode))
        val until = promoCode.activeUntil?.format(dateFormatter)
        AlertBottomSheetFragment.setMessage(
            sheet,
            if (until == null) promoCode.code else getString(R.string.pw_promo_code_until, promoCode.code, until)
        )
        AlertBottomSheetFragment.setPositiveButton(sheet, getString(R.string.common_ok))
        // Shown in the parent fragment manager under the tag promo_code.
        sheet.show(parentFragmentManager, "promo_code")
    }

    /**
     * A null text hides the code view. The button visibility set here and the one showPromotion
     * takes from promotion.active replace each other, so whichever runs last wins.
     */
    private fun showPromoCodeState(text: String?, takePartVisible: Boolean) {
        val view = requireView()
        view.requireViewById<TextView>(R.id.tvPromoCode).apply {
            this.text = text
            isVisible = text != null
        }
        view.requireViewById<View>(R.id.btnTakePart).isVisible = takePartVisible
    }

    private fun openProduct(product: Product) {
        // The presenter hears of the tap before the product fragment, built by the service
        // locator's ProductRouter, is pushed.
        presenter.onProductClicked(product)
        val fragment = ServiceLocator.instance.get(ProductRouter::class.java).createProductFragment(product.id, product)
        findRouter().dispatch(ForwardCommand2(fragment.route(), false))
    }

    /** A product row: name, price and the favourite mark (tap to add or remove). */
    private inner class ProductDelegate : AdapterDelegate<List<Any?>>() {
        /**
         * getOrNull keeps out-of-range positions from throwing and leaves them to other delegates.
         */
        override fun isForPosition(position: Int, items: Any): Boolean =
            (items as List<*>).getOrNull(position) is Product

        override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pw_item_promotion_product, parent as ViewGroup, false)
            ) {}

        override fun onBind(items: List<Any?>, position: Int, vh: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val product = items[position] as Product
            val view = vh.itemView
            view.requireViewById<TextView>(R.id.tvProductName).text = product.name
            view.requireViewById<TextView>(R.id.tvProductPrice).text =
                getString(R.string.pw_price, product.price)
            val favorite = product.id in favoriteIds
            view.requireViewById<ImageView>(R.id.ivFavorite).apply {
                // The mark is selected for products that are in favoriteIds when the row is bound.
                isSelected = favorite
                setOnClickListener {
                    // Membership is checked again at tap time, so a change made after binding
                    // still picks the right call.
                    if (product.id in favoriteIds) presenter.onProductRemoveFromFavorites(product.id)
                    else presenter.onProductAddToFavorites(product.id)
                }
            }
            view.setOnClickListener { openProduct(product) }
        }
    }

    companion object {
        private const val ARG_PROMOTION_ID = "promotion_id"
    }
}
