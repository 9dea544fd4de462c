/*
 * Shows one return task and runs its workflow. onAttach builds the presenter from the "task"
 * argument. onViewCreated wires the product list, the counter controller, three debounced buttons
 * and the overall defect panel, restores saved results and starts the presenter. The presenter
 * drives the screen through the view callbacks, several of which open another screen tagged with a
 * request code. onActivityResult routes each code back to the matching presenter method. Collected
 * results survive recreation by going from presenter.currentResults() into SavedState and back
 * through restoreResults before start().
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.tabs.BackHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import coredi.AppComponent
import decoration.DividerDecoration
import app.di2.DomainComponent
import app.delivery2.ProductImage
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.ReplaceRootCommand
import app.navigation.SyncCommand
import app.navigation.TargetFragmentHolder
import app.navigation.TargetScreen
import app.navigation.forResult
import app.navigation.route
import app.navigation.withResultReceiver
import retaildi.DaggerRetailComponent
import app.factory.RetailComponentHolder
import app.returns.model.ReturnItemViewModel
import app.returns.model.ReturnOrder
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultItem
import app.returns.model.ReturnResultView
import scanner.ScannerConfiguration as ScannerParams
import scope.ScreenScope

import ru.dalvoza.PhotoViewRouter
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ReturnsRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.attachScope
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentReturnTaskDetailsBinding
import app.databinding.DefectDetailsBinding as ViewDefectDetailsBinding
import ru.dalvoza.retail.presentation.tasks.ReturnPickScreen as ReturnPickProductScreen
import ru.dalvoza.retail.presentation.tasks.design.CollectedProductsController
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificateFragment
import ru.dalvoza.retail.presentation.tasks.returns.details.pick.PickAction as ReturnPickResult

import kotlin.jvm.internal.Ref.LongRef
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The presenter property is assigned in onAttach, so every view callback and lifecycle method
 * below relies on onAttach having already run for this instance.
 */
