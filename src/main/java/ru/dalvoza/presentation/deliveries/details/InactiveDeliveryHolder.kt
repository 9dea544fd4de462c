/*
 * Builds the inactive delivery screen inside a container: it inflates the layout, then wires two
 * vertical product lists, each with its own adapter and divider decoration. Both adapters render
 * items with the same kind of product delegate, built from the glide manager and formatter. The
 * presenter and title callback are only stored here.
 */
package ru.dalvoza.presentation.deliveries.details

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import binding.DeliveryDetailsViews
import com.bumptech.glide.RequestManager
import decoration.DividerDecoration
import ru.dalvoza.R
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.deliveries.pass.ProductDelegate

class InactiveDeliveryHolder(
    val container: FrameLayout,
    val viewFormatter: ViewFormatter,
    val presenter: DeliveryDetailsPresenter2,
    glide: RequestManager,
    val setActionBarTitle: (String?) -> Unit,
) {
    /**
     * Bound lazily, so the first access must come after inflation in init has added the layout's
     * children to the container.
     */
    val views: DeliveryDetailsViews by lazy { DeliveryDetailsViews.bind(container) }

    internal val passAdapter: DelegationAdapter
    internal val cancelledAdapter: DelegationAdapter

    init {
        LayoutInflater.from(container.context).inflate(R.layout.fragment_order_details, container)
        views.passRecycler.layoutManager = LinearLayoutManager(container.context)
        // With 3 items the predicate holds for positions 0 and 1 only; it reads passAdapter each
        // time it is called, not when built.
        views.passRecycler.addItemDecoration(
            // dividers only between items, not after the last one
            DividerDecoration(container.context) { position -> position < passAdapter.itemCount - 1 }.apply {
                // The !! throws if the divider drawable cannot be loaded.
                drawable = ContextCompat.getDrawable(container.context, R.drawable.divider)!!
            }
        )
        passAdapter = DelegationAdapter().apply {
            delegatesManager.addDelegate(ProductDelegate(container.context, glide, viewFormatter))
        }
        views.passRecycler.adapter = passAdapter

        views.cancelledRecycler.layoutManager = LinearLayoutManager(container.context)
        views.cancelledRecycler.addItemDecoration(
            DividerDecoration(container.context) { position -> position < cancelledAdapter.itemCount - 1 }.apply {
                drawable = ContextCompat.getDrawable(container.context, R.drawable.divider)!!
            }
        )
        cancelledAdapter = DelegationAdapter().apply {
            delegatesManager.addDelegate(ProductDelegate(container.context, glide, viewFormatter))
        }
        views.cancelledRecycler.adapter = cancelledAdapter
    }
}
