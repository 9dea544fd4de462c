/*
 * Drives the pick screen for a collect or uncollect task. The companion stores the task and its
 * action in the arguments, and onAttach builds the presenter from the app component. onViewCreated
 * then hands the action, the saved code results and the task to the presenter before wiring the
 * list, the footer, the finish button and the skip button. The presenter calls back into the View
 * methods, which open confirmation sheets or result screens under request codes, and
 * onActivityResult routes each code back to the matching presenter call. A quantity mismatch takes
 * two steps: a confirm sheet, then the problem screen under a second code. Collected code results
 * survive recreation through the saved-state bundle.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.tabs.BackHandler
import codes.CollectedCodeResult as CodeResult
import app.di.ComponentHolder
import app.shops.LoadShopUseCase
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase
import ru.dalvoza.retail.databinding.FragmentTaskBinding
import app.navigation.forResult
import app.navigation.ExitCommand as Back
import kotlin.jvm.internal.Ref
import app.navigation.ForwardCommand2 as Forward
import app.navigation.TargetScreen as ResultScreen
import taskusecase.GetTask
import taskusecase.StopTaskExecution
import ru.dalvoza.ChooseCollectProductProblemScreen
import ru.dalvoza.ChooseCollectProductProblemZmScreen
import ru.dalvoza.ProblemRouter
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.task.Task.Type as OrderType
import ru.dalvoza.presentation.base.PresenterBinder.bindDummy as bindScope
import ru.dalvoza.presentation.base.extension.ThemeColor
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.presentation.base.extension.tintLayer
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.design.dialog.isPositiveResult
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.base.pick.BasePickProductFragment
import ru.dalvoza.retail.presentation.tasks.design.CollectProductListSetup as CollectProductList
import ru.dalvoza.retail.presentation.tasks.di.TaskNotificatorModule
import app.layout.AppModule as ScreenScope
import app.tasks.Balance
import app.delivery2.OrderData as Task
import text.pluralString
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Implements BackHandler so the host passes back presses here; onBackPressed always returns true
 * and leaves the decision to the presenter.
 */