class ReturnTaskDetailsFragment :
    ToolbarFragment<ReturnTaskDetailsView>(R.layout.fragment_return_task_details), ReturnTaskListView,
    BackHandler {

    /**
     * The delegate has no cache, so each read asks ServiceLocator again for the PhotoViewRouter.
     */
    private val photoViewRouter: PhotoViewRouter by PhotoViewRouterDelegate

    /** Opens the photo previews of the product rows. */
    internal val photoPreviewFactory: PhotoViewRouter
        get() = photoViewRouter

    /**
     * Evaluated on every access; showTask reads it once into a local so its two commands go to the
     * same router.
     */
    private val router get() = findRouter()
    private val problemRouterDelegate = ServiceLocatorDelegate()

    /**
     * Each read goes through ServiceLocator to ProblemRouter and then getReturnsRouter(); nothing
     * is cached between reads.
     */
    private val problemRouter: ReturnsRouter by problemRouterDelegate
    private val views: FragmentReturnTaskDetailsBinding by viewBinding(FragmentReturnTaskDetailsBinding::bind)
    /**
     * Both bindings are taken from the fragment's view, so they are only usable while that view
     * exists.
     */
    private val defectViews: ViewDefectDetailsBinding by viewBinding(ViewDefectDetailsBinding::bind)

    /**
     * Created in onViewCreated; showReturnsList and the photo-result branch of onActivityResult
     * throw if they run before that.
     */
    internal lateinit var adapter: DelegationAdapter

    /**
     * Позиция элемента списка, для которого ожидается результат экрана просмотра фото
     */
    var pendingPosition: Int = RecyclerView.NO_POSITION

    /**
     * Always reports the back press as handled; the presenter decides whether the screen actually
     * closes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    override fun setScanEnabled(enabled: Boolean) {
        // Enabling here switches the overall defect panel, not the scan button.
        overallDefectDetailsController.setEnabled(enabled)
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // Controls only whether the finish button is enabled.
        views.tvFinish.isEnabled = enabled
    }

    override fun setCompleteEnabled(enabled: Boolean) {
        // Controls visibility, not the enabled state, of the comment button.
        views.tvAddComment.isVisible = enabled
    }

    override fun showProgressCount(progress: Int, total: Int) {
        collectedProductsController.bind(progress, false, total)
    }

    override fun showProgress() {
        viewStateSwitcher.showLoading()
    }

    override fun hideProgress() {
        viewStateSwitcher.showContent()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun onRetry() {
        // Retrying leaves the screen rather than reloading; showEmptyState relies on this to close
        // after its notice.
        router.execute(ExitCommand)
    }

    /**
     * The notice is added to the parent fragment manager with only a dismiss button, and the exit
     * command is issued straight after showing it.
     */
    override fun showEmptyState() {
        val fragment = AlertBottomSheetFragment()
        AlertBottomSheetFragment.setTitle(fragment, getString(R.string.title_return_certificate_not_found))
        AlertBottomSheetFragment.setMessage(fragment, getString(R.string.description_return_certificate_not_found))
        AlertBottomSheetFragment.setNegativeButton(fragment, getString(R.string.all_dismiss))
        AlertBottomSheetFragment.hideConfirmButton(fragment)
        fragment.show(parentFragmentManager, null)
        onRetry()
    }

    override fun showItems(position: Int, photos: List<String>) {
        val dialog = photoViewRouter
            .createPreviewFragment(position, ProductImage.ProductImageFactory.fromFilePaths(photos))
        // Setting this fragment as target with REQUEST_CODE_LIST_VIEW routes the viewer's result
        // to onActivityResult. showNow commits at once under PHOTO_VIEW_FRAGMENT_TAG, which lets
        // onActivityCreated find and dismiss it after recreation.
        dialog.setTargetFragment(this, REQUEST_CODE_LIST_VIEW)
        dialog.showNow(parentFragmentManager, PHOTO_VIEW_FRAGMENT_TAG)
    }

    override fun showCollectedProblem(problem: ReturnProblem) {
        val fragment = problemRouter.createProblemEditScreen(problem)
        // The edit screen answers under REQUEST_CODE_EDIT_PROBLEM, and problemRouter parses that
        // answer in onActivityResult.
        val command = ForwardCommand2(
            fragment.route().forResult(this, REQUEST_CODE_EDIT_PROBLEM),
            false,
        )
        router.execute(command)
    }

    override fun showCollectedItems(
        items: List<ReturnItemViewModel>,
        collectedResults: Map<ReturnResultItem, ReturnResultView>,
    ) {
        // The scanner receives both the task items and the results already collected, so it starts
        // from the current state rather than from empty.
        val input = ReturnTaskScannerFeature.CollectingState(items, collectedResults)
        // The scanner's CollectedResults come back to this fragment under
        // REQUEST_CODE_COLLECTING_PHOTOS.
        val resultReceiver = TargetFragmentHolder(this, REQUEST_CODE_COLLECTING_PHOTOS)

        val params = ScannerParams(
            ScannerParams.Presentation(
                ReturnTaskScannerFeature.CollectingItem(input),
                ReturnTaskScannerFeature.CollectingScannerFactory(),
            ),
            null,
        )
        val screen = ReturnTaskScannerFeature.scannerRouter
            .newCodeScanner(params)
            .route()
            .withResultReceiver(resultReceiver)

        router.execute(ForwardCommand2(screen, false))
    }

    override fun showItemResult(item: ReturnItemViewModel, result: ReturnResultView?) {
        // result is null for an item with nothing picked yet; the pick screen replies under
        // REQUEST_CODE_PICK_PRODUCT with the extra "extra.RETURN_RESULT".
        val screen = ReturnPickProductScreen(item, result)
        val responseTo = TargetScreen(screen, this, REQUEST_CODE_PICK_PRODUCT)
        val command = ForwardCommand2(responseTo, false)
        router.execute(command)
    }

    override fun showReturnsList(items: ArrayList<Any>) {
        adapter.setItems(null, items)
    }

    override fun showTask(returnTask: ReturnOrder) {
        val fragment = ReturnCertificateFragment()
        val arguments = fragment.arguments ?: Bundle()
        // Uses the same "task" key that onAttach and initToolbar read on this screen.
        arguments.putParcelable("task", returnTask)
        fragment.arguments = arguments

        val screen = fragment.route()
        val taskRouter = router
        // The root is replaced first and SyncCommand is issued after it, so this task screen is
        // dropped from the stack rather than kept below the certificate.
        taskRouter.execute(ReplaceRootCommand(screen))
        taskRouter.execute(SyncCommand)
    }

    override fun showRejectedProblem(overallReturnProblem: ReturnProblem) {
        val images = overallReturnProblem.images

        // Visibility depends only on images. For example, a problem with a comment but an empty
        // image list leaves the panel hidden, although the comment is still set.
        overallDefectDetailsController.setVisible(images.isNotEmpty())
        overallDefectDetailsController.views.tvTitle.text = getString(R.string.returned_return_problem)
        overallDefectDetailsController.setComment(overallReturnProblem.comment)

        overallDefectDetailsController.adapter.setItems(
            ProductImage.ProductImageFactory.fromFilePaths(
                images
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On a first creation no earlier instance left dialogs behind, so there is nothing to
        // clean up.
        if (savedInstanceState == null) return

        // После пересоздания закрываем диалоги, оставшиеся от прежнего экземпляра
        (parentFragmentManager.findFragmentByTag(PHOTO_VIEW_FRAGMENT_TAG) as? DialogFragment)?.dismiss()
        (parentFragmentManager.findFragmentByTag(PRODUCT_DIALOG_TAG_OLD) as? DialogFragment)?.dismiss()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_LIST_VIEW -> {
                // A cancelled viewer changes nothing.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }

                val position = photoViewRouter
                    .getPhotoPosition(data)
                    ?: return

                if (pendingPosition == RecyclerView.NO_POSITION) {
                    return
                }

                // The photo position is passed as the change payload. For example, pendingPosition
                // 2 and photo 1 give notifyItemChanged(2, 1).
                adapter.notifyItemChanged(pendingPosition, position)
            }
            REQUEST_CODE_COLLECTING_PHOTOS -> {
                if (resultCode != Activity.RESULT_OK) return

                val result = ReturnTaskScannerFeature.scannerRouter
                    .getResultFromIntent<ReturnTaskScannerFeature.CollectedResults>(data)
                // A null result or null collectedResults is ignored, so the presenter only hears
                // about a complete answer.
                val returnTasks = result?.collectedResults ?: return

                presenter.onResultsCollected(returnTasks)
            }
            REQUEST_CODE_PICK_PRODUCT -> {
                // The result code is not checked in this branch; only a missing extra stops the
                // call to the presenter.
                val result = data?.getParcelableExtra<ReturnPickResult>("extra.RETURN_RESULT") ?: return
                presenter.onProductPicked(result)
            }
            REQUEST_CODE_EDIT_PROBLEM -> {
                // A null from parseReturnProblem, which covers a null intent reaching the parser,
                // leaves the presenter untouched.
                val problem = problemRouter.parseReturnProblem(data) ?: return
                presenter.onProblemEdited(problem)
            }
        }
    }

    override fun initToolbar() {
        val toolbar = this.toolbar
        // Quietly skips toolbar setup when the host is not an AppCompatActivity or exposes no
        // support action bar.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(toolbar)
        val supportActionBar = activity.supportActionBar ?: return
        // A missing "task" argument throws, as in onAttach. The title is formatted with the task's
        // invoice number.
        val task = arguments?.getParcelable<ReturnOrder>("task") ?: throw RuntimeException("Task required!")

        supportActionBar.setTitle(
            getString(
                R.string.title_task_details,
                task.invoiceNumber
            )
        )

        with(supportActionBar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            val icon = getTintedDrawable(
                R.drawable.ic_arrow_left_24,
                ColorSource.AttrColor(R.attr.colorOnPrimaryContainer),
            )
            setHomeAsUpIndicator(icon)
        }
    }

    override fun onAttach(context: Context) {
        // The retail component is built once, on the first attach, from the app and domain
        // components. Later attaches reuse the one stored in RetailComponentHolder.
        if (!RetailComponentHolder.isInitialized()) {
            val appComponent = AppComponent.INSTANCE
            val domainComponent = DomainComponent.INSTANCE
            RetailComponentHolder.INSTANCE = DaggerRetailComponent.builder()
                .appComponent(appComponent)
                .domainComponent(domainComponent)
                .build()
        }
        val retailComponent = RetailComponentHolder.INSTANCE!!

        attachScope(this, ScreenScope())

        val presenterFactory =
            retailComponent.tasksComponent().returnTaskDetailsPresenterFactory.instance

        val task = arguments?.getParcelable<ReturnOrder>("task") ?: throw RuntimeException("Task required!")
        // The task from the arguments is wrapped for the presenter factory; a missing argument
        // throws before any presenter exists.
        val taskPresenter = presenterFactory.create(ReturnTaskDetailsView.ReturnTaskHolder(task))
        // The view is linked and the presenter stored before super.onAttach runs.
        taskPresenter.view = this
        presenter = taskPresenter

        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's current results are saved under SAVED_INSTANCE_STATE, and onViewCreated
        // reads them back from there.
        with(presenter.currentResults()) {
            outState.putParcelable(SAVED_INSTANCE_STATE, SavedState(this))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val restoring = savedInstanceState != null

        // Created before any presenter call in this method, so showProgress and showError have a
        // switcher to use.
        viewStateSwitcher = ViewStateSwitcherFactory.createFromView(views.vgContent)

        val context = requireContext()
        with(views) {
            rvProducts.layoutManager = LinearLayoutManager(context)

            val decoration =
                DividerDecoration(context, { true })

            // The divider drawable is asserted non-null; a missing resource throws here.
            val divider = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.item_list_divider_8dp_transparent)!!
            decoration.drawable = divider

            rvProducts.addItemDecoration(decoration)
        }

        adapter = DelegationAdapter()
        val photoListener = ReturnProductPhotoListener(this)
        val delegate = ProductDelegate(
            context,
            Glide.with(this),
            photoListener
        )
        adapter.delegatesManager.addDelegate(delegate)
        views.rvProducts.adapter = adapter

        collectedProductsController = CollectedProductsController(requireView(), ReturnDetailsActionListener(this))

        // Each of the three buttons gets its own LongRef, so their debounce timing state is not
        // shared.
        requireView().findViewById<View>(R.id.tvScan)!!.setOnClickListener(
            DebouncedPrimaryClickListener(LongRef(), this)
        )

        with(views.tvFinish) {
            setText(R.string.btn_finish_task)
            setOnClickListener(
                DebouncedSecondaryClickListener(LongRef(), this@ReturnTaskDetailsFragment)
            )
        }

        with(views.tvAddComment) {
            setOnClickListener(
                DebouncedTertiaryClickListener(LongRef(), this@ReturnTaskDetailsFragment)
            )
        }

        with(defectViews) {
            overallDefectDetailsController = DefectDetailsController(
                this,
                Glide.with(this@ReturnTaskDetailsFragment),
            )
            overallDefectDetailsController.editable = true
            overallDefectDetailsController.init()

            // Photo and edit listeners are attached after init().
            overallDefectDetailsController.photoListener = DefectQuantityListener(this@ReturnTaskDetailsFragment)
            overallDefectDetailsController.editListener = DefectDetailsListener(this@ReturnTaskDetailsFragment)

            commentText.setHint(R.string.overall_return_defect_comment)
        }

        // On a first start there is no bundle, so results is null and the presenter gets an empty
        // mutable map.
        val results = if (savedInstanceState == null) null else savedInstanceState
            .getParcelable<SavedState>(SAVED_INSTANCE_STATE)
            ?.collectedReturnResults

        presenter.restoreResults(results ?: mutableMapOf())

        // The presenter is told whether this is a recreation before start(). start() comes last so
        // every view part it may call is already set up.
        presenter.setRestoring(restoring)

        presenter.start()
    }

    /**
     * These three are assigned in onViewCreated; view callbacks that touch them throw if they
     * arrive earlier.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher
    private lateinit var collectedProductsController: CollectedProductsController
    private lateinit var overallDefectDetailsController: DefectDetailsController

    /**
     * One instance per fragment, but getValue does a fresh ServiceLocator lookup on each read.
     */
    private class ServiceLocatorDelegate : ReadOnlyProperty<Any, ReturnsRouter> {
        override fun getValue(
            thisRef: Any,
            property: KProperty<*>,
        ): ReturnsRouter = ServiceLocator.instance.get(ProblemRouter::class.java).getReturnsRouter()
    }

    /**
     * A single object shared by all instances of this fragment, since it keeps no state.
     */
    private object PhotoViewRouterDelegate : ReadOnlyProperty<Any, PhotoViewRouter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): PhotoViewRouter =
            ServiceLocator.instance.get(PhotoViewRouter::class.java)
    }

    /**
     * The map goes through Parcelize, so its keys and values are written as parcelable entries and
     * rebuilt on restore.
     */
    @Parcelize
    class SavedState(
        val collectedReturnResults: Map<ReturnResultItem, ReturnResultView>,
    ) : Parcelable

    companion object {
        private const val SAVED_INSTANCE_STATE = "saved_instance_state"

        private const val PHOTO_VIEW_FRAGMENT_TAG = "photo_view"

        /**
         * Request codes keep results apart in onActivityResult; each screen this fragment opens
         * has its own code.
         */
        private const val REQUEST_CODE_LIST_VIEW = 100
        private const val REQUEST_CODE_COLLECTING_PHOTOS = 200

        /**
         * Used only to dismiss a leftover dialog with this tag after recreation.
         */
        private const val PRODUCT_DIALOG_TAG_OLD = "product"

        private const val REQUEST_CODE_PICK_PRODUCT = 400

        private const val REQUEST_CODE_EDIT_PROBLEM = 700
    }
}
