/*
 * The presenter is built by hand in onAttach, before the base class attaches, and is given this
 * view and the item taken from the arguments. The Confirm, Problem and toolbar buttons feed the
 * presenter. The presenter answers through the view methods: confirmBarcodes, updateReport,
 * setItemSelected, showConfirmDialog. Each result is passed on with executeCommand. Reporting a
 * problem is a round trip: openProblem starts the problem screen under RC_PROBLEM, and
 * onActivityResult hands its report to presenter.reportProblem.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.pick

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.delivery2.ProductImage
import app.collecting.IssueReport
import app.di.ComponentHolder
import app.layout.AppModule
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.forResult
import app.navigation.route
import app.shops.LoadShopUseCase
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.internal.Ref
import locator.ServiceLocator
import ru.dalvoza.ProblemRouter
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentTaskBinding
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductFragment
import ru.dalvoza.retail.presentation.tasks.design.BarcodeItem

/**
 * One product of an order being issued: shows the product and its barcodes, lets the employee
 * confirm it by one of its barcodes or report a problem with it. Every step goes back to the
 * order screen at once as an [IssuingPickCommand] (the target fragment's onActivityResult,
 * "extra.RESULT"); the screen stays open until closed.
 *
 * Arguments: "return_item" ([IssuingPickArguments]).
 */
class IssuingOrderPickProductFragment :
    BasePickProductFragment<IssuingOrderPickProductPresenter>(),
    IssuingOrderPickView {

    private val views: FragmentTaskBinding by viewBinding(FragmentTaskBinding::bind)

    /**
     * Resolved through the locator on every access, not cached.
     */
    private val problemRouter: ProblemRouter
        get() = ServiceLocator.resolve(ProblemRouter::class.java)

    override fun onAttach(context: Context) {
        // Fails attach when the app-wide component is missing.
        val component = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        PresenterBinder.bindDummy(this, AppModule())
        // Assigned before super.onAttach, so the presenter already exists when the base onAttach
        // runs.
        presenter = IssuingOrderPickProductPresenter(
            component.schedulers(),
            ArticleCatalogUseCase(component.getCatalogRepository()),
            LoadShopUseCase(component.getEmployeeShopsDataSource())
        ).also { presenter ->
            presenter.view = this
            // A missing argument throws IllegalStateException "Argument return_item required".
            presenter.setItem(
                requireArguments().getParcelable<IssuingPickArguments>(ARG_ITEM)
                    ?: throw IllegalStateException("Argument $ARG_ITEM required")
            )
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.tvFinish.setText(R.string.action_confirm)
        // The Confirm and Problem buttons each get their own LongRef, so the two buttons' click
        // timing is tracked separately.
        views.tvFinish.setOnClickListener(ConfirmClickListener(Ref.LongRef(), this))
        views.tvReject.setText(R.string.issuing_problem_problem)
        views.tvReject.setOnClickListener(ProblemClickListener(Ref.LongRef(), this))
        // Taps on the defect photos are routed to the presenter through this adapter.
        defectDetailsController.photoListener = DefectPhotoClickAdapter(presenter)
    }

    override fun initToolbar() {
        // Does nothing when the host is not an AppCompatActivity or it has no action bar.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar ?: return
        actionBar.title = getString(R.string.issuing_order_title)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_arrow_left_24, ColorSource.AttrColor(R.attr.colorOnSurface)))
        toolbar?.setNavigationOnClickListener(CloseClickListener(Ref.LongRef(), this))
    }

    /**
     * Delivers the result by calling the target fragment's onActivityResult directly with
     * RESULT_OK, without closing this screen. With no target fragment, the command is dropped.
     */
    override fun executeCommand(command: IssuingPickCommand) {
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(
            @Suppress("DEPRECATION") targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_RESULT, command)
        )
    }

    override fun showDefectPhotos(position: Int, photos: List<String>) {
        // Each photo path is wrapped as a ProductImage with only its first field set.
        showPhotoPreview(position, photos.map { ProductImage(it, null, null, emptyList()) })
    }

    override fun closeScreen() {
        findRouter().dispatch(ExitCommand)
    }

    override fun showConfirmDialog() {
        // The message is the product title. Positive calls presenter.onConfirm, and Cancel only
        // dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.issuing_order_title)
            .setMessage(presenter.item.cartProduct.product.title)
            .setPositiveButton(R.string.action_confirm) { _, _ -> presenter.onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The product is confirmed by one of its barcodes: the only one at once, else the chosen one. */
    override fun confirmBarcodes(item: List<String>) {
        // For example: [] shows search_empty, ["A"] enters "A" at once, and ["A","B"] shows a list
        // where tapping "B" enters "B".
        when (item.size) {
            0 -> showCount(R.string.search_empty)
            1 -> presenter.onBarcodeEntered(item.first())
            else -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.issuing_order_scan_barcode)
                .setItems(item.toTypedArray()) { _, which -> presenter.onBarcodeEntered(item[which]) }
                .show()
        }
    }

    /** Shows the reported problem (if any); confirming needs no barcode yet, reporting no problem yet. */
    override fun updateReport(problem: IssueReport?, hasBarcode: Boolean, reset: Boolean) {
        defectDetailsController.setDefectVisible(problem != null)
        defectDetailsController.setComment(problem?.comment)
        // Null-safe: a null problem gives null photos, so the photos are hidden.
        defectDetailsController.setPhotosVisible(!problem?.photos.isNullOrEmpty())
        if (problem != null) {
            defectDetailsController.adapter.setItems(problem.photos.map { ProductImage(it, null, null, emptyList()) })
        }
        // Once a barcode is chosen, the Confirm button is hidden.
        views.tvFinish.visibility = if (hasBarcode) View.GONE else View.VISIBLE
        // For example, with a problem reported and reset false, the Problem button is hidden; with
        // reset true it shows again.
        views.tvReject.visibility = if (problem == null || reset) View.VISIBLE else View.GONE
    }

    /** [barcode]: a barcode is chosen; [defect]: the product is rejected; the counter shows it. */
    override fun setItemSelected(barcode: Boolean, defect: Boolean, reset: Boolean) {
        // One product per screen, so the counter reads 0 or 1 of 1.
        collectedProductsController.bind(if (barcode) 1 else 0, defect, 1)
    }

    override fun showBalances(barcodes: List<BarcodeItem>) {
        // The list has no item listener, so tapping a barcode only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.issuing_order_scan_barcode)
            .setItems(barcodes.map { it.barcode }.toTypedArray(), null)
            .show()
    }

    /** Opens the problem screen; its report comes back in onActivityResult. */
    fun openProblem() {
        val screen = problemRouter.createIssuingProblemScreen(IssuingProductProblemType.CANCEL)
        // The problem screen answers this fragment under RC_PROBLEM.
        findRouter().dispatch(ForwardCommand2(screen.route().forResult(this, RC_PROBLEM), false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_PROBLEM && resultCode == Activity.RESULT_OK) {
            // A result with no readable problem is ignored.
            val problem = problemRouter.getResult(data) ?: return
            presenter.reportProblem(problem)
        }
    }

    class ProblemClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: IssuingOrderPickProductFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val time = android.os.SystemClock.elapsedRealtime()
            // Debounce: an accepted tap at 1000 ms sets the mark to 1500. A tap at 1400 is
            // ignored; one at 1501 opens the problem screen again.
            if (time > lastClickTime.element) {
                lastClickTime.element = time + 500
                fragment.openProblem()
            }
        }
    }

    companion object {
        const val ARG_ITEM = "return_item"
        const val EXTRA_RESULT = "extra.RESULT"
        private const val RC_PROBLEM = 300
    }
}
