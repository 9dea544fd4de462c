/*
 * Search screen for the catalog. It builds one of two headers from the configured screen style:
 * NORMAL inflates an inline input into a stub and pushes the other content 56dp down, while any
 * other style uses a toolbar with a close icon and a grey background. The presenter drives the
 * screen through the SearchScreen callbacks. showFilters fills a chip list of categories and a
 * two-column product grid, and the state callbacks switch the ViewStateSwitcher between content,
 * error and "empty" while fading a skeleton grid. updateBackgroundColor and animateSkeleton share
 * the isSearchHidden flag, so their call order inside each state callback matters. onViewCreated
 * must build every adapter before presenter.start(), and onDestroyView cancels the animator, the
 * text watcher and any pending toolbar post.
 */
package ru.dalvoza.presentation.catalog.search

import android.animation.ArgbEvaluator
import ru.dalvoza.presentation.base.extension.ColorSource
import android.animation.ValueAnimator
import android.app.SearchManager
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import component.CatalogComponentHolder
import decoration.SpaceDividerDecoration
import di.ServiceLocator
import kotlinx.coroutines.launch
import app.delivery2.CatalogPage as SearchGoods
import app.navigation.ScreenHolder
import app.navigation.ForwardCommand2
import app.navigation.ReplaceCommand
import ru.terrakok.cicerone.Screen
import app.navigation.route
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CatalogFeatureConfig.SearchScreenConfig.ScreenStyle
import ru.dalvoza.CatalogFeatureConfigProvider
import ru.dalvoza.ProductRouter
import ru.dalvoza.design.DelegateOptions
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.feature_catalog.databinding.FragmentSearchBinding
import ru.dalvoza.feature_catalog.databinding.LayoutEmptyResultBinding
import ru.dalvoza.feature_catalog.databinding.LayoutSearchBinding
import ru.dalvoza.feature_catalog.databinding.LayoutSearchInputBinding
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.VisibilityAnimatorListener
import ru.dalvoza.presentation.base.extension.dpToPx
import ru.dalvoza.presentation.base.extension.getScreenWidth
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.dalvoza.product.ProductDelegate
import skeleton.SkeletonDelegates
import strings.getPluralString
import kotlin.properties.ReadOnlyProperty

class SearchFragment : AbsBaseFragment<SearchPresenterContract>(R.layout.fragment_search), SearchScreen {

    /**
     * The ReadOnlyProperty lambda runs on every read, so each access to featureConfig asks the
     * ServiceLocator and the provider again; the property is read many times, including once per
     * updateBackgroundColor and getQueryText call.
     */
    private val featureConfig: CatalogFeatureConfig by ReadOnlyProperty<SearchFragment, CatalogFeatureConfig> { _, _ ->
        ServiceLocator.instance.get(CatalogFeatureConfigProvider::class.java).get()
    }
    /**
     * Also resolved from the ServiceLocator on every read; only showProduct uses it.
     */
    private val productRouter: ProductRouter by ReadOnlyProperty<SearchFragment, ProductRouter> { _, _ ->
        ServiceLocator.instance.get(ProductRouter::class.java)
    }

    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private var searchEditText: EditText? = null
    private lateinit var glide: RequestManager
    private lateinit var backgroundColorAnimator: ValueAnimator
    /**
     * Only set by setupSearchViewInOptionMenu. It stays null when that is never called, and
     * getQueryText and onSaveInstanceState then fall back to empty or skip.
     */
    var searchView: SearchView? = null
    private lateinit var categoryAdapter: DelegationAdapter
    lateinit var productAdapter: DelegationAdapter
    private var searchTextWatcher: SearchTextWatcher? = null
    private lateinit var categoryDelegate: ProductRouterDelegateHolder
    private lateinit var productDelegate: ProductDelegate
    private val rootViews by viewBinding(FragmentSearchBinding::bind)
    /**
     * Bound to the included layout with id layoutSearch; it is the content state root handed to
     * the ViewStateSwitcher.
     */
    private val views by viewBinding(LayoutSearchBinding::bind, R.id.layoutSearch)
    private val emptyViews by viewBinding(LayoutEmptyResultBinding::bind, R.id.layoutEmptyResult)

