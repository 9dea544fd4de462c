/*
 * Shows filter groups in a list, lets the user pick segment values for one group at a time in a
 * bottom-sheet selection dialog, and keeps the set of selected segment ids in sync between this
 * fragment, the FilterMenuAdapter delegate and the presenter. Dependencies are injected in
 * onAttach. onViewCreated then seeds the selection from the "segments" argument, wires the list,
 * the buttons and the in-stock row, copies three string arguments into the presenter and starts
 * it. The presenter reports back through FilterLoadView with groups, a product count, loading and
 * errors. Dialog results arrive in onActivityResult under request code 100, and the merged
 * selection reloads filters only when it differs from the previous one.
 */
package ru.dalvoza.presentation.catalog.product.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import core.CoreComponent
import declension.getItemDeclension
import decoration.DividerDecoration
import di.DaggerFiltersComponent
import di.FiltersComponentHolder
import app.di2.DomainComponent
import app.catalog2.CatalogSegment as ValueFilter
import kotlin.jvm.internal.Ref.LongRef
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.delivery2.AttributeGroup as FilterView
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.feature_catalog.R
import ru.dalvoza.feature_catalog.databinding.FragmentFiltersBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource.AttrColor
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import services.ServiceLocator

/**
 * Implements FilterLoadView so the presenter can push filter groups, the product count and loading
 * or error states into this screen.
 */
class FiltersFragment : ToolbarFragment<FiltersView>(R.layout.fragment_filters), FilterLoadView {

    companion object {
        /**
         * Argument keys read in onViewCreated; a missing value reaches the presenter as an empty
         * string through orEmpty.
         */
        const val ARGUMENT_TITLE: String = "promotion_Id"
        const val ARGUMENT_SORT_ORDER: String = "category_id"
        const val ARGUMENT_SEARCH_QUERY: String = "search_query"
        /**
         * The selection dialog is shown under this same tag in onItemClick, which lets
         * onActivityCreated find and dismiss it after recreation.
         */
        private const val SELECT_FILTER_TAG: String = "select_filter"

        val cashPaymentResultWrapper = FragmentResultWrapper<FilterResult>("cash_payment_result")
    }

    /**
     * ServiceDelegate keeps no cache, so every read of this property asks ServiceLocator again.
     */
    private val featureConfig: CatalogFeatureConfig by ServiceDelegate<FiltersFragment, CatalogFeatureConfig>()

    /**
     * Assigned in onViewCreated; showError, showLoading or hideLoading called before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private val views by viewBinding(FragmentFiltersBinding::bind)

    /**
     * Created in onViewCreated and given each new selection so its rows can draw their checked
     * state.
     */
    lateinit var filterMenuDelegate: FilterMenuAdapter

    val delegationAdapter = DelegationAdapter()

    // Named apart on the JVM from setSelectedSegments below, which also tells the presenter.
    @set:JvmName("assignSelectedSegments")
    var selectedSegments: Set<String> = emptySet()

    override fun showFilters(filters: List<FilterView>) {
        // onItemClick later casts delegationAdapter.items[position] to FilterView, so the
        // positions it receives index into this list.
        delegationAdapter.setItems(filters)
    }

    /**
     * Looked up from the current view on each access, so it is null before the view exists and
     * after it is destroyed.
     */
    override val toolbar: Toolbar? get() {
        return view?.findViewById(R.id.toolbar)
    }

