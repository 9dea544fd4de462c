/*
 * Shows one unpacked item from a shipping unpack task and lets the user record problems for it
 * before leaving. The item comes from the fragment arguments, is handed to the presenter in
 * onAttach, and the presenter is then driven by the views set up in onViewCreated. Problem entry
 * is a two-step round trip: openUsedReasonsProblem opens a reason screen for result, its answer
 * opens a problem detail screen with a sync, and that screen's answer is merged into
 * presenter.unpackedItem before balances are refreshed. On back, the current item is sent out
 * through RESULT_WRAPPER as an UnpackResult.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick

import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.ComponentHolder
import app.shops.LoadShopUseCase
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.layout.AppModule
import app.navigation.ForwardCommand2
import app.navigation.SyncCommand
import app.navigation.forResult
import app.navigation.route
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ProblemResultScreens as ShippingUnpackRouter
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.design.TextStyles
import unpacking.UnpackedItem as ShippingUnpackedItem
import unpacking.UnpackProblem
import ru.dalvoza.presentation.base.PresenterBinder
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.tintLayer
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentTaskBinding
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductFragment
import ru.dalvoza.retail.presentation.tasks.base.pick.DefectItemAdapter
import app.tabs.BackHandler
import app.tabs.getAppTransferData
import app.tabs.setAppTransferData
import app.unpack.DefectDialogClickListener
import app.unpack.ProblemItem
import app.unpack.UnpackResult
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Pick screen for a single unpacked item; the presenter's unpackedItem is the working copy and the
 * only one sent back on back press.
 */
