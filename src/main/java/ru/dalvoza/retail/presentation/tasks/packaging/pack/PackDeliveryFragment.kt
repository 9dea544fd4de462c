/*
 * Shows one delivery's products in a RecyclerView through a DelegationAdapter and forwards every
 * user action (toolbar and system back, editor Done or Enter, button taps, dialog buttons) to the
 * presenter. The presenter drives the screen back through the PackDeliveryView methods. It is
 * created in onAttach and started in onViewCreated, which also opens the product scanner. At most
 * one dialog is tracked at a time: a new dialog dismisses the old one, and the tracked dialog is
 * dismissed when the view is destroyed. Several view methods only rebind the list or reuse
 * showMessage and showItems.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.content.Context
import android.os.Bundle
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ExitCommand
import app.packaging.CollectedProductView
import app.packaging.ProblemReport
import app.packaging.ProductCollectionRequest
import com.bumptech.glide.Glide
import message.DeliveryMessage
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract.Presenter.ScannerType
import ru.dalvoza.retail.presentation.tasks.packaging.pack.PackDeliveryContract.Presenter.ScreenMode

/**
 * Packing of one delivery (argument "delivery_id"): its products with how many units are collected,
 * a code field (typed, or filled by the device's hardware scanner) that takes product, case and
 * package codes, and the buttons to scan cases, start over, skip the delivery and pack it.
 */
class PackDeliveryFragment : ToolbarFragment<PackDeliveryContract.Presenter>(R.layout.pw_fragment_pack_delivery), PackDeliveryView {

    /** What the screen hands the presenter factory (app.factory.PackDeliveryPresenterFactory) besides the delivery's arguments; the presenter calls nothing on it. */
    interface DeliveryPresenterFactory