    override fun initToolbar() {
        val toolbar = toolbar
        val appCompatActivity = activity as? AppCompatActivity
        // If the host is not an AppCompatActivity, no action bar is set up at all.
        appCompatActivity?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setTitle(R.string.product_filters)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        resId = R.drawable.ic_close_24px,
                        color = AttrColor(R.attr.colorOnSurface)
                    )
                )
            }
        }
    }

    fun setSelectedSegments(segments: Set<String>) {
        // The presenter is told first, so while showSegments runs the selectedSegments field still
        // holds the previous set.
        presenter.showSegments(segments)
        this.selectedSegments = segments
    }

    fun setClearButtonVisible(visible: Boolean) {
        if (visible) {
            views.btnClearFilters.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            views.btnClearFilters.visibility = View.GONE
        }
    }

    override fun showCount(count: Int) {
        // A count of zero disables the button and shows fixed text; for a count of 5 the plural
        // form for 5 is chosen and 5 is also passed as the format argument.
        if (count == 0) {
            views.tvShowProducts.isEnabled = false
            views.tvShowProducts.setText(R.string.filters_show_empty_products)
        } else {
            views.tvShowProducts.isEnabled = true
            views.tvShowProducts.text = getString(
                R.string.filters_show_products,
                getItemDeclension(this, R.plurals.product, count, count)
            )
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.setErrorState(throwable = throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.setLoadingState()
    }

    override fun hideLoading() {
        viewStateSwitcher.setContentState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first creation there is no leftover dialog; only a recreated fragment dismisses one
        // restored by the fragment manager, so the user reopens it.
        if (savedInstanceState == null) {
            return
        }
        (parentFragmentManager.findFragmentByTag(SELECT_FILTER_TAG) as? DialogFragment)?.dismiss()
    }

    private class ServiceDelegate<T, V> : ReadOnlyProperty<T, V> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: T, property: KProperty<*>): V {
            // Ignores thisRef and the property and always returns catalogScreens from the
            // CatalogNavigator held by ServiceLocator, cast to V without a check.
            return ServiceLocator.get(CatalogNavigator::class.java).catalogScreens as V
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one given to setTargetFragment in onItemClick; other codes and
        // non-OK results leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // A dialog closed by any control other than OK, such as cancel, changes nothing.
            if (AlertBottomSheetFragment.extractControlResult(data) != AlertBottomSheetFragment.ControlResult.OK) {
                return
            }

            data?.getParcelableArrayListExtra<AlertBottomSheetFragment.Item<*>>("ru.dalvoza.presentation.extra.SELECTION_ITEMS_RESULT")?.let { items ->
                val segments = data?.getStringArrayListExtra("segments")
                if (segments != null) {
                    // Example: selection {a, x}, this group offers a and b, the dialog carried
                    // {x}, the user checks b only; the result is {b} plus {x}, so a is dropped.
                    val checkedItems = items.map { (it.data as ValueFilter).segmentId }
                    // Captured before setSelectedSegments overwrites the field, for the change
                    // test below.
                    val previousSegments = selectedSegments
                    setSelectedSegments((checkedItems + segments).toSet())

                    filterMenuDelegate.selectedSegments = selectedSegments
                    // Redraws every row, not just the edited group, since the checked state lives
                    // in filterMenuDelegate.
                    delegationAdapter.notifyDataSetChanged()
                    setClearButtonVisible(selectedSegments.isNotEmpty())

                    // When both the old and new selections are empty there is nothing to reload.
                    if (selectedSegments.isNotEmpty() || previousSegments.isNotEmpty()) {
                        // Equal sizes with every new element present in the old set means the sets
                        // are equal, e.g. {b, x} and {x, b}, so no reload is made.
                        if (selectedSegments.size == previousSegments.size && selectedSegments.all {
                                previousSegments.contains(it)
                            }
                        ) return
                        presenter.getFilters()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // The component is built once per process and reused by later fragment instances;
        // injection happens before super.onAttach.
        if (!FiltersComponentHolder.isInitialized) {
            FiltersComponentHolder.INSTANCE = DaggerFiltersComponent.builder()
                .coreComponent(CoreComponent.INSTANCE)
                .domainComponent(DomainComponent.INSTANCE)
                .build()
        }
        FiltersComponentHolder.INSTANCE.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before presenter.start, so the presenter already holds the initial selection when
        // it loads; a missing argument gives an empty set.
        setSelectedSegments(arguments?.getStringArrayList("segments")?.toSet() ?: emptySet())
        viewStateSwitcher = ViewStateSwitcherFactory.createViewStateSwitcher(views.vgFiltersContainer)
        val context = requireContext()
        val filterMenuCallback = object : FilterMenuAdapter.FilterMenuCallback {
            override fun onSegmentsChanged(segments: Set<String>) {
                // Removes the given segments, e.g. {a, b, c} minus {b} gives {a, c}, then reloads
                // filters without comparing to the old set.
                setSelectedSegments(selectedSegments - segments)
                filterMenuDelegate.selectedSegments = selectedSegments
                delegationAdapter.notifyItemRangeChanged(0, delegationAdapter.itemCount)
                setClearButtonVisible(selectedSegments.isNotEmpty())
                presenter.getFilters()
            }

            override fun onItemClick(position: Int) {
                runWhenResumed {
                    val filterView = delegationAdapter.items[position] as FilterView
                    val items = filterView.values.map {
                        AlertBottomSheetFragment.Item(it.icon, it.title, it)
                    }
                    // Values whose segmentId is already selected open pre-checked.
                    val selectedItems = items.filter {
                        selectedSegments.contains(it.data?.segmentId)
                    }
                    val dialog = AlertBottomSheetFragment()
                    AlertBottomSheetFragment.setParams(
                        dialog,
                        items,
                        selectedItems,
                        false
                    )
                    // The left button confirms and the right one cancels; only confirmation yields
                    // ControlResult.OK in onActivityResult.
                    AlertBottomSheetFragment.setLeftButtonText(dialog, getString(R.string.apply))
                    AlertBottomSheetFragment.setRightButtonText(dialog, getString(R.string.cancel))
                    dialog.setTargetFragment(this@FiltersFragment, 100)
                    // Passes back the segments that are not among the values offered in the dialog
                    AlertBottomSheetFragment.withData(dialog) {
                        val newSelectedSegments = selectedSegments.filterTo(ArrayList()) { segment ->
                            selectedItems.none { segment == it.data?.segmentId }
                        }
                        putStringArrayList("segments", newSelectedSegments)
                    }
                    // showNow commits at once, under the same tag that onActivityCreated searches
                    // for.
                    dialog.showNow(parentFragmentManager, "select_filter")
                }
            }
        }
        views.rvFilters.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Draws a divider under every row except the last.
        views.rvFilters.addItemDecoration(DividerDecoration(context, canDraw = { position ->
            position != delegationAdapter.itemCount - 1
        }).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.separator_menu)!!)
        })
        filterMenuDelegate = FilterMenuAdapter(context, filterMenuCallback)
        filterMenuDelegate.selectedSegments = selectedSegments
        delegationAdapter.delegatesManager
            .addDelegate(
                filterMenuDelegate
            )
        views.rvFilters.adapter = delegationAdapter
        requireView().findViewById<View>(R.id.apply)!!.setOnClickListener(ApplyClickListener(LongRef(), this))
        views.tvShowProducts.setOnClickListener(ShowProductsClickListener(LongRef(), this))
        views.btnClearFilters.setOnClickListener(ClearClickListener(LongRef(), this))
        run {
            views.tvAvailableInShop.text = getString(R.string.product_filter_show_in_stock)
            views.tvAvailableInShop.setOnClickListener(FilterClickListener(this@FiltersFragment, 0))

            val ctx = requireContext()
            val drawable = StateListDrawable()
            // The selected state shows a filled check tinted with colorPrimary, the unselected
            // state an outline check tinted with colorControlNormal.
            drawable.addState(
                intArrayOf(android.R.attr.state_selected),
                ctx.getTintedDrawable(R.drawable.ic_check_circle_24px, AttrColor(R.attr.colorPrimary))
            )
            drawable.addState(
                intArrayOf(-android.R.attr.state_selected),
                ctx.getTintedDrawable(R.drawable.ic_round_check_circle_outline_24px, AttrColor(R.attr.colorControlNormal))
            )
            views.tvAvailableInShop.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            // The row is fully configured but starts hidden.
            views.tvAvailableInShop.visibility = View.GONE
        }
        // All three values must be set before presenter.start, which uses them for the first load.
        presenter.sortOrder = arguments?.getString(ARGUMENT_SORT_ORDER).orEmpty()
        presenter.title = arguments?.getString(ARGUMENT_TITLE).orEmpty()
        presenter.searchText = arguments?.getString(ARGUMENT_SEARCH_QUERY).orEmpty()
        presenter.start()
        // The initial selection from the arguments decides whether the clear button shows at
        // first.
        setClearButtonVisible(selectedSegments.isNotEmpty())
    }
}