    /**
     * Starts true and is changed only by updateBackgroundColor, which returns early in NORMAL
     * style, so in that style it stays true and the skeleton always fades instead of snapping.
     */
    private var isSearchHidden: Boolean = true
    private val skeletonAnimationInterpolator: Interpolator by lazy { DecelerateInterpolator() }
    /**
     * Defers toolbar setup to a later main-thread message; onDestroyView clears anything still
     * queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {}

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the SearchView query is saved. The NORMAL style EditText text is not stored under
        // this key, and setupSearchViewInOptionMenu reads the key back.
        searchView?.query?.let { outState.putCharSequence(SearchManager.QUERY, it) }
        super.onSaveInstanceState(outState)
    }

    @Suppress("LongMethod", "MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        glide = Glide.with(this)

        // The "empty" key registered here must match the one passed to showState in showEmpty.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.root)
        viewStateSwitcher.addState(emptyViews.root, "empty")

        val backgroundTypedValue = TypedValue()
        // With resolveRefs true, data holds the final color int and not a reference, so it can
        // serve as the animator's start color.
        requireContext().theme.resolveAttribute(R.attr.colorBackground, backgroundTypedValue, true)
        // start() animates from the theme background to grey_E5 over 250 ms and reverse() goes
        // back; each frame repaints views.root.
        backgroundColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            backgroundTypedValue.data,
            ContextCompat.getColor(requireContext(), R.color.grey_E5),
        ).apply {
            interpolator = AccelerateInterpolator()
            duration = 250
            addUpdateListener { animation ->
                views.root.setBackgroundColor(animation.animatedValue as Int)
            }
        }

        val rootView = requireView()
        when (featureConfig.searchScreenConfig.screenStyle) {
            ScreenStyle.NORMAL -> {
                // Push the content below the search input inflated into the stub
                val vgRoot = rootViews.vgRoot
                for (i in 0 until vgRoot.childCount) {
                    val childView = vgRoot.getChildAt(i)
                    // The stub keeps its top position while every other child of vgRoot gets a
                    // 56dp top margin, so nothing sits under the inflated input.
                    if (childView.id != R.id.vsSearchInput) {
                        val layoutParams = childView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = dpToPx(56f)
                    }
                }
                val searchInputStub = rootView.requireViewById<ViewStub>(R.id.vsSearchInput)
                searchInputStub.layoutResource = R.layout.layout_search_input
                val searchInputViews = LayoutSearchInputBinding.bind(searchInputStub.inflate())
                searchInputViews.vgBack.setOnDebouncedClickListener {
                    requireActivity().onBackPressed()
                }
                searchEditText = rootView.findViewById(R.id.etSearch)
                // The keyboard is requested only when the fragment is not hidden, so a screen
                // created in the background does not pop it up.
                if (!isHidden) searchEditText?.showKeyboard()
                // Returning true consumes every editor action, so the IME action button only hides
                // the keyboard.
                searchEditText?.setOnEditorActionListener { _, _, _ ->
                    hideKeyboard()
                    true
                }
                SearchTextWatcher(this).also {
                    searchTextWatcher = it
                    searchEditText?.addTextChangedListener(it)
                }
            }
            else -> {
                views.vgHeader.background = null
                rootViews.root.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.grey_E5))
            }
        }

        val spacing: Int = dpToPx(8f)

        views.btnSeeAll.setOnDebouncedClickListener {
            presenter.onSeeAllClick(getQueryText())
        }

        // The layout must contain vgOutside, or the !! throws. Tapping it only dismisses the
        // keyboard.
        rootView.findViewById<View>(R.id.vgOutside)!!.setOnDebouncedClickListener {
            hideKeyboard()
        }

        categoryDelegate = ProductRouterDelegateHolder(
            requireContext(),
            DelegateOptions(),
            onItemClick = { position ->
                openCategory(categoryAdapter.items[position] as Category)
            }
        )
        categoryAdapter = DelegationAdapter().also { adapter ->
            adapter.delegates().addDelegate(0, categoryDelegate)
        }
        views.rvCategories.apply {
            // Chips are laid out horizontally and centred, at most 6 per row, with 8dp spacing
            // both ways from the decoration below.
            layoutManager = ChipsLayoutManager.newBuilder(requireContext())
                .setScrollingEnabled(true)
                .setMaxViewsInRow(6)
                .setGravityResolver { Gravity.CENTER }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
            addItemDecoration(SpacingItemDecoration(spacing, spacing))
            // With no item animator, notifyDataSetChanged in showFilters redraws the chips without
            // change animations.
            itemAnimator = null
            adapter = categoryAdapter
        }

        productDelegate = ProductDelegate(
            requireContext(),
            glide,
            DelegateOptions(),
            onItemClick = { product -> presenter.onProductClick(product) },
            onFavoriteClick = { productId, isFavorite ->
                presenter.onFavoriteClick(productId, isFavorite)
            },
        )
        productDelegate.apply {
            // Favourite and select clicks are turned off for search results; the presenter
            // callbacks above are still wired.
            isFavoriteClickEnable = false
            isProductSelectClickEnable = false
        }
        productAdapter = DelegationAdapter().apply {
            delegates().addDelegate(productDelegate)
        }
        views.rvSearch.apply {
            val productSpanCount = 2
            val horizontalSpace = dpToPx(8f)
            val halfHorizontalSpace = horizontalSpace / 2
            // The two calls set left and right padding to half the 8dp gap, e.g. 4dp each, and
            // keep top and bottom unchanged.
            setPadding(halfHorizontalSpace, paddingTop, paddingRight, paddingBottom)
            setPadding(paddingLeft, paddingTop, halfHorizontalSpace, paddingBottom)
            addItemDecoration(SpaceDividerDecoration(horizontalSpace,
                true,
                { position -> position >= productAdapter.items.size - 1 }))

            itemAnimator = null
            adapter = productAdapter
            layoutManager = GridLayoutManager(requireContext(), productSpanCount)
        }
        val skeletonContext = requireContext()
        views.rvSkeleton.run {
            // Uses 2 spans, matching productSpanCount, so the skeleton grid lines up with the real
            // results.
            layoutManager = GridLayoutManager(skeletonContext, 2)
        }

        val skeletonAdapter = DelegationAdapter().apply {
            delegates().addDelegate(
                SkeletonDelegates(
                    skeletonContext,
                    glide,
                ))
        }
        val decoration =
            SpaceDividerDecoration(spacing, true) { position -> position >= skeletonAdapter.items.size - 1 }
        views.rvSkeleton.run {
            addItemDecoration(decoration)
            adapter = skeletonAdapter
            setOnTouchListener { _, _ -> false }
        }

        // Enough skeleton rows to fill the screen height
        val skeletonItemHeight = skeletonContext.getScreenWidth() / 2
        val windowManager = skeletonContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenSize = Point()
        windowManager.defaultDisplay.getSize(screenSize)
        // Integer math. With a 1080 x 2340 px screen the item height is 540, 2340 / 540 = 4 rows,
        // times 2 columns is 8, plus 2 gives 10 items; the extra row covers what the truncation
        // drops.
        val skeletonProductViewsCount = screenSize.y / skeletonItemHeight * 2 + 2
        skeletonAdapter.items = List(skeletonProductViewsCount) {
            SkeletonDelegates.ProductSkeletonUI
        }

        // requireViewById throws if the layout has no toolbar; in NORMAL style it is simply
        // hidden.
        val toolbar: Toolbar = requireView().requireViewById(R.id.toolbar)
        if (featureConfig.searchScreenConfig.screenStyle == ScreenStyle.NORMAL) {
            toolbar.run {
                visibility = View.GONE
            }
        } else {
            toolbar.run {
                title = null
                navigationIcon = getTintedDrawable(R.drawable.ic_close,
                    ColorSource.AttrColor(R.attr.colorOnSurface))
                setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
            // Posted rather than run inline. If the view is destroyed first, onDestroyView removes
            // the message.
            mainHandler.post {
                ToolbarSetupRunnable(toolbar, this, savedInstanceState).run()
            }
        }
        // Called last because presenter callbacks use the adapters, delegates, switcher and
        // animator, which are lateinit and would throw if touched before they are set above.
        presenter.start()
    }

    override fun onDestroyView() {
        // Cancel before dropping listeners, since the update listener writes to the view binding
        // after the view is gone.
        backgroundColorAnimator.cancel()
        backgroundColorAnimator.removeAllUpdateListeners()
        // The watcher holds this fragment, so it is detached from the EditText and cleared before
        // the view goes away.
        searchTextWatcher?.let { searchEditText?.removeTextChangedListener(it) }
        searchTextWatcher = null
        searchView?.setOnQueryTextListener(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // The catalog component injects this fragment before the base onAttach runs.
        CatalogComponentHolder.get().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun setLoading(loading: Boolean) {
        productDelegate.isLoading = loading
    }

    override fun setProductActionsEnabled(enabled: Boolean) {
        productDelegate.isProductActionsEnabled = enabled
    }

    /**
     * Besides the error state, the keyboard is hidden, input focus cleared and the background
     * restored.
     */
    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable) {
            hideKeyboard()
            searchEditText?.clearFocus()
            updateBackgroundColor(false)
        }
    }

    /**
     * Loading reuses the content state and fades the skeleton in over 500 ms;
     * updateBackgroundColor runs first because animateSkeleton reads the flag it sets.
     */
    override fun showLoading() {
        viewStateSwitcher.showContent {
            updateBackgroundColor(false)
            animateSkeleton(true)
        }
    }

    /**
     * Fades the skeleton out over 200 ms, or hides it at once while the search is shown.
     */
    override fun showContent() {
        viewStateSwitcher.showContent {
            updateBackgroundColor(false)
            animateSkeleton(false)
        }
    }

    override fun showEmpty() {
        viewStateSwitcher.showState("empty") {
            updateBackgroundColor(false)
        }
    }

    /**
     * The source of the text follows the screen style; a missing view yields an empty string.
     */
    fun getQueryText(): String =
        when (featureConfig.searchScreenConfig.screenStyle) {
            ScreenStyle.NORMAL -> searchEditText?.text?.toString() ?: ""
            else -> searchView?.query?.toString() ?: ""
        }

    override fun openCategory(category: Category) {
        runWhenResumed {
            hideKeyboard()
            navigateTo(CatalogFragment.createRoute(category).route())
        }
    }

    private fun navigateTo(screen: Screen) {
        // NORMAL style dispatches a ReplaceCommand; other styles dispatch ForwardCommand2 with
        // false.
        val command: ScreenHolder = when (featureConfig.searchScreenConfig.screenStyle) {
            ScreenStyle.NORMAL -> ReplaceCommand(screen)
            else -> ForwardCommand2(screen, false)
        }
        router.dispatch(command)
    }

    private fun updateBackgroundColor(searchHidden: Boolean) {
        // Only the toolbar styles animate the background or hook content touches; NORMAL leaves
        // both alone.
        if (featureConfig.searchScreenConfig.screenStyle != ScreenStyle.NORMAL) {
            // Reacts only to a change. Starting from true, showLoading passes false, so the flag
            // flips and reverse() runs; a second false call does nothing.
            if (searchHidden != isSearchHidden) {
                isSearchHidden = searchHidden
                // A running animation is cancelled before changing direction so start and reverse
                // don't overlap.
                if (backgroundColorAnimator.isRunning) backgroundColorAnimator.cancel()
                if (searchHidden) backgroundColorAnimator.start()
                else backgroundColorAnimator.reverse()
            }
            if (searchHidden) {
                // While the search is hidden, touching the content hides the keyboard; returning
                // false lets the touch carry on to the views.
                views.vgContent.setOnTouchListener { _, _ ->
                    hideKeyboard()
                    false
                }
            } else {
                views.vgContent.setOnTouchListener(null)
            }
        }
    }

    private fun animateSkeleton(isAnimate: Boolean) {
        // When the search is shown, isSearchHidden is false and the skeleton snaps to its final
        // state; otherwise it fades.
        val immediately = !isSearchHidden
        val duration = if (isAnimate) 500L else 200L
        val skeleton = views.vgSkeleton
        val interpolator = skeletonAnimationInterpolator
        // Any earlier fade is cancelled first so it can't finish after the new state is set.
        skeleton.animate().cancel()
        if (immediately) {
            skeleton.alpha = 1f
            // Alpha is reset to 1 so a later fade-in starts from a visible skeleton whatever a
            // cancelled fade left behind.
            skeleton.visibility = if (isAnimate) View.VISIBLE else View.GONE
        } else {
            skeleton.animate()
                .setInterpolator(interpolator)
                .alpha(if (isAnimate) 1f else 0f)
                .setDuration(duration)
                .setListener(VisibilityAnimatorListener(skeleton, isAnimate))
        }
    }

    /**
     * The SearchView is always added to the toolbar; the saved query is restored only when the
     * bundle holds one.
     */
    private fun setupSearchViewInOptionMenu(toolbar: Toolbar, savedInstanceState: Bundle?) {
        val searchView = SearchView(toolbar.context)
        toolbar.addView(searchView)
        this.searchView = searchView
        val query = savedInstanceState?.getCharSequence(SearchManager.QUERY)?.toString() ?: return
        // Launched in the view lifecycle scope, so it is dropped if the view is destroyed first.
        // setQuery with false restores the text without submitting it.
        viewLifecycleOwner.lifecycleScope.launch {
            searchView.setQuery(query, false)
            searchView.requestFocus()
        }
    }

    override fun showSelectedTags(productIds: Set<String>) {
        // The delegate updates the rows for these ids in productAdapter.
        productDelegate.notifySelectionChanged(productIds, productAdapter)
    }

    override fun showQuery(productId: String, isUpdate: Boolean) {
        // Passes the id and update flag to the delegate, which acts on productAdapter.
        productDelegate.notifyProductChanged(productId, isUpdate, productAdapter)
    }

    override fun showFilters(goods: SearchGoods) {
        val filters = goods.categories
        val products = goods.products
        val selectedCount = goods.totalCount

        // Items are replaced wholesale each call; an empty list also hides its section below.
        categoryAdapter.items = filters
        productAdapter.items = products
        // The adapters' items are plain fields, so the lists are redrawn explicitly.
        categoryAdapter.notifyDataSetChanged()
        productAdapter.notifyDataSetChanged()

        if (filters.isEmpty()) views.rvCategories.visibility = View.GONE
        else views.rvCategories.visibility = View.VISIBLE

        if (products.isEmpty()) {
            views.btnSeeAll.visibility = View.GONE
            views.tvProductCount.visibility = View.GONE
        } else {
            views.tvProductCount.visibility = View.VISIBLE
            // Both plural lookups use totalCount, not the shown product count, e.g. 37 found while
            // 20 are listed.
            val productText = getPluralString(R.plurals.catalog_plural_product_few,
                selectedCount, selectedCount)
            val selectedProductCount = getPluralString(R.plurals.catalog_plural_product_count,
                selectedCount, selectedCount)
            views.tvProductCount.text = getString(R.string.catalog_search_found_s, productText,
                selectedProductCount)
            // "See all" appears only when the total exceeds the rows shown, e.g. 37 vs 20; with 20
            // of 20 it stays hidden.
            if (selectedCount == products.size) {
                views.btnSeeAll.visibility = View.GONE
            } else {
                views.btnSeeAll.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The initial state sets isSearchHidden to true before animateSkeleton, so the skeleton fades
     * out rather than snapping.
     */
    override fun showInitial() {
        viewStateSwitcher.showContent {
            updateBackgroundColor(true)
            animateSkeleton(false)
        }
    }

    override fun showProduct(product: Product) {
        hideKeyboard()
        // Product screens always open with a forward command, whatever the screen style.
        router.dispatch(ForwardCommand2(productRouter.createProductFragment(null, product).route(), false))
    }

    // The presenter's names for the screen states above.

    override fun showNothingFound() = showInitial()

    /**
     * An empty state is shown as loading, with the skeleton.
     */
    override fun showEmptyState() = showLoading()

    override fun setRefreshing(value: Boolean) {
        // true maps to loading, false to content.
        if (value) showLoading() else showContent()
    }

    override fun hideProgress() = showContent()

    // The presenter shows progress when a search found nothing.
    override fun showProgress() = showEmpty()

    /**
     * Shares openCategory's resumed check and navigation.
     */
    override fun showItem(category: Category) = openCategory(category)

    override fun openCatalog(query: String) {
        runWhenResumed {
            hideKeyboard()
            val fragment = CatalogFragment()
            // The with block puts the companion in scope as the receiver that attach needs.
            with(CatalogFragment.Companion) {
                fragment.attach(CatalogArguments.Search(CatalogArguments.SearchQuery(query)))
            }
            navigateTo(fragment.route())
        }
    }

    /**
     * Product actions are enabled exactly when prices are not restricted.
     */
    override fun priceRestriction(restricted: Boolean) = setProductActionsEnabled(!restricted)
}
