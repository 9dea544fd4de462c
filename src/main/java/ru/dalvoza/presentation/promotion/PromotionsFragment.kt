/*
 * Shows a paged list of promotions and is the PromotionsView that its presenter drives. onAttach
 * builds the presenter from the promotion component holder, creating and caching that holder the
 * first time. onViewCreated sets up the state switcher and the paging adapter with its one row
 * delegate, then starts the presenter. The presenter's calls switch between loading, content,
 * empty and error, feed pages to the adapter and open a tapped promotion through the router. Tab
 * mode comes from the is_selection_mode argument; it sets up the toolbar and is also handed to the
 * presenter.
 */
package ru.dalvoza.presentation.promotion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.delivery2.PromotionData
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import app.promotion.ProductSliderUseCase
import app.promotion2.PromotionComponentHolder
import app.promotion2.PromotionComponentHolderStatic
import com.bumptech.glide.Glide
import org.threeten.bp.format.DateTimeFormatter
import locator.ServiceLocator
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.feature_promotion.R
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.navigation.deep.routeSource
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter
import ru.dalvoza.util.FragmentViewVisibilityAwareSubscriptionImpl

/**
 * The promotions list; a tap opens the promotion's details. Shown as a tab (argument
 * "is_selection_mode" true) the toolbar has no back arrow.
 */
class PromotionsFragment : ToolbarFragment<PromotionsPresenter>(R.layout.pw_fragment_promotions), PromotionsView {

    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var adapter: PagingDelegationAdapter
    /**
     * Formats a date as the day and the full month name in the default locale, for example 5
     * March.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /**
     * False when there are no arguments, so a fragment made without newInstance gets the back
     * arrow.
     */
    private val isSelectionMode: Boolean
        get() = arguments?.getBoolean(ARG_SELECTION_MODE) ?: false

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun initToolbar() {
        val toolbar = toolbar ?: return
        toolbar.setTitle(R.string.pw_promotions_title)
        // Outside tab mode, the arrow leaves the screen through the router's ExitCommand.
        if (!isSelectionMode) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { findRouter().dispatch(ExitCommand) }
        }
    }

    override fun onAttach(context: Context) {
        // Reuses the static holder, building it once from the app modules while it is still null.
        val holder = PromotionComponentHolderStatic.instance
            ?: PromotionComponentHolder(app.layout.AppModule(), core.AppComponent.INSTANCE, app.di.AppComponent.INSTANCE)
                .also { PromotionComponentHolderStatic.instance = it }
        // The presenter is created before super.onAttach, with the tab flag and the route source.
        presenter = PromotionsPresenter(
            holder.rxSchedulers.get(),
            ProductSliderUseCase(holder.apiProvider.get()),
            SubscribeAuthUseCase(holder.authProvider.get()),
            FragmentViewVisibilityAwareSubscriptionImpl(this),
            routeSource,
            isSelectionMode,
        )
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.rvPromotions)
        // The retry action of the error state reloads through the presenter.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(list) { presenter.refresh() }
        // Adds the empty text view as a named state, which showEmpty switches to.
        viewStateSwitcher.addState(view.requireViewById(R.id.tvEmpty), STATE_EMPTY)
        adapter = PagingDelegationAdapter(requireContext())
        adapter.delegatesManager.addDelegate(PromotionDelegate())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The presenter starts only after the adapter and switcher exist, since its first calls go
        // to them.
        presenter.start()
    }

    override fun showLoading() = viewStateSwitcher.showLoading()

    override fun showContent() = viewStateSwitcher.showContent()

    override fun showEmpty() = viewStateSwitcher.showState(STATE_EMPTY)

    override fun showError(throwable: Throwable) = viewStateSwitcher.showError(throwable)

    override fun showPromotions(promotions: PagedList<Any>) = adapter.submitList(promotions)

    override fun setLoadingState(state: LoadingState?) = adapter.setLoadingState(state)

    /**
     * Gets the details fragment from the service locator's PromotionNavigator and forwards to it.
     */
    override fun openPromotion(promotionId: String) {
        val fragment = ServiceLocator.instance.get(PromotionNavigator::class.java).createPromotionFragment(promotionId)
        findRouter().dispatch(ForwardCommand2(fragment.route(), false))
    }

    /** A promotion row: image, name and dates. */
    private inner class PromotionDelegate : AdapterDelegate<List<Any?>>() {
        /**
         * getOrNull keeps positions past the end of the list from throwing, so this delegate does
         * not claim them.
         */
        override fun isForPosition(position: Int, items: Any): Boolean =
            (items as List<*>).getOrNull(position) is PromotionData

        override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pw_item_promotion, parent as ViewGroup, false)
            ) {}

        override fun onBind(items: List<Any?>, position: Int, vh: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // The cast holds for the positions that isForPosition accepted.
            val promotion = items[position] as PromotionData
            val view = vh.itemView
            view.requireViewById<TextView>(R.id.tvName).text = promotion.name
            view.requireViewById<TextView>(R.id.tvDates).apply {
                // Each date is optional. With both, the text reads like 5 March — 31 March; with
                // one, it is just that date; with neither, the line is hidden.
                val since = promotion.startDate?.format(dateFormatter)
                val until = promotion.endDate?.format(dateFormatter)
                text = listOfNotNull(since, until).joinToString(" — ")
                isVisible = since != null || until != null
            }
            val image = view.requireViewById<ImageView>(R.id.ivPromotion)
            // Only the first image is shown; when there is none, the view is hidden and Glide is
            // not called.
            val url = promotion.images.firstOrNull()?.url
            image.isVisible = url != null
            if (url != null) Glide.with(this@PromotionsFragment).load(url).into(image)
            // A tap goes through the presenter, which calls back openPromotion with the
            // promotion's id.
            view.setOnClickListener { presenter.onPromotionClicked(promotion) }
        }
    }

    companion object {
        private const val ARG_SELECTION_MODE = "is_selection_mode"
        private const val STATE_EMPTY = "empty"

        fun newInstance(isSelectionMode: Boolean): PromotionsFragment =
            PromotionsFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_SELECTION_MODE, isSelectionMode) }
            }
    }
}