class ShippingUnpackPickProductFragment :
    BasePickProductFragment<ShippingUnpackPickProductPresenter>(),
    ShippingUnpackPickProductContract.View,
    BackHandler {

    /**
     * Not cached by the delegate: each read goes back to the service locator.
     */
    private val problemRouter: ShippingUnpackRouter by RouterServiceProperty<Fragment, ShippingUnpackRouter>()

    private val views: FragmentTaskBinding by viewBinding(FragmentTaskBinding::bind)

    /**
     * Read from arguments on every access, so a missing or mistyped ARG_UNPACKED_ITEM throws the
     * first time onAttach builds the presenter.
     */
    private val unpackedItem: ShippingUnpackedItem by UnpackedItemArgumentProperty<Fragment, ShippingUnpackedItem>(this)

    /**
     * Arguments must already hold the item and ComponentHolder must be initialized, otherwise
     * attaching throws before the base class runs.
     */
    override fun onAttach(context: Context) {
        // The presenter's dependencies come from the app-wide graph.
        val component = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")

        PresenterBinder.bindDummy(this, AppModule())

        // The presenter is assigned before super.onAttach so it already exists when the base
        // attach logic executes.
        presenter = ShippingUnpackPickProductPresenter(
            component.schedulers(),
            ArticleCatalogUseCase(component.getCatalogRepository()),
            LoadShopUseCase(component.getEmployeeShopsDataSource()),
            unpackedItem
        )

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defectDetailsController.setEnabled(false)

        defectDetailsDelegate.hints = DefectItemAdapter.HintTexts(
            commentHint = getString(R.string.unpack_defect_m_hint),
            defectPhotoHint = getString(R.string.unpack_defect_other_hint),
        )

        // Resolve the title text appearance from the current theme
        val context = requireContext()
        // With resolveRefs true, resourceId ends up pointing at the style the theme's title
        // attribute refers to, which both problem buttons then use.
        val textAppearanceValue = TypedValue()
        val textAppearanceTheme = context.theme
        textAppearanceTheme.resolveAttribute(
            R.attr.textAppearanceTitle,
            textAppearanceValue,
            true
        )
        val textAppearanceStyleRes = textAppearanceValue.resourceId
        TextStyles.applyTextStyle(views.tvFinish, textAppearanceStyleRes)
        TextStyles.applyTextStyle(views.tvReject, textAppearanceStyleRes)
        productViews.ivProblem.apply {
            val drawableContext = requireContext()
            // Throws if ic_tag_4 is missing or is not a layer-list, because tintLayer needs the
            // cross and frame layers by id.
            val drawable = ContextCompat.getDrawable(drawableContext, R.drawable.ic_tag_4)!! as LayerDrawable
            drawable.tintLayer(drawableContext, R.id.cross, ColorSource.AttrColor(R.attr.colorOnAccent))
            drawable.tintLayer(drawableContext, R.id.frame, ColorSource.AttrColor(R.attr.colorControlAccent))
            setImageDrawable(drawable)
        }
        views.gToCollect.visibility = View.GONE
        // Balances are requested only on first creation; after recreation the presenter is not
        // asked again.
        if (savedInstanceState == null) {
            presenter.refreshBalances()
        }
    }

    /**
     * Quits without a title when the host is not an AppCompatActivity or ends up with no action
     * bar.
     */
    override fun initToolbar() {
        val supportToolbar = toolbar
        val baseActivity = activity as? AppCompatActivity ?: return
        baseActivity.setSupportActionBar(supportToolbar)
        val ab: ActionBar = baseActivity.supportActionBar ?: return
        // The title is the product name, or the scanned code when the item has no catalog product.
        ab.setTitle(presenter.unpackedItem.name)
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)
        ab.setHomeAsUpIndicator(getTintedDrawable(R.drawable.ic_arrow_left_24, ColorSource.AttrColor(R.attr.colorOnSurface)))
    }

    // Click listeners below ignore clicks that come within 500 ms of the last accepted one
    class FinishClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: ShippingUnpackPickProductFragment
    ) : View.OnClickListener {

        /**
         * The window is fixed from the accepted click, not extended by ignored ones: accepted at
         * 10000 ms sets 10500, a click at 10300 is dropped, one at 10600 is accepted and sets
         * 11100.
         */
        override fun onClick(v: View?) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > lastClickTime.element) {
                lastClickTime.element = elapsedRealtime + 500
                fragment.presenter.showCancelReasons()
            }
        }
    }

    class ConfirmFinishClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: ShippingUnpackPickProductFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > lastClickTime.element) {
                lastClickTime.element = elapsedRealtime + 500
                fragment.presenter.showCancelReasons()
            }
        }
    }

    class RejectClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: ShippingUnpackPickProductFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > lastClickTime.element) {
                lastClickTime.element = elapsedRealtime + 500
                fragment.presenter.showCancelReasons()
            }
        }
    }

    class SkipFinishClickListener(
        private val lastClickTime: Ref.LongRef,
        private val fragment: ShippingUnpackPickProductFragment
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime > lastClickTime.element) {
                lastClickTime.element = elapsedRealtime + 500
                fragment.presenter.showCancelReasons()
            }
        }
    }

    /**
     * The result carries presenter.unpackedItem, so problems merged in onActivityResult travel
     * back with it, not the original argument item.
     */
    override fun onBackPressed(): Boolean {
        presenter.view.onProblemResult(UnpackResult(presenter.unpackedItem))
        return false
    }

    /**
     * Hides detail, shop and size rows and labels the product with the item's name formatted into
     * the unknown-product pattern.
     */
    override fun showUnknownProduct(unpackedItem: ShippingUnpackedItem) {
        views.tvDetail.visibility = View.GONE
        views.tvShop.visibility = View.GONE
        productViews.ivUnknownProduct.visibility = View.VISIBLE
        productViews.productNameView.text = getString(R.string.unknown_unpacked_product_name_pattern, unpackedItem.name)
        productViews.unknownProductText.text = getString(R.string.unknown_unpacked_product_unknown_barcode)
        productViews.tvSize.visibility = View.GONE
    }

    /**
     * The bundle carries the argument item, and that same copy is what comes back under
     * RQ_SELECT_REASON.
     */
    override fun openUsedReasonsProblem(usedReasonIds: ArrayList<String>) {
        val problemScreen = problemRouter.createProblemForReasons(usedReasonIds)
        setAppTransferData(problemScreen, Bundle().also {
            it.putParcelable("ARG_UNPACKED_ITEM", unpackedItem)
        })
        findRouter().execute(ForwardCommand2(problemScreen.route().forResult(this, RQ_SELECT_REASON), false))
    }

    /**
     * REJECT shows both buttons, CONFIRM_REJECT and SKIP show only tvFinish with different text,
     * NOTHING hides both; each call builds a fresh LongRef starting at 0, so the debounce window
     * restarts whenever buttons are rebuilt.
     */
    override fun setProblemButtons(type: ShippingUnpackPickProductContract.View.ProblemButtonsType) {
        when (type) {
            ShippingUnpackPickProductContract.View.ProblemButtonsType.REJECT -> {
                views.tvFinish.apply {
                    visibility = View.VISIBLE
                    setText(R.string.defect_button)
                    val lastClickTime: Ref.LongRef = Ref.LongRef()
                    setOnClickListener(FinishClickListener(lastClickTime, this@ShippingUnpackPickProductFragment))
                }
                views.tvReject.apply {
                    visibility = View.VISIBLE
                    setText(R.string.unpack_reject)
                    val lastClickTime: Ref.LongRef = Ref.LongRef()
                    setOnClickListener(RejectClickListener(lastClickTime, this@ShippingUnpackPickProductFragment))
                }
            }
            ShippingUnpackPickProductContract.View.ProblemButtonsType.CONFIRM_REJECT -> {
                views.tvFinish.apply {
                    visibility = View.VISIBLE
                    setText(R.string.unpack_defect_confirm)
                    val lastClickTime: Ref.LongRef = Ref.LongRef()
                    setOnClickListener(ConfirmFinishClickListener(lastClickTime, this@ShippingUnpackPickProductFragment))
                }
                views.tvReject.visibility = View.GONE
            }
            ShippingUnpackPickProductContract.View.ProblemButtonsType.NOTHING -> {
                views.tvFinish.visibility = View.GONE
                views.tvReject.visibility = View.GONE
            }
            ShippingUnpackPickProductContract.View.ProblemButtonsType.SKIP -> {
                views.tvFinish.apply {
                    visibility = View.VISIBLE
                    setText(R.string.unpack_reject)
                    val lastClickTime: Ref.LongRef = Ref.LongRef()
                    setOnClickListener(SkipFinishClickListener(lastClickTime, this@ShippingUnpackPickProductFragment))
                }
                views.tvReject.visibility = View.GONE
            }
        }
    }

    override fun showDefectChoiceDialog(
        shippingUnpackDefectItem: ProblemItem
    ) {
        // The order of these two strings fixes the positions the dialog reports to
        // DefectDialogClickListener.
        val options = arrayOf(
            getString(R.string.unpack_defect_skip),
            getString(R.string.unpack_defect_cancel_scanning),
        )
        AlertDialog.Builder(requireContext()).apply {
            setItems(options, DefectDialogClickListener(this@ShippingUnpackPickProductFragment, shippingUnpackDefectItem))
        }.show()
    }

    /**
     * Hides the icon's parent so the whole collected-products block disappears; the icon must be
     * attached to a View parent or the cast fails.
     */
    override fun hideCollectedProducts() {
        (collectedProductsController.iconView.parent as View).visibility = View.GONE
    }

    override fun showCollectedItems(items: List<DefectItemAdapter.DefectItem>) {
        super.showCollectedItems(items)
        // An empty list hides the problem tag; any collected item shows it.
        productViews.ivProblem.setVisibility(if (items.isNotEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Delivered under the "shipping_unpack_pick_result" key that RESULT_WRAPPER was built with.
     */
    override fun onProblemResult(result: UnpackResult) {
        RESULT_WRAPPER.sendResult(
            this, result
        )
    }

    override fun openProblemScreen(
        problem: UnpackProblem,
        unpackedItem: ShippingUnpackedItem,
        withSync: Boolean
    ) {
        // The detail screen gets the item in its transfer bundle and hands it back, together with
        // the problem, under RQ_OPEN_PROBLEM.
        val problemScreen = problemRouter.createProblemDetailScreen(problem)
        setAppTransferData(problemScreen, Bundle().also {
            it.putParcelable("ARG_UNPACKED_ITEM", unpackedItem)
        })
        findRouter().execute(ForwardCommand2(problemScreen.route().forResult(this, RQ_OPEN_PROBLEM), false))
        // The sync is queued right after the forward command, so it runs once the detail screen
        // has been pushed.
        if (withSync)
            findRouter().execute(SyncCommand)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than RESULT_OK is ignored, and a missing problem or item ends
        // handling silently without changing state.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                RQ_OPEN_PROBLEM -> {
                    val problem = problemRouter.parseProblemResult(data) ?: return
                    val unpackedItem = data?.let { getAppTransferData(it) }
                        ?.getParcelable<ShippingUnpackedItem>("ARG_UNPACKED_ITEM") ?: return
                    // Map plus pair replaces a problem with the same id and adds a new one
                    // otherwise: problems {a to P1} plus (a to P2) gives {a to P2}, while plus (b
                    // to P3) gives {a to P1, b to P3}.
                    presenter.unpackedItem = unpackedItem.copy(problems = unpackedItem.problems + (problem.id to problem))
                    presenter.refreshBalances()
                }
                RQ_SELECT_REASON -> {
                    val problem = problemRouter.parseProblemResult(data) ?: return
                    val unpackedItem = data?.let { getAppTransferData(it) }
                        ?.getParcelable<ShippingUnpackedItem>("ARG_UNPACKED_ITEM") ?: return
                    // Second step of the round trip: the chosen reason's problem opens its detail
                    // screen with a sync.
                    presenter.view.openProblemScreen(problem, unpackedItem, true)
                }
            }
        }
    }

    companion object {

        /**
         * Request codes that tell the reason-selection result from the problem-detail result in
         * onActivityResult.
         */
        private const val RQ_SELECT_REASON = 900
        private const val RQ_OPEN_PROBLEM = 800

        val RESULT_WRAPPER: FragmentResultWrapper<UnpackResult> =
            FragmentResultWrapper("shipping_unpack_pick_result")
    }
}

