package ru.dalvoza.retail.presentation.tasks.barcodes

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import decoration.DividerDecoration
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentBarcodesBinding
import ru.dalvoza.retail.presentation.di.BarcodesScreenComponent
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItemDelegate
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

/**
 * Fragment responsible for displaying the list of barcodes passed in its arguments.
 */
class BarcodesFragment : ToolbarFragment<BarcodesPresenter>(R.layout.fragment_barcodes), BarcodesView {

    /**
     * The binding is built from requireView(), so views must only be read while the fragment has a
     * view.
     */
    val views: FragmentBarcodesBinding by viewBinding(FragmentBarcodesBinding::bind)

    companion object {}

    // UI Logic for Loading/Error states
    lateinit var viewStateSwitcher: ViewStateSwitcher

    // UI Logic for the RecyclerView list
    lateinit var adapter: DelegationAdapter

    /**
     * Initializes the activity components and Dependency Injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject Dependencies for Barcodes
        presenter = BarcodesScreenComponent.instance.presenter().also { it.view = this }
    }

    /**
     * Sets up the views, buttons, and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The switcher must exist before presenter.start() below, since the loading and error
        // callbacks use it.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.barcodesList)

        // Initialize list adapter and layout manager
        val context = requireContext()
        adapter = DelegationAdapter().apply {
            // The empty lambda means tapping a barcode item does nothing on this screen.
            delegatesManager.addDelegate(BarcodeItemDelegate(context, TaskFormatter()) { })
        }

        views.barcodesList.apply {
            layoutManager = LinearLayoutManager(context)
            // No divider below the last item.
            addItemDecoration(DividerDecoration(context) { position -> position < this@BarcodesFragment.adapter.itemCount - 1 }.apply {
                // The !! throws if the divider drawable cannot be resolved.
                drawable = ContextCompat.getDrawable(context, R.drawable.dynamic_component)!!
            })

            // The qualifier is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@BarcodesFragment.adapter
        }

        // Start Presentation Logic (Load data)
        presenter.barcodes = arguments?.getParcelableArrayList<BarcodeItem>("barcodes") ?: emptyList()
        // Barcodes are set before start(); a missing "barcodes" argument gives an empty list,
        // never null.
        presenter.start()
    }

    /**
     * Displays the list of barcodes in the RecyclerView.
     */
    override fun showBarcodes(barcodes: List<BarcodeItem>) {
        adapter.setItems(barcodes)
    }

    override fun showError(throwable: Throwable): Unit = viewStateSwitcher.showError(throwable)

    override fun showLoading(): Unit = viewStateSwitcher.showLoading()

    /**
     * Hiding the loader is done by switching to the content state.
     */
    override fun hideLoading(): Unit = viewStateSwitcher.showContent()

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.main_toolbar)

    /**
     * Initializes the toolbar.
     *
     * Sets the toolbar as the support action bar of the activity and configures it.
     * Nothing happens if the activity is not an AppCompatActivity.
     */
    override fun initToolbar() {
        // This is null when the view is not created, and it is passed to setSupportActionBar as
        // is.
        val toolbar = toolbar

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setTitle(R.string.toolbar_barcodes)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

}
