/*
 * Shows a paged list of promo codes and serves as the view that a presenter drives. onAttach
 * builds the shared promotion component on first use, injects this fragment and takes its
 * presenter from it. onViewCreated then wires the state switcher, the paging adapter with its
 * click delegate, two swipe-refresh layouts and a throttled create button, and starts the
 * presenter last. From then on the presenter calls the show, loading-state and refresh methods.
 * Navigation dispatches through the parent fragment, which must implement RouterProvider.
 */
package ru.dalvoza.presentation.promotion.promocode

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import core.CoreComponent
import data.DataComponent
import ru.dalvoza.domain.promotion.PromoCode
import app.navigation.ForwardCommand2
import app.navigation.route
import promotion.DaggerPromotionComponent
import promotion.PromoCodesComponentHolder as PromotionComponentHolder
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.feature_promotion.databinding.FragmentPromoCodesBinding
import ru.dalvoza.presentation.promotion.promocode.BaseFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import app.navigation.RootCommandProvider as RouterProvider
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.presentation.promotion.promocode.details.PromoCodeDetailsFragment
import locator.ServiceLocator
import ru.dalvoza.PromotionNavigator

class PromoCodesFragment : BaseFragment<IPromoCodesPresenter>(R.layout.fragment_promo_codes), PromoCodesView {

    /**
     * The binding is tied to the fragment's view, so it is only usable between onViewCreated and
     * the view's destruction.
     */
    val views: FragmentPromoCodesBinding by viewBinding(FragmentPromoCodesBinding::bind)

    /**
     * Assigned in onViewCreated, so a presenter callback arriving before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PagingDelegationAdapter

    lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun setLoadingState(state: LoadingState?) {
        adapter.setLoadingState(state)
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    override fun showEmpty() {
        // The "empty" key must match the one registered with addState in onViewCreated.
        viewStateSwitcher.showState("empty")
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showPromoCodes(promoCodes: PagedList<Any>) {
        adapter.submitList(promoCodes)
    }

    /**
     * Returns null while the fragment has no view.
     */
    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    /**
     * Does nothing when the host activity is not an AppCompatActivity.
     */
    override fun initToolbar() {
        val toolbar = getToolbar()
        (activity as? AppCompatActivity)
            ?.let { appCompatActivity ->
                appCompatActivity.setSupportActionBar(toolbar)
                appCompatActivity.supportActionBar
                    ?.let { supportActionBar ->
                        supportActionBar.r(R.string.promo_codes_title)
                        supportActionBar.n(true)
                        supportActionBar.p(true)
                    }
            }
    }

    override fun onAttach(context: Context) {
        // The component is built only once and kept in the holder, so later instances of this
        // screen reuse it.
        if (!PromotionComponentHolder.isInitialized) {
            PromotionComponentHolder.INSTANCE = DaggerPromotionComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
        }
        val promotionComponent = PromotionComponentHolder.INSTANCE
        promotionComponent.inject(this)
        // The presenter is set before super.onAttach so that it exists before any base-class code
        // runs.
        presenter = promotionComponent.promoCodesComponent().presenter()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Called on both hide and show; the presenter receives no flag and must work out
        // visibility itself.
        presenter.onScreenVisibilityChanged()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list's refresh layout becomes the content view of the switcher.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.srlPromoCodes)
        viewStateSwitcher.addState(views.srlEmptyPromoCodes, "empty")

        // The delegate reports only a position. The item is read back from the adapter field's
        // current list and opened as a bottom sheet through the parent's root router. The field is
        // assigned below, before any click can arrive.
        val promoCodeDelegate = PromoCodeAdapterDelegate(requireContext()) { position: Int ->
            val promoCode = adapter.currentList?.get(position) as PromoCode
            val fragment = PromoCodeDetailsFragment.newInstance(
                promoCode = promoCode,
                isBottomSheet = true
            )
            (parentFragment as RouterProvider).root().dispatch(
                ForwardCommand2(fragment.route(), false)
            )
        }
        // This local shadows the field; the assignment below exposes it to presenter callbacks and
        // the click lambda.
        val adapter = PagingDelegationAdapter(requireContext())
        // The retry action in the loading row is routed through PromoCodesRetryListener built on
        // this fragment.
        adapter.loadingStateDelegate.retryListener = PromoCodesRetryListener(this)
        this.adapter = adapter
        adapter.delegatesManager.addDelegate(promoCodeDelegate)

        views.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The `!!` throws if the divider drawable cannot be loaded.
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_rv_promo_codes
                )!!
            )
        }
            .let {
                views.recyclerView.addItemDecoration(it)
            }
        with(views.recyclerView) {
            setHasFixedSize(true)
            setAdapter(adapter)
        }

        // A single bound reference is shared so that pulling either layout triggers the same
        // presenter call.
        val refreshListener = presenter::onSwipeRefreshPulled
        val colorSurface = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.colorSurface, colorSurface, true)
        // Each array holds one color, the theme's surface color, which is drawn on a
        // primary-colored background below.
        val schemeColors = intArrayOf(
            colorSurface.data,
        )
        val emptySchemeColors = intArrayOf(
            colorSurface.data,
        )
        views.srlPromoCodes.apply {
            setColorSchemeColors(*schemeColors)
            setProgressBackgroundColorSchemeColor(
                TypedValue()
                    .also { requireContext().theme.resolveAttribute(R.attr.colorPrimary, it, true) }
                    .data
            )
            setOnRefreshListener(refreshListener)
        }
        views.srlEmptyPromoCodes.apply {
            setColorSchemeColors(*emptySchemeColors)
            setProgressBackgroundColorSchemeColor(
                TypedValue()
                    .also { requireContext().theme.resolveAttribute(R.attr.colorPrimary, it, true) }
                    .data
            )
            setOnRefreshListener(refreshListener)
        }

        // repeated clicks within 500 ms are ignored
        var lastClickTime = 0L
        requireView().requireViewById<View>(R.id.createPromoCode)
            .setOnClickListener {
                // Example: a click at 10000 ms sets lastClickTime to 10500, so a click at 10300 is
                // ignored and one at 10600 goes through. The counter starts again whenever the
                // view is recreated.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime > lastClickTime) {
                    lastClickTime = elapsedRealtime + 500L
                    presenter.onCreatePromoCodeClicked()
                }
            }

        // Started last because its callbacks use the adapter and switcher set up above.
        presenter.start()
    }

    /**
     * Both spinners are cleared, whichever layout was pulled.
     */
    override fun stopRefreshing() {
        with(views) {
            srlPromoCodes.isRefreshing = false
            srlEmptyPromoCodes.isRefreshing = false
        }
    }

    override fun openPromotions() {
        // The promotions fragment comes from a navigator looked up in the service locator and is
        // pushed through the same root router as the details screen.
        val fragment = ServiceLocator.instance.get(PromotionNavigator::class.java).createPromotionsFragment(false)
        (parentFragment as RouterProvider).root().dispatch(ForwardCommand2(fragment.route(), false))
    }

    companion object
}