class CollectPickProductFragment :
    BasePickProductFragment<CollectPickProductContract.Presenter>(),
    CollectPickProductContract.View,
    BackHandler {

    companion object {

        /**
         * Argument and saved-state keys; the action is stored by its enum name and read back by
         * taskAction.
         */
        private const val ARG_TASK_ACTION = "task_action"
        private const val KEY_CURRENT_TASK = "task"
        private const val KEY_COLLECTED_CODE_RESULTS = "collected_code_results"

        /**
         * Each request code tells onActivityResult which flow a result belongs to, so the codes
         * must stay distinct or results would reach the wrong branch.
         */
        private const val REQUEST_CODE_COLLECTED = 100
        private const val REQUEST_CODE_CONFIRM_STATUS_COLLECTED = 200
        private const val REQUEST_CODE_PROBLEM = 300
        private const val REQUEST_CODE_CONFIRM_QUANTITY_MISMATCH_COLLECT = 400
        private const val REQUEST_CODE_QUANTITY_PROBLEM = 600

        /**
         * Maps the task type onto the screen action; with no else branch, the when must cover
         * every task type. Example: a COLLECT task stores the string COLLECT under
         * ARG_TASK_ACTION.
         */
        fun newInstance(task: Task): CollectPickProductFragment {
            val fragment = CollectPickProductFragment()
            // A freshly constructed fragment has null arguments, so a new Bundle is used.
            val args = fragment.arguments ?: Bundle()
            val action = when (task.type) {
                OrderType.COLLECT -> CollectPickProductContract.TaskAction.COLLECT
                OrderType.UNCOLLECT -> CollectPickProductContract.TaskAction.UNCOLLECT
            }
            args.putString(
                ARG_TASK_ACTION,
                action.name
            )
            args.putParcelable(
                KEY_CURRENT_TASK,
                task
            )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read from the arguments on every access; it throws when the argument is absent, and valueOf
     * throws for an unknown name.
     */
    val taskAction: CollectPickProductContract.TaskAction
        get() {
            val action = arguments?.getString(ARG_TASK_ACTION)
            return action?.let(CollectPickProductContract.TaskAction::valueOf)
                ?: throw RuntimeException("Task action required!")
        }

    //region Actions

    override fun showConfirmDialog(task: Task) {
        // The message depends on the presenter's action, which onViewCreated sets from taskAction.
        val miracle = when (presenter.getAction()) {
            CollectPickProductContract.TaskAction.COLLECT -> getString(R.string.cp_pin_confirm_collected_message)
            CollectPickProductContract.TaskAction.UNCOLLECT -> getString(R.string.cp_pin_confirm_uncollected_message)
        }
        val fragment = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            fragment.title(getString(R.string.check_dialog_attention))
            fragment.message(miracle)
            fragment.positiveButton(getString(R.string.cp_pin_confirm))
            fragment.negativeButton(getString(R.string.cp_pin_cancel))
            fragment.applyDefaults()
        }
        // The sheet answers through onActivityResult under REQUEST_CODE_CONFIRM_STATUS_COLLECTED;
        // only a positive answer makes the presenter confirm.
        fragment.setTargetFragment(this, REQUEST_CODE_CONFIRM_STATUS_COLLECTED)
        fragment.show(parentFragmentManager, null)
    }

    override fun submitCollected(
        task: Task,
        collectedBalances: List<Balance>,
        collectedCodeResults: List<CodeResult>
    ) {
        // Bundles the task with the balances and code results collected so far as the dialog's
        // input.
        val uiModel = CollectedResultDialog.Input(
            task = task,
            collectedBalances = collectedBalances,
            collectedCodeResults = collectedCodeResults
        )
        // The scanner's result comes back through onActivityResult with REQUEST_CODE_COLLECTED.
        val dialogRoute = CollectedResultDialog.contract.createRoute(uiModel)
        // forResult ties the route to this fragment and REQUEST_CODE_COLLECTED; the returned
        // balances and code results go to presenter.onCollectedResult.
        findRouter().execute(Forward(dialogRoute.forResult(this, REQUEST_CODE_COLLECTED), false))
    }

    override fun updateDeliveryIcon(deliveryType: OrderDeliveryType?) {
        // The icon appears only for collect tasks that have a delivery type, and it reuses the
        // ivProblem view.
        val deliveryIconVisible = deliveryType != null
                && taskAction == CollectPickProductContract.TaskAction.COLLECT
        with(productViews.ivProblem) {
            isVisible = deliveryIconVisible
        }
        if (deliveryIconVisible) {
            val icon = productViews.ivProblem
            val context = requireContext()
            // Courier and pickup share one drawable, and every other type gets the second one; the
            // cast requires both resources to be layer lists.
            val background = when (deliveryType) {
                OrderDeliveryType.COURIER, OrderDeliveryType.PICKUP -> {
                    ContextCompat.getDrawable(context, R.drawable.cp_pin_delivery_courier)
                }
                else -> ContextCompat.getDrawable(context, R.drawable.cp_pin_delivery_other)
            } as LayerDrawable
            // Two layers are tinted by id from theme attributes, so the icon follows the current
            // theme.
            background.tintLayer(context, R.id.bg_main, ThemeColor.Attr(2130968670))
            background.tintLayer(context, R.id.bg_delivery_time, ThemeColor.Attr(2130968660))
            icon.setImageDrawable(background)
        }
    }

    /**
     * realValue picks the plural form and is also the first format argument, with info as the
     * second. For example, realValue 3 and info 5 choose the form for 3 and fill in 3 and 5.
     */
    override fun showQuantityMismatch(realValue: Int, info: Int) {
        val message = when (presenter.getAction()) {
            CollectPickProductContract.TaskAction.COLLECT -> {
                pluralString(
                    R.plurals.cp_pin_collect_quantity_mismatch,
                    realValue,
                    realValue,
                    info
                )
            }
            CollectPickProductContract.TaskAction.UNCOLLECT -> {
                pluralString(
                    R.plurals.cp_pin_uncollect_quantity_mismatch,
                    realValue,
                    realValue,
                    info
                )
            }
        }
        val fragment = AlertBottomSheetFragment()
        with(AlertBottomSheetFragment) {
            fragment.title(getString(R.string.check_dialog_attention))
            fragment.message(message)
            fragment.positiveButton(getString(R.string.cp_pin_confirm))
            fragment.negativeButton(getString(R.string.cp_pin_cancel))
            fragment.applyDefaults()
        }
        // A positive answer does not go straight to the presenter; it opens the problem screen
        // under REQUEST_CODE_QUANTITY_PROBLEM.
        fragment.setTargetFragment(this, REQUEST_CODE_CONFIRM_QUANTITY_MISMATCH_COLLECT)
        fragment.show(parentFragmentManager, null)
    }

    //endregion

    //region Navigation

    override fun copyBarcode(barcode: String) {
        // Because of the safe cast and the ?. call, a missing clipboard service skips the copy,
        // yet the toast still shows.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("Штрихкод товара", barcode)
        clipboard?.setPrimaryClip(clip)
        Toast
            .makeText(requireContext(), "Штрихкод скопирован (INTERNAL)", Toast.LENGTH_SHORT)
            .show()
    }

    override fun confirmTask(task: Task) {
        // Confirmation goes through the problem choice screen; the chosen problem comes back under
        // REQUEST_CODE_PROBLEM.
        navigateForResult(REQUEST_CODE_PROBLEM)
    }

    //endregion

    //region Result Navigation

    fun navigateForResult(requestCode: Int) {
        // Collect and uncollect use different problem screens; the request code alone decides how
        // onActivityResult treats the answer.
        val screen = when (presenter.getAction()) {
            CollectPickProductContract.TaskAction.COLLECT -> {
                ChooseCollectProductProblemScreen
            }
            CollectPickProductContract.TaskAction.UNCOLLECT -> {
                ChooseCollectProductProblemZmScreen
            }
        }
        // The route carries this fragment and the request code so the opened screen can deliver
        // its result back here.
        val route = ResultScreen(screen, this, requestCode)
        val parentRouter = findRouter()
        parentRouter.execute(Forward(route, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_COLLECTED -> {
                // A null parse result, for example a dialog closed without data, is ignored.
                val result = CollectedResultDialog.contract.parseResult(data)
                    ?: return
                presenter.onCollectedResult(result.collectedBalances, result.collectedCodeResults)
            }
            REQUEST_CODE_CONFIRM_STATUS_COLLECTED -> {
                if (isPositiveResult(data)) {
                    // Confirms the task the presenter currently holds.
                    presenter.onConfirmed(presenter.getTask())
                }
            }
            REQUEST_CODE_PROBLEM -> {
                // Nothing happens without a chosen problem; the comment may be null, and missing
                // photos become an empty list.
                val problem = problemRouter.getProblem(data) ?: return
                val comment = problemRouter.getComment(data)
                val photos = problemRouter.getPhotos(data) ?: emptyList()
                presenter.onProblemSelected(problem, comment, photos)
            }
            REQUEST_CODE_CONFIRM_QUANTITY_MISMATCH_COLLECT -> {
                if (isPositiveResult(data)) {
                    // Second step of the mismatch flow: the same problem screen opens under a
                    // different request code.
                    navigateForResult(REQUEST_CODE_QUANTITY_PROBLEM)
                }
            }
            REQUEST_CODE_QUANTITY_PROBLEM -> {
                val problem = problemRouter.getProblem(data) ?: return
                val comment = problemRouter.getComment(data)
                val photos = problemRouter.getPhotos(data) ?: emptyList()
                // Parsed the same way as REQUEST_CODE_PROBLEM, but the result is reported through
                // onQuantityProblemSelected with true as its first argument.
                presenter.onQuantityProblemSelected(true, problem, comment, photos)
            }
        }
    }

    //endregion

    //region Other

    override fun initToolbar() {
        with(toolbar) {
            // Only an AppCompatActivity can take the toolbar as its action bar; otherwise only the
            // click listener below is set.
            val compatActivity = activity as? AppCompatActivity
            if (compatActivity != null) {
                compatActivity.setSupportActionBar(this)
                val childSupportActionBar = compatActivity.supportActionBar
                childSupportActionBar?.run {
                    // The title is the task title format filled with the presenter's title.
                    title = getString(R.string.cp_pin_task_title, presenter.title)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeAsUpIndicator(
                        this@CollectPickProductFragment.getTintedDrawable(
                            R.drawable.ca_pin_ic_close,
                            ThemeColor.Attr(2130968651)
                        )
                    )
                }
            }
            // The throttled listener keeps its state in a LongRef, and each initToolbar call
            // creates a new one.
            this?.setNavigationOnClickListener(ThrottledBackClickListener(Ref.LongRef(), this@CollectPickProductFragment))
        }
    }

    override fun onFinish() {
        // Leaves the screen without reporting a completion type.
        findRouter().execute(Back)
    }

    override fun setTitle(title: String) {
        setActionBarTitle2(getString(R.string.cp_pin_task_title, title))
    }

    /**
     * Does nothing when the host is not an AppCompatActivity or has no action bar.
     */
    override fun setSubtitle(subtitle: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = subtitle
    }

    /** Everything required is collected: asks to confirm the task as collected. */
    override fun onRequiredCountReached() {
        showConfirmDialog(presenter.getTask())
    }

    /** Leaves the screen once resumed and tells the task list how the task ended. */
    private fun completeTask(completeType: () -> TaskCompleteType) {
        // completeType is invoked right away, while leaving the screen is queued through
        // runWhenResumed.
        runWhenResumed(CompleteTaskRunnable(this, completeType()))
    }

    override fun onTaskCanceled() {
        val type = TaskCompleteType.CANCELED
        completeTask { type }
    }

    override fun onTaskCompleted(partial: Boolean) {
        // A partial completion maps to PARTIAL and anything else to FULL.
        val type = if (partial) TaskCompleteType.PARTIAL else TaskCompleteType.FULL
        completeTask { type }
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the press as handled; whether the screen closes is up to the
        // presenter.
        presenter.onBackPressed()
        return true
    }

    //endregion

    //region Views

    val problemRouter: ProblemRouter by ProblemRouterResolver

    /**
     * The binding comes from the fragment's view, so it is only usable while that view exists,
     * from onViewCreated on.
     */
    val views by viewBinding(FragmentTaskBinding::bind)

    //endregion

    //region Injector

    override fun onAttach(context: Context) {
        // The app graph is built by the application before any screen attaches.
        val component = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        bindScope(this, ScreenScope())
        val taskDataSource = component.getTaskDataSource()
        // The presenter is built and given this view before super.onAttach, so it already exists
        // when the base class attaches.
        presenter = CollectPickProductPresenter(
            // RX
            rxSchedulers = component.schedulers(),
            // USECASE
            getProduct = ArticleCatalogUseCase(component.getCatalogRepository()),
            getShop = LoadShopUseCase(component.getEmployeeShopsDataSource()),
            getTask = GetTask(taskDataSource),
            taskDataSource = taskDataSource,
            mediaFileDataSource = component.getPreferences(),
            tasksChangeNotificator = TaskNotificatorModule.tasksChangeNotificator,
            stopTaskExecution = StopTaskExecution(taskDataSource),
            applicationInfo = component.applicationInfo
        ).also { it.view = this }
        super.onAttach(context)
    }

    //endregion

    //region Lifecycle

    override fun onSaveInstanceState(outState: Bundle) {
        // Copied into an ArrayList because putParcelableArrayList takes one; onViewCreated reads
        // it back under the same key.
        val collectedRealValuesList = ArrayList(presenter.getCollectedCodeResults())
        outState.putParcelableArrayList(KEY_COLLECTED_CODE_RESULTS, collectedRealValuesList)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action, code results and task are set before super.onViewCreated, so the base setup
        // runs with them in place.
        presenter.setAction(taskAction)
        presenter.setCollectedCodeResults(
            savedInstanceState?.getParcelableArrayList<CodeResult>(KEY_COLLECTED_CODE_RESULTS)
                ?: emptyList()
        )
        // Without a task argument, setTask is not called.
        val task = arguments?.getParcelable<Task>(KEY_CURRENT_TASK)
        if (task != null) {
            presenter.setTask(task)
        }
        super.onViewCreated(view, savedInstanceState)
        when (taskAction) {
            CollectPickProductContract.TaskAction.COLLECT -> {
                views.tvFinish.setText(R.string.cp_pin_finish_collect)
                views.gToCollect.isVisible = true
                // Recyclers
                forCollectProductsController = CollectProductList(views.rvCollectProduct, taskFormatter) {
                    presenter.onProductClick(it.barcode)
                }
                // Footer
                with(views.tvSeeAll) {
                    setOnDebouncedClickListener {
                        presenter.onSeeAllClick()
                    }
                }
                // The footer is given a fixed height only for collect tasks.
                views.footer.layoutParams.height = 84.dp
            }
            CollectPickProductContract.TaskAction.UNCOLLECT -> {
                views.tvFinish.setText(R.string.cp_pin_finish_uncollect)
                views.gToCollect.isVisible = false
            }
        }

        views.tvFinish.isVisible = true
        with(views.tvFinish) {
            setOnDebouncedClickListener {
                presenter.onFinishClick()
            }
        }

        // The first lookup tolerates a missing skip button, while the second asserts that it
        // exists and throws otherwise.
        requireView().findViewById<View>(R.id.skip_button)?.isVisible = true
        requireView().findViewById<View>(R.id.skip_button)!!.setOnDebouncedClickListener {
            presenter.onSkipClick()
        }
    }

    //endregion
}