    /**
     * Filled by showItems through setItems; single rows are redrawn by updateItem and the whole
     * list by refreshList.
     */
    val adapter = DelegationAdapter()
    /**
     * Set in onViewCreated; showItems, showEmptyState, showError and showLoading throw
     * UninitializedPropertyAccessException if called before then.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * The one dialog on screen, kept so showDialog, hideDialog and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Null before the view is created and after it is destroyed; callers then skip toolbar work
     * through the safe calls.
     */
    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbar)

    override fun initToolbar() {
        // Without a view there is no toolbar to set up.
        val toolbar = toolbar ?: return
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { presenter.onBackClick() }
    }

    override fun onAttach(context: Context) {
        // A missing "delivery_id" gives an empty delivery id through orEmpty; requireArguments
        // throws when the fragment has no arguments at all.
        presenter = packDeliveryPresenterFactory(context).createPresenter(
            object : DeliveryPresenterFactory {},
            PackDeliveryContract.Presenter.Args(requireArguments().getString(ARG_DELIVERY_ID).orEmpty()),
        )
        super.onAttach(context)
    }

    /** System back goes through the presenter (exit warning, release) while this screen is shown. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = presenter.onBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback only handles back while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment hidden by a show/hide transaction stops taking system back presses and gets
        // them again when shown.
        backCallback.isEnabled = !hidden
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.rvItems)
        // The switcher's retry reloads the delivery with force, even if one is already loaded.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(list) { presenter.refresh(true) }
        // The empty text is registered under STATE_EMPTY, the key showEmptyState switches to.
        viewStateSwitcher.addState(view.requireViewById(R.id.tvEmpty), STATE_EMPTY)
        adapter.delegatesManager.addDelegate(ProductDelegate(requireContext(), Glide.with(this), PackProductDelegate(this)))
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        val codeField = view.requireViewById<EditText>(R.id.etCode)
        // Returns whether the action was taken, so the field consumes only Done or Enter; Enter
        // counts on key release only, so one press submits once rather than on both down and up.
        codeField.setOnEditorActionListener { field, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            if (done) presenter.onBarcodeInput(field.text.toString())
            done
        }
        // Sends the field's text the same way Enter does; the presenter clears the field through
        // resetScanner only when it accepts a non-empty code for a loaded delivery.
        view.requireViewById<View>(R.id.btnAddCode).setOnClickListener { presenter.onBarcodeInput(codeField.text.toString()) }
        view.requireViewById<View>(R.id.btnScanCase).setOnClickListener { presenter.openScanner(ScannerType.CASE) }
        view.requireViewById<View>(R.id.btnScanPackage).setOnClickListener { presenter.openScanner(ScannerType.PACKAGE) }
        view.requireViewById<View>(R.id.btnReset).setOnClickListener { presenter.reset() }
        view.requireViewById<View>(R.id.btnSkip).setOnClickListener { presenter.skip() }
        view.requireViewById<View>(R.id.btnFinish).setOnClickListener { presenter.finish() }
        // start loads the delivery with force; the product scanner hint is shown while it loads,
        // and the presenter ignores codes until the delivery is there.
        presenter.start()
        presenter.openScanner(ScannerType.PRODUCT)
    }

    override fun onDestroyView() {
        // Dismissed here so no dialog outlives the view whose buttons call the presenter.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun showMessage(title: String, message: String) {
        showDialog(AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(R.string.common_ok, null))
    }

    /**
     * Writes the same counter that showCounts fills with the checked and total counts.
     */
    override fun showItemCount(count: Int) {
        requireView().requireViewById<TextView>(R.id.tvCounts).text = count.toString()
    }

    /**
     * Only rebinds the row at position; isChecked and count are not used, and the row's text comes
     * from the items that render sets, which onCode calls right after collecting.
     */
    override fun updateItem(position: Int, isChecked: Boolean, count: Int) = adapter.notifyItemChanged(position)

    override fun hideProgress() {
        requireView().requireViewById<ProgressBar>(R.id.pbLoading).isVisible = false
    }

    /**
     * Only the hint and focus change; the scanned and must-be-scanned code lists are not displayed
     * here.
     */
    override fun showScanner(type: ScannerType, scannedBarcodes: ArrayList<String>, mustBeScannedCodes: List<String>) {
        val hint = when (type) {
            ScannerType.PRODUCT -> R.string.pw_pack_scan_product
            ScannerType.CASE -> R.string.pw_pack_scan_case
            ScannerType.PACKAGE -> R.string.pw_pack_scan_package
        }
        requireView().requireViewById<TextView>(R.id.tvScannerHint).setText(hint)
        // Focus goes to the code field so typed or hardware-scanner input lands in it.
        requireView().requireViewById<EditText>(R.id.etCode).requestFocus()
    }

    override fun resetScanner() {
        requireView().requireViewById<EditText>(R.id.etCode).text.clear()
    }

    /**
     * The message's resource is resolved with this fragment and shown as a short toast.
     */
    override fun showDetails(message: DeliveryMessage.ResourceMessage) = showToast(message.resolve(this))

    override fun showEmptyState() = viewStateSwitcher.showState(STATE_EMPTY)

    override fun setCheckoutEnabled(isEnabled: Boolean) {
        requireView().requireViewById<Button>(R.id.btnFinish).isEnabled = isEnabled
    }

    override fun showConfirmation() {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.pw_pack_confirm)
                .setPositiveButton(R.string.common_ok) { _, _ -> presenter.confirmFinish() }
                .setNegativeButton(R.string.common_cancel, null)
        )
    }

    override fun closeScreen() {
        findRouter().dispatch(ExitCommand)
    }

    /**
     * Shows a generic error with a retry button that runs action; isCollecting does not change the
     * dialog.
     */
    override fun showAction(action: () -> Unit, isCollecting: Boolean) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.error_message_base)
                .setPositiveButton(R.string.pw_pack_retry) { _, _ -> action() }
                .setNegativeButton(R.string.common_cancel, null)
        )
    }

    override fun showError(throwable: Throwable) = viewStateSwitcher.showError(throwable)

    override fun setLoading(isLoading: Boolean) {
        val view = requireView()
        view.requireViewById<ProgressBar>(R.id.pbLoading).isVisible = isLoading
        // The finish button is disabled while loading, so the packing cannot be sent again while a
        // request is running.
        view.requireViewById<View>(R.id.btnFinish).isEnabled = !isLoading
    }

    override fun showLoading() = viewStateSwitcher.showLoading()

    /**
     * The cast makes the call resolve to the Fragment extension hideKeyboard instead of this
     * member, which would otherwise call itself.
     */
    override fun hideKeyboard() {
        (this as androidx.fragment.app.Fragment).hideKeyboard()
    }

    override fun showCounts(total: Int, checked: Int) {
        // The format string receives checked first, then total.
        requireView().requireViewById<TextView>(R.id.tvCounts).text = getString(R.string.pw_pack_counts, checked, total)
    }

    override fun showExitWarning(message: String?, action: PackDeliveryPresenter.AfterExitWarning) {
        showDialog(
            AlertDialog.Builder(requireContext())
                .setMessage(message ?: getString(R.string.pw_pack_exit_warning))
                .setPositiveButton(R.string.common_ok) { _, _ -> presenter.onExitWarningConfirmed(action) }
                .setNegativeButton(R.string.common_cancel, null)
        )
    }

    override fun showProduct(product: CartProduct) {
        // Shows the product's name as the title and its article as the message.
        showMessage(product.product.name, product.product.article)
    }

    override fun showEmpty() = showEmptyState()

    override fun setScanEnabled(isEnabled: Boolean) {
        // A disabled field takes neither typed nor hardware-scanner input.
        requireView().requireViewById<EditText>(R.id.etCode).isEnabled = isEnabled
    }

    override fun showTitle(title: String?) {
        toolbar?.title = title
    }

    override fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun showSuccess() {
        Toast.makeText(requireContext(), R.string.pw_pack_success, Toast.LENGTH_SHORT).show()
    }

    override fun refreshList() = adapter.notifyDataSetChanged()

    override fun showItems(items: List<Any>) {
        viewStateSwitcher.showContent()
        adapter.setItems(items)
    }

    override fun printDocument(adapter: PrintDocumentAdapter, jobName: String) {
        // If no PrintManager service is returned, nothing is printed.
        requireContext().getSystemService(PrintManager::class.java)?.print(jobName, adapter, null)
    }

    /**
     * Saving and checkout share the finish button.
     */
    override fun setSaveEnabled(isEnabled: Boolean) = setCheckoutEnabled(isEnabled)

    override fun showPackages(packCount: Int, requests: List<ProductCollectionRequest>) {
        // Only the case count is shown; requests is not used here.
        requireView().requireViewById<TextView>(R.id.tvCases).text = getString(R.string.pw_pack_cases, packCount)
    }

    override fun setScreenMode(mode: ScreenMode) {
        // The subtitle names the mode: packing for PACKING, collecting for anything else.
        toolbar?.subtitle = getString(
            if (mode == ScreenMode.PACKING) R.string.pw_pack_mode_packing else R.string.pw_pack_mode_collecting
        )
    }

    override fun showHistory(data: DeliveryMessage.ResourceMessage) = showToast(data.resolve(this))

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showCart(items: List<Any>) = showItems(items)

    /**
     * Shows the product's name with the scanned barcode; the other arguments are not used.
     */
    override fun showDeliveryItem(
        barcode: String,
        product: CartProduct,
        requestItem: CollectedProductView,
        pricesForBarcode: ArrayList<*>,
    ) = showMessage(product.product.name, barcode)

    override fun renderProducts(items: List<ProductDelegate.RenderItem>) = showItems(items)

    /**
     * Selection and check changes redraw the whole list from the adapter's current items.
     */
    override fun setItemSelected(item: ProductCollectionRequest, isSelected: Boolean) = refreshList()

    override fun showItemDialog(item: ProductCollectionRequest, problem: ProblemReport) =
        showMessage(item.requested.cartProduct.product.name, problem.comment)

    override fun setItemChecked(item: ProductCollectionRequest, isChecked: Boolean) = refreshList()

    private fun showDialog(builder: AlertDialog.Builder) {
        // Dismissing first keeps a single tracked dialog; the builder's show creates and displays
        // the new one.
        dialog?.dismiss()
        dialog = builder.show()
    }

    companion object {
        /**
         * Must match the key the delivery id is read with in onAttach.
         */
        private const val ARG_DELIVERY_ID = "delivery_id"
        private const val STATE_EMPTY = "empty"
    }
}
