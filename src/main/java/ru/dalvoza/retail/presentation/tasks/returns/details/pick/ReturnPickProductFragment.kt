/*
 * Shows the return pick screen for one product. It reads the return item and any earlier return
 * result from its arguments and hands them to a ReturnPickProductPresenter that it builds in
 * onAttach, then restyles the shared task layout. The presenter calls back through the view
 * methods: setProblemButtons sets up the two buttons, whose clicks pass a problem type to
 * selectProblemType, and openProblemScreen and openProblemWithReasons push problem screens from
 * the returns router for a result. Those results come back through onActivityResult, keyed by the
 * three request codes, and finishWithResult hands a PickAction to the target fragment.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import feature.FeatureRegistry
import app.factory.RetailComponentHolder
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import app.layout.AppModule
import app.navigation.ForwardCommand2
import app.navigation.SyncCommand
import app.navigation.TargetFragmentHolder
import app.navigation.forResult
import app.navigation.route
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView
import routing.AppNavigationManager
import ru.dalvoza.ReturnsFeatureApi
import ru.dalvoza.ReturnsRouter
import ru.dalvoza.design.applyTextStyle
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.presentation.base.bind
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.tintLayer
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentTaskBinding
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductFragment
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter
import scanner.CodeScannerRouteProvider
import app.tabs.AppTransferUtils

class ReturnPickProductFragment : BasePickProductFragment<ReturnPickProductContract.Presenter>(),
        ReturnPickProductContract.View {

    /**
     * Resolved through FeatureRegistry on every read, because the ReadOnlyProperty lambda runs on
     * each access, so the fragment never stores a router instance.
     */
    private val problemRouter: ReturnsRouter by ReadOnlyProperty<Any?, ReturnsRouter> { _, _ ->
        FeatureRegistry.getFeature(ReturnsFeatureApi::class.java).returnsRouter()
    }

    private val views: FragmentTaskBinding by viewBinding(FragmentTaskBinding::bind)

    override fun onAttach(context: Context) {
        val component = RetailComponentHolder.get()
        bind(this, AppModule())
        val commonComponent = component.retailCommonComponent()
        // The presenter is created and assigned before super.onAttach runs, so it is already set
        // while the base class attaches.
        presenter = ReturnPickProductPresenter(
                commonComponent.schedulers(),
                commonComponent.newCatalogDataSource(),
                commonComponent.newShopsDataSource()
        )
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both arguments reach the presenter before super.onViewCreated. A missing return_item is
        // skipped, while return_result is passed on even when it is null.
        arguments?.getParcelable<ReturnItemViewModel>("return_item")?.let {
            presenter.setReturnItemViewModel(it)
        }
        presenter.setReturnResult(arguments?.getParcelable<ReturnResultView>("return_result"))
        super.onViewCreated(view, savedInstanceState)

        // Scanning inside the defect details is switched off, and the defect hints get
        // return-specific wording.
        defectDetailsController.setScannerEnabled(false)
        defectDetailsDelegate.hints = DefectItemAdapter.HintTexts(
                commentHint = getString(R.string.return_comment_hint),
                defectPhotoHint = getString(R.string.return_photo_hint)
        )

        val context = requireContext()
        val value = TypedValue()
        // Resolves the theme attribute to a style resource and applies that style to both buttons.
        // The true argument makes resolveAttribute follow references, so resourceId is that of the
        // final resource.
        context.theme.resolveAttribute(R.attr.textStyleBodyBold, value, true)
        val attrResId = value.resourceId
        views.tvFinish.applyTextStyle(attrResId)
        views.tvReject.applyTextStyle(attrResId)

        // The !! makes a missing drawable fail at once, and the cast requires bg_task_item to be a
        // layer list. Its content and gradient layers are tinted by theme attribute before the
        // result becomes the problem icon.
        val layer = ContextCompat.getDrawable(requireContext(), R.drawable.bg_task_item)!! as LayerDrawable
        layer.tintLayer(requireContext(), R.id.content, ColorSource.AttrColor(2130968669))
        layer.tintLayer(requireContext(), R.id.gradient, ColorSource.AttrColor(2130968660))
        productViews.ivProblem.setImageDrawable(layer)

        // The to-collect group from the shared layout is always hidden on this screen.
        views.gToCollect.isGone = true

        // The key features row gets a throttled listener built from a fresh LongRef and this
        // fragment. The !! throws if the layout has no llKeyFeatures.
        requireView().findViewById<View>(R.id.llKeyFeatures)!!.setOnClickListener(
                ThrottledClickListener(Ref.LongRef(), this)
        )
        // init runs only on first creation, so a restore after recreation does not call it again.
        if (savedInstanceState == null) {
            presenter.init()
        }
    }

    override fun showDefectChoiceDialog(returnDefectItem: ReturnProblemItem) {
        // The two choices appear in this order, regular then defect, and the tapped index goes to
        // DefectDialogClickListener along with the item.
        val candidates = arrayOf(getString(R.string.return_pick_action_regular), getString(R.string.return_pick_action_defect))
        AlertDialog
                .Builder(requireContext())
                .setItems(candidates, DefectDialogClickListener(this, returnDefectItem))
                .show()
    }

    override fun onBarcodesScanned(barcodes: List<String>) {
        // Opens the code scanner with the scanned barcodes and this fragment as target under
        // SHOP_ID_REQUEST_CODE, so the chosen code comes back to onActivityResult.
        AppNavigationManager.subscribeWith(
                CodeScannerRouteProvider.scanCode(
                        CodeScannerRouteProvider.Params(barcodes),
                        TargetFragmentHolder(this, SHOP_ID_REQUEST_CODE)
                ),
                false,
                findRouter()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled screen, is dropped for every
        // request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            SHOP_ID_REQUEST_CODE -> {
                val routeResult = CodeScannerRouteProvider.resultParser.parse(data)
                // If the parse result or its code is null, the presenter is not called.
                routeResult?.code?.let { code -> presenter.showShopId(code) }
            }
            REQUEST_FINISH_CODE -> {
                // A problem result needs both a parsed problem and a return_result in the transfer
                // bundle, and it is ignored if either is absent. Finish results go to addProblem,
                // while results opened by openProblemWithReasons go to onProblemAdded.
                val problem = problemRouter.parseReturnProblem(data) ?: return
                data?.let { AppTransferUtils.getAppTransferData(it) }
                        ?.getParcelable<ReturnResultView>("return_result")
                        ?.let { returnResult ->
                            presenter.addProblem(problem, returnResult)
                        }
            }
            REQUEST_PROBLEM_CODE -> {
                val problem = problemRouter.parseReturnProblem(data) ?: return
                data?.let { AppTransferUtils.getAppTransferData(it) }
                        ?.getParcelable<ReturnResultView>("return_result")
                        ?.let { returnResult ->
                            presenter.onProblemAdded(problem, returnResult)
                        }
            }
        }
    }

    override fun openProblemScreen(problem: ReturnProblem, returnResult: ReturnResultView, clearStack: Boolean) {
        val problemFragment = problemRouter.createProblemDetailScreen(problem)

        // The return result travels to the problem screen in its transfer data. The screen is
        // opened for a result under REQUEST_FINISH_CODE, so its answer comes back to
        // onActivityResult.
        AppTransferUtils.setAppTransferData(problemFragment, Bundle().apply {
            putParcelable("return_result", returnResult)
        })

        val screen = problemFragment.route().forResult(this, REQUEST_FINISH_CODE)
        findRouter().execute(ForwardCommand2(screen, false))

        // With clearStack set, SyncCommand runs only after the forward command has been executed.
        if (clearStack) {
            findRouter().execute(SyncCommand)
        }
    }

    override fun openProblemWithReasons(type: ReturnProblemType, returnResult: ReturnResultView?, usedReasonIds: List<String>) {
        // Built from the problem type and the reason ids already used, and it answers under
        // REQUEST_PROBLEM_CODE. A null returnResult is put into the bundle as it is.
        val problemFragment = problemRouter.createProblemForType(type, usedReasonIds)

        AppTransferUtils.setAppTransferData(problemFragment, Bundle().apply {
            putParcelable("return_result", returnResult)
        })

        val screen = problemFragment.route().forResult(this, REQUEST_PROBLEM_CODE)
        findRouter().execute(ForwardCommand2(screen, false))
    }

    override fun setProblemButtons(type: ReturnPickProductContract.View.ProblemButtonsType) {
        // ALL shows both buttons, with the lost action on tvFinish. BUTTON_LOST and
        // BUTTON_REJECTED show only tvFinish, and NONE hides both. Every call installs new
        // listener instances, which replace the earlier ones and start with a throttle time of 0.
        when (type) {
            ReturnPickProductContract.View.ProblemButtonsType.ALL -> {
                views.tvFinish.isVisible = true
                views.tvFinish.setText(R.string.return_pick_lost)
                views.tvFinish.setOnClickListener(LostFinishClickListener(this))

                views.tvReject.isVisible = true
                views.tvReject.setText(R.string.return_pick_reject)
                views.tvReject.setOnClickListener(RejectClickListener(this))
            }
            ReturnPickProductContract.View.ProblemButtonsType.BUTTON_LOST -> {
                views.tvFinish.isVisible = true
                views.tvFinish.setText(R.string.return_pick_within_rejected)
                views.tvFinish.setOnClickListener(RejectedFinishClickListener(this))
                views.tvReject.isGone = true
            }
            ReturnPickProductContract.View.ProblemButtonsType.BUTTON_REJECTED -> {
                views.tvFinish.isVisible = true
                views.tvFinish.setText(R.string.return_pick_reject)
                views.tvFinish.setOnClickListener(RejectedDoneClickListener(this))
                views.tvReject.isGone = true
            }
            ReturnPickProductContract.View.ProblemButtonsType.NONE -> {
                views.tvFinish.isGone = true
                views.tvReject.isGone = true
            }
        }
    }

    override fun showCollectedItems(items: List<DefectItemAdapter.DefectItem>) {
        super.showCollectedItems(items)
        // The problem icon is hidden when nothing has been collected and shown otherwise.
        productViews.ivProblem.isGone = items.isEmpty()
    }

    /** The counter of the unit: [count] of 1; it can't be continued while only problems without a scan are recorded. */
    override fun setItemSelected(count: Int, selected: Boolean, scanned: Boolean) {
        // The second argument is the inverse of scanned. For example, scanned=false passes true.
        collectedProductsController.bind(count, !scanned, 1)
    }

    override fun finishWithResult(result: PickAction) {
        val targetFragment = targetFragment
        // Without a target fragment the result is dropped. Otherwise the PickAction goes straight
        // to the target's onActivityResult under extra.RETURN_RESULT with the target request code,
        // and this method itself does not navigate away.
        if (targetFragment != null) {
            val data = Intent().putExtra("extra.RETURN_RESULT", result)
            targetFragment.onActivityResult(targetRequestCode, RESULT_OK, data)
        }
    }

    /**
     * The toolbar becomes the support action bar only when the host is an AppCompatActivity. The
     * title is formatted with the presenter's title, and the back arrow is tinted by a theme
     * attribute.
     */
    override fun initToolbar() {
        val toolbar = findToolbar()
        val activity = this.activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(toolbar)
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.title = getString(R.string.return_pick_title, presenter.getTitle())
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_back, ColorSource.AttrColor(2130968651)))
            }
        }
    }

    // Click listeners below ignore repeated clicks within 500 ms.
    private class LostFinishClickListener(
            private val fragment: ReturnPickProductFragment,
            private var ref: Long = 0
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime keeps counting through sleep and does not follow wall-clock changes.
            // With ref at 0, the first click passes. A click at 10,000 ms then sets ref to 10,500,
            // so a click at 10,400 is ignored and one at 10,501 passes.
            if (now > ref) {
                ref = now + 500
                fragment.presenter.selectProblemType(ReturnProblemType.LOST)
            }
        }
    }

    /**
     * Each listener keeps its own ref, so clicks on one button never throttle another listener.
     */
    private class RejectClickListener(
            private val fragment: ReturnPickProductFragment,
            private var ref: Long = 0
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now > ref) {
                ref = now + 500
                fragment.presenter.selectProblemType(ReturnProblemType.REJECTED)
            }
        }
    }

    /**
     * Installed on tvFinish for BUTTON_LOST, and like RejectClickListener it selects REJECTED.
     */
    private class RejectedFinishClickListener(
            private val fragment: ReturnPickProductFragment,
            private var ref: Long = 0
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now > ref) {
                ref = now + 500
                fragment.presenter.selectProblemType(ReturnProblemType.REJECTED)
            }
        }
    }

    /**
     * Installed on tvFinish for BUTTON_REJECTED, and it also selects REJECTED.
     */
    private class RejectedDoneClickListener(
            private val fragment: ReturnPickProductFragment,
            private var ref: Long = 0
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            if (now > ref) {
                ref = now + 500
                fragment.presenter.selectProblemType(ReturnProblemType.REJECTED)
            }
        }
    }

    /**
     * The request codes must stay distinct, because onActivityResult picks its branch by the code
     * alone.
     */
    companion object {
        private const val SHOP_ID_REQUEST_CODE = 1000
        private const val REQUEST_FINISH_CODE = 800
        private const val REQUEST_PROBLEM_CODE = 900
    }

}