/**
 * Reads the unpacked item passed to the fragment under the ARG_UNPACKED_ITEM argument.
 */
internal class UnpackedItemArgumentProperty<T, V>(private val fragment: Fragment) :
    ReadOnlyProperty<T, ShippingUnpackedItem> {

    /**
     * A null from absent arguments or an absent key becomes a NullPointerException; any other type
     * becomes a ClassCastException.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): ShippingUnpackedItem {
        return fragment.arguments?.get("ARG_UNPACKED_ITEM").let {
            when (it) {
                null -> throw NullPointerException("null cannot be cast to non-null type ru.dalvoza.domain.task.shipping.unpack.ShippingUnpackedItem")
                !is ShippingUnpackedItem -> throw ClassCastException("Property ARG_UNPACKED_ITEM has different class type")
                else -> it
            }
        }
    }
}

/**
 * Takes the shipping unpack router from the service locator.
 */
private class RouterServiceProperty<T, V> : ReadOnlyProperty<T, ShippingUnpackRouter> {

    override fun getValue(thisRef: T, property: KProperty<*>): ShippingUnpackRouter {
        return ServiceLocator.resolve(ProblemRouter::class.java).resultRouter
    }
}

// The helpers this screen calls by these names.
private fun setAppTransferData(screen: Fragment, data: Bundle) = screen.setAppTransferData(data)

/**
 * A null bundle makes both onActivityResult branches return before touching the presenter.
 */
private fun getAppTransferData(intent: Intent): Bundle? = intent.getAppTransferData()

// An item without a catalog product is named by its scanned code.
private val ShippingUnpackedItem.name: String
    get() = product?.name ?: code

// The defect block is read-only here: problems are edited on their own screens.
private fun ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController.setEnabled(enabled: Boolean) {
    // The flag is set before updateVisibility so the refresh sees the new value.
    editable = enabled
    updateVisibility()
}
