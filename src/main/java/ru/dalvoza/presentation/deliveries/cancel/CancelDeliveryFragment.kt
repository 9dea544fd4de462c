/*
 * Hosts the cancel-delivery screen: it builds its presenter on attach, shows a selectable list of
 * cancel reasons and submits the chosen reason with the typed comment. The presenter calls back
 * through the view methods to switch between loading, content and error states, and to leave the
 * screen on success. The state switcher, the adapter and its ItemChangeNotifier are all created in
 * onViewCreated before the presenter starts, because loading and showing the reasons use them.
 */
package ru.dalvoza.presentation.deliveries.cancel

import android.content.Context
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.AppComponent as EmployeeGraph
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import model.CancelReason
import app.navigation.BackToTagCommand
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.feature_courier_delivery.R
import ru.dalvoza.feature_courier_delivery.databinding.FragmentCancelDeliveryBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ItemChangeNotifier
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import app.delivery3.CancelDeliveryUseCase
import usecase.GetCancelDeliveryReasonsUseCase

class CancelDeliveryFragment : ToolbarFragment<CancelDeliveryActions>(R.layout.fragment_cancel_delivery), CancelDeliveryView {

    val views: FragmentCancelDeliveryBinding by viewBinding(FragmentCancelDeliveryBinding::bind)

    companion object {}

    override val toolbar: Toolbar?
        get() = view?.findViewById<Toolbar>(R.id.ivToolbar)

    override fun navigateToSuccess() {
        // Leaves the screen through the router once the cancel request has completed.
        findRouter().dispatch(BackToTagCommand())
    }

    private lateinit var adapter: DelegationAdapter

    lateinit var selectManager: ItemChangeNotifier

    override fun showReasons(reasons: List<CancelReason>) {
        // Keeps the previous selection across reloads by matching on id. If nothing was selected,
        // or the new list has no reason with that id, null is passed instead.
        selectManager.updateCurrentItem(reasons.firstOrNull { it.id == (selectManager.currentItem as? CancelReason)?.id })
        adapter.setItems(reasons)
    }

    private lateinit var viewStateSwitcher: ViewStateSwitcher

    override fun initToolbar() {
        val toolbar: Toolbar? = toolbar

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setTitle(R.string.title_cancel_delivery)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(this@CancelDeliveryFragment.getTintedDrawable(R.drawable.ic_arrow_back, ColorSource.AttrColor(R.attr.colorOnSurface)))
            }
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }
    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }
    override fun showContent() {
        viewStateSwitcher.showContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val graph = EmployeeGraph.INSTANCE
        // The presenter is built here, before onViewCreated, so it already exists when
        // setDeliveryId and start are called. It receives this fragment as its view.
        presenter = CancelDeliveryPresenter(
            rxSchedulers = graph.schedulers(),
            getCancelDeliveryReasons = GetCancelDeliveryReasonsUseCase(graph.getDeliveryDataSource()),
            cancelDelivery = CancelDeliveryUseCase(graph.getDeliveryDataSource()),
        ).also { it.view = this }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)
        // Tapping the toolbar title reloads the reasons. The throttle time lives in a new LongRef
        // owned only by this listener.
        requireView().requireViewById<View>(R.id.ivToolbarTitle).setOnClickListener(ThrottledClickListener(Ref.LongRef(), this))
        views.tvConfirm.setOnDebouncedClickListener {
            // If no reason is selected, the labelled return ends the click handler before the
            // presenter is called.
            presenter.cancelProduct(
                reason = selectManager.currentItem?.let { it as? CancelReason } ?: return@setOnDebouncedClickListener,
                comment = views.etComment.text.toString(),
            )
        }
        // The list is set up before start, because start calls showLoading at once and later calls
        // showReasons, which needs the adapter and selectManager.
        setupRecyclerView()
        // The screen requires the delivery_id argument. Without it, it fails with a
        // RuntimeException instead of starting.
        presenter.setDeliveryId(arguments?.getString("delivery_id") ?: throw RuntimeException("Order id required!"))
        presenter.start()
    }

    private fun setupRecyclerView() {
        val context = requireContext()

        views.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DelegationAdapter().also {
                // This assigns the fragment's own field. Inside apply, a bare adapter would refer
                // to the RecyclerView's property.
                this@CancelDeliveryFragment.adapter = it

                selectManager = ItemChangeNotifier(it)
                // Selecting any reason enables the confirm button. The selected position is
                // ignored.
                val cancelReasonDelegate = CancelReasonAdapter(context, selectManager, { selectedPosition: Int ->
                    views.tvConfirm.isEnabled = true
                })
                it.delegatesManager.addDelegate(cancelReasonDelegate)
            }
        }
    }

}
