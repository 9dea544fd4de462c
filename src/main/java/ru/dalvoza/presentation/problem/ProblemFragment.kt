/*
 * Hosts a problem-reporting screen whose behaviour depends on the InputScreenParams stored in the
 * fragment arguments. onViewCreated builds a ProblemViewComponentImpl from those params. It then
 * picks and seeds one presenter per PresenterType, restores the presenter's saved state and binds
 * view and presenter through a ComponentBinder, and onDestroyView stops the bound components
 * again. When the view reports completion, the fragment either returns through a ResultRouter or
 * leaves the screen and sends an Intent with the problem data to the target fragment as RESULT_OK.
 * The resultDelivered flag ties this to onDestroy, which sends RESULT_CANCELED only if no result
 * went out earlier.
 */
package ru.dalvoza.presentation.problem

import android.app.Activity
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import courier.CancelProductInteractor
import interactor.IssuingProblemInteractor
import app.collecting.IssueReport
import locator.ServiceLocator
import app.navigation.ExitCommand
import ru.dalvoza.PhotoPreviewFactory
import ru.dalvoza.R
import ru.dalvoza.di.ProblemComponentHolder
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.TaskInteractor
import ru.dalvoza.presentation.base.ContentViewTracker
import ru.dalvoza.presentation.base.ToolbarFragment
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.ComponentBinder
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.courier.CancelProductProblemPresenter
import ru.dalvoza.presentation.problem.customer.reclamation.CustomerReturnsPresenter
import ru.dalvoza.presentation.problem.retail.collecting.CollectionProblemPresenter
import ru.dalvoza.presentation.problem.retail.issuingorder.IssuingProblemPresenter
import ru.dalvoza.presentation.problem.retail.packagingdelivery.ProductProblemDetailsPresenter
import ru.dalvoza.presentation.problem.retail.packagingdelivery.ProductProblemSelectReasonPresenter
import ru.dalvoza.presentation.problem.retail.returns.ReturnsDetailsProblemPresenter
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackDetailsProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackSelectReasonProblemPresenter
import screen.ProblemPresenterProvider
import app.tabs.AppTransferUtils

class ProblemFragment : ToolbarFragment<ProblemPresenterProvider>(R.layout.fragment_problem) {

    /**
     * Created in onViewCreated, and onActivityResult forwards to it, so it must exist before any
     * activity result arrives.
     */
    private lateinit var viewComponent: ProblemViewComponentImpl
    /**
     * Kept so onSaveInstanceState can write the presenter's state; it stays null until
     * onViewCreated has picked a presenter.
     */
    private var archPresenter: ArchPresenter? = null
    /**
     * Tracks keyboard visibility on the content view. Its isAttached flag records whether the
     * layout listener is currently registered, so onDestroyView removes the listener only when it
     * was added.
     */
    private lateinit var keyboardListener: ContentViewTracker
    /**
     * Holds the view and presenter components bound in onViewCreated, and the disposables cleared
     * in onDestroyView.
     */
    private val archBinder = ComponentBinder()

    /**
     * Set once any result has been sent to the caller; it keeps onDestroy from sending a second,
     * cancelled result.
     */
    private var resultDelivered: Boolean = false

    /**
     * Looked up from the current view on every access, so it is null before onViewCreated and
     * after the view is destroyed.
     */
    override val toolbar: Toolbar? get() {
        return view?.findViewById(R.id.toolbar)
    }

    /**
     * Installs the toolbar as the support action bar only when the host is an AppCompatActivity;
     * any other host gets no title or home icon.
     */
    override fun initToolbar() {
        val toolbar = toolbar
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.let {
                // Title and subtitle are optional in the params and are left untouched when
                // absent.
                screenParams.titleRes?.let(it::setTitle)
                screenParams.subtitle?.let(it::setSubtitle)
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                // BACK shows a back arrow and CANCEL shows a close cross, and either icon is
                // tinted with the theme's action bar element colour.
                val iconRes = when (screenParams.iconType) {
                    IconType.BACK -> R.drawable.ic_back
                    IconType.CANCEL -> R.drawable.ic_close
                }
                it.setHomeAsUpIndicator(
                    getTintedDrawable(
                        iconRes, ColorSource.AttrColor(R.attr.dsn_colorActionBarElement)
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a recreated fragment can have leftover dialogs, so a fresh start skips the lookup.
        if (savedInstanceState == null) return

        val photoSourcePopup =
            (parentFragmentManager.findFragmentByTag(FRAGTAG_PHOTO_SOURCE_POPUP) as? DialogFragment)

        val photoViewDialog =
            (parentFragmentManager.findFragmentByTag(FRAGTAG_PHOTO_VIEW) as? DialogFragment)

        // Dialogs from the earlier instance are found by tag in the parent fragment manager and
        // dismissed, so none stays open over the recreated screen.
        photoViewDialog?.dismiss()
        photoSourcePopup?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of activities started through startActivityCallback, and of product chooser
        // dialogs targeted at this fragment, reach the view component here.
        viewComponent.activityResultHandler(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the screen type is already set when the base class attach
        // logic runs.
        setScreenType(ProblemPresenterProvider.DEFAULT)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Any exit without an explicit result is reported to the target fragment as
        // RESULT_CANCELED with no data. The flag is set first, so this happens at most once.
        if (!resultDelivered) {
            resultDelivered = true
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener is removed from the same content view's tree observer it was added to in
        // onViewCreated.
        if (keyboardListener.isAttached) {
            keyboardListener.contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(keyboardListener.layoutListener)
        }
        keyboardListener.isAttached = false
        // Each bound component is stopped and the binder's disposables are cleared, so nothing
        // keeps delivering to the destroyed view.
        for (component in archBinder.components) {
            component.stop()
        }
        archBinder.disposables.clear()
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter's state holder writes its fields into the bundle, and onViewCreated reads
        // them back with restore on recreation.
        archPresenter?.stateHolder?.update(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracker is built from the activity and this fragment's root view. Its layout
        // listener is registered here and removed in onDestroyView.
        keyboardListener =
            ContentViewTracker(requireActivity(), view, null)
        keyboardListener.isAttached = true
        keyboardListener.contentView.viewTreeObserver
            .addOnGlobalLayoutListener(keyboardListener.layoutListener)

        // Инициализация компонента передачи данных между презентером и вью
        val container = view as ViewGroup

        // The required and visible flags, the edit, cancel and seller-order switches and the photo
        // limit all come from screenParams. The two lambdas open a photo preview and finish the
        // screen.
        viewComponent =
            ProblemViewComponentImpl(
                container,
                screenParams.presenterType.canEdit,
                screenParams.presenterType.canCancel,
                screenParams.isReasonRequired,
                screenParams.isCommentRequired,
                screenParams.isPhotoRequired,
                screenParams.presenterType.createSellerOrder,
                screenParams.isCommentVisible,
                screenParams.isPhotoVisible,
                screenParams.maxPhotoCount,
                { photos, index ->
                    checkNotNull(ServiceLocator.get(PhotoPreviewFactory::class.java))
                        .createPreviewFragment(index, photos)
                        .showNow(parentFragmentManager, FRAGTAG_PHOTO_VIEW)
                },
                { product, canceledUids, comment ->
                    val resultRouter =
                        arguments?.getSerializable(ARG_RESULT_ROUTER) as? ResultRouter<*>
                    // A stored ResultRouter takes precedence: it returns to the caller, and the
                    // target fragment gets nothing from this callback.
                    if (resultRouter != null) {
                        resultRouter.returnToCaller()
                        resultDelivered = true
                    } else {
                        // targetFragment is read before ExitCommand leaves the screen, and a
                        // result Intent is built only when there is a target to receive it.
                        val target = targetFragment
                        findRouter().execute(ExitCommand)
                        if (target != null) {
                            // The shape of the result depends on the presenter type: Issuing sends
                            // one IssueReport under "extra.RESULT", and every other type sends
                            // separate extras.
                            val type = screenParams.presenterType
                            val data =
                                if (type is PresenterType.Issuing) {
                                    // The report takes the first selected entry, so this branch
                                    // needs a non-empty list, because first() throws on an empty
                                    // one. The attached photos are passed as their URLs.
                                    Intent()
                                        .putExtra(
                                            "extra.RESULT",
                                            IssueReport(
                                                type.problemType,
                                                product.first(),
                                                comment,
                                                canceledUids.map { it.url }
                                            )
                                        )
                                } else {
                                    // Photo URLs are copied into an ArrayList because
                                    // putStringArrayListExtra accepts only that type.
                                    val photos = ArrayList(canceledUids.map { it.url })
                                    val intent = Intent()
                                        .putExtra("extra.COMMENT", comment)
                                        .putStringArrayListExtra("extra.PHOTOS", photos)
                                    // Only the first selected entry is used as the cancel reason;
                                    // with an empty list the extra is left out.
                                    val cancelReason = product.firstOrNull()
                                    if (cancelReason != null) {
                                        intent.putExtra("extra.CANCEL_REASON", cancelReason)
                                    }
                                    // Returns types add their return type, and Unpack types add
                                    // the whole problem copied with the new reason, comment and
                                    // photos. All other types add nothing more.
                                    when (type) {
                                        is PresenterType.Returns.SelectReason ->
                                            intent.putExtra("extra.RETURN_TYPE", type.problemType)
                                        is PresenterType.Returns.Details ->
                                            intent.putExtra("extra.RETURN_TYPE", type.problem.type)
                                        is PresenterType.Unpack.SelectReason -> {
                                            // The selected entry is rebuilt field by field as a
                                            // CancelReason. With no selection the copy gets a null
                                            // reason, so a problem that had a reason comes back
                                            // without one.
                                            val resultProblem =
                                                type.problem.copy(
                                                    reason =
                                                        cancelReason?.let { reason ->
                                                            CancelReason(
                                                                reason.uid,
                                                                reason.title,
                                                                reason.state,
                                                                reason.isCommentRequired,
                                                                reason.isPhotoRequired,
                                                            )
                                                        },
                                                    comment = comment,
                                                    photos = photos,
                                                )
                                            intent.putExtra("EXTRA_PROBLEM", resultProblem)
                                        }
                                        is PresenterType.Unpack.Details -> {
                                            // Same rebuild as the SelectReason branch, applied to
                                            // the problem that is edited in details mode.
                                            val resultProblem =
                                                type.problem.copy(
                                                    reason =
                                                        cancelReason?.let { reason ->
                                                            CancelReason(
                                                                reason.uid,
                                                                reason.title,
                                                                reason.state,
                                                                reason.isCommentRequired,
                                                                reason.isPhotoRequired,
                                                            )
                                                        },
                                                    comment = comment,
                                                    photos = photos,
                                                )
                                            intent.putExtra("EXTRA_PROBLEM", resultProblem)
                                        }
                                        else -> {}
                                    }
                                    intent
                                }

                            // The same Intent is also handed to AppTransferUtils before it is
                            // delivered to the target.
                            AppTransferUtils.putAppTransferData(this, data)

                            resultDelivered = true // the target may pop this screen at once (its onDestroy)
                            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                        }
                        // Reached with or without a target, so leaving through this path never
                        // triggers the cancelled result in onDestroy.
                        resultDelivered = true
                    }
                },
                screenParams.hint,
            )
            // Это необходимо для того, чтобы вью могла сама инициировать вызов метода startActivityForResult
            viewComponent.startActivityCallback = { intent, requestCode ->
                startActivityForResult(intent, requestCode)
            }

        // Chooser dialogs report back to this fragment through setTargetFragment with the given
        // request code, which onActivityResult forwards to the view component.
        viewComponent.showProductChooser = { dialog, requestCode, tag ->
            fun showDialog() {
                dialog.setTargetFragment(this@ProblemFragment, requestCode)
                dialog.showNow(parentFragmentManager, tag)
            }

            if (keyboardListener.isKeyboardVisible) {
                // While the keyboard is open, the dialog is posted to the view 500 ms later,
                // wrapped in ReturnOrderItemSearchScannerEvent; otherwise it is shown at once.
                view.postDelayed(
                    ReturnOrderItemSearchScannerEvent(this@ProblemFragment) {
                        showDialog()
                    },
                    500
                )
            } else {
                showDialog()
            }
        }

        // Each branch returns the same presenter twice. The first is kept in archPresenter for
        // state saving, and the second is bound to the view.
        val presenterType = screenParams.presenterType
        val (presenter, basePresenter) =
            when (presenterType) {
                is PresenterType.Collection -> {
                    // Maps the params' collect direction onto the presenter's own enum, value for
                    // value.
                    val taskType =
                        when (presenterType.taskType) {
                            CollectTaskType.COLLECT -> CollectionProblemPresenter.TaskType.COLLECT
                            CollectTaskType.UNCOLLECT -> CollectionProblemPresenter.TaskType.UNCOLLECT
                        }
                    val component = ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter =
                        CollectionProblemPresenter(
                            component.parent.coreComponent.schedulers(),
                            TaskInteractor(component.parent.dataComponent.taskDataSource()),
                        )
                    presenter.taskType = taskType
                    presenter to presenter
                }

                is PresenterType.Returns.Details -> {
                    ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter = ReturnsDetailsProblemPresenter()
                    // Initial values come from the params only on a fresh start; after recreation
                    // they come from the restore call at the end of this method.
                    if (savedInstanceState == null) {
                        val problem = presenterType.problem
                        // Comment and photos are required only for a rejected return; any other
                        // type leaves both optional.
                        val isRejected = problem.type == ReturnProblemType.REJECTED
                        presenter.cancelReason = problem.cancelReason
                        presenter.photos = mapPhotos(problem.rejectionPhotos)
                        presenter.comment = problem.comment
                        presenter.isCommentRequired = isRejected
                        presenter.isPhotoRequired = isRejected
                    }
                    presenter to presenter
                }

                is PresenterType.Returns.SelectReason -> {
                    val presenter = ProblemComponentHolder.getTaskComponent().screenComponent()
                        .returnsSelectReasonFactory
                        .get()
                        .create(presenterType.problemType)
                    if (savedInstanceState == null) {
                        val problem = presenterType.problem
                        presenter.problem = problem
                        // The reason list starts empty, and the current reason is pre-selected by
                        // its uid. For example, a problem with reason uid "r1" gives ["r1"], and
                        // one with no reason gives [].
                        presenter.updateReasons(emptyList())
                        presenter.selectedReasonIds = listOfNotNull(problem.cancelReason?.uid)
                        // usedReasonIds come from the params rather than the problem, and they too
                        // are set only on a fresh start.
                        presenter.usedReasonIds = presenterType.usedReasonIds
                    }
                    presenter to presenter
                }

                is PresenterType.Unpack.Details -> {
                    ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter = ShippingUnpackDetailsProblemPresenter()
                    if (savedInstanceState == null) {
                        val problem = presenterType.problem
                        val cancelReason = problem.reason
                        presenter.cancelReason = cancelReason
                        presenter.photos = mapPhotos(problem.photos)
                        presenter.comment = problem.comment
                        // The requirements follow the stored reason's own flags and default to
                        // false when the problem has no reason yet.
                        presenter.isCommentRequired = cancelReason?.isCommentRequired ?: false
                        presenter.isPhotoRequired = cancelReason?.isPhotoRequired ?: false
                    }
                    presenter to presenter
                }
                is PresenterType.Unpack.SelectReason -> {
                    val presenter = ProblemComponentHolder.getTaskComponent().screenComponent()
                        .unpackSelectReasonFactory
                        .get()
                        .create()
                    if (savedInstanceState == null) {
                        val problem = presenterType.problem
                        presenter.problem = problem
                        presenter.updateReasons(emptyList())
                        // Same seeding as Returns.SelectReason, except that the uid is read from
                        // problem.reason.
                        presenter.selectedReasonIds = listOfNotNull(problem.reason?.uid)
                        presenter.usedReasonIds = presenterType.usedReasonIds
                    }
                    presenter to presenter
                }

                is PresenterType.Customer -> {
                    val component = ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter = CustomerReturnsPresenter(component.parent.coreComponent.schedulers())
                    // Reasons are set on every creation, not only on a fresh start.
                    presenter.reasons = presenterType.reasons
                    presenter to presenter
                }
                is PresenterType.Issuing -> {
                    val parent = ProblemComponentHolder.getTaskComponent().screenComponent().parent
                    val presenter =
                        IssuingProblemPresenter(
                            parent.coreComponent.schedulers(),
                            IssuingProblemInteractor(parent.dataComponent.taskDataSource()),
                        )
                    // The problem type is set on every creation, including after recreation.
                    presenter.problemType = presenterType.problemType
                    presenter to presenter
                }
                is PresenterType.Courier -> {
                    val parent = ProblemComponentHolder.getTaskComponent().screenComponent().parent
                    val presenter =
                        CancelProductProblemPresenter(
                            parent.coreComponent.schedulers(),
                            CancelProductInteractor(parent.dataComponent.deliveryDataSource()),
                        )
                    val product = presenterType.canceledProduct
                    // A previous cancellation is loaded for editing only on a fresh start and only
                    // when the params carry one; its single reason becomes a one-item list.
                    if (savedInstanceState == null && product != null) {
                        presenter.reasons = listOf(product.reason)
                        presenter.comment = product.comment
                        presenter.photos = mapPhotos(product.photos)
                    }
                    presenter to presenter
                }
                is PresenterType.Packaging.SelectReason -> {
                    val component = ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter =
                        ProductProblemSelectReasonPresenter(
                            component.parent.coreComponent.schedulers(),
                            TaskInteractor(component.parent.dataComponent.taskDataSource()),
                        )
                    // This presenter gets no initial values from the params.
                    presenter to presenter
                }
                is PresenterType.Packaging.Details -> {
                    ProblemComponentHolder.getTaskComponent().screenComponent()
                    val presenter = ProductProblemDetailsPresenter()
                    if (savedInstanceState == null) {
                        val problem = presenterType.problem
                        // The problem's one reason is wrapped in a single-item list, next to its
                        // comment and photos.
                        presenter.reasons = listOf(problem.reason)
                        presenter.comment = problem.comment
                        presenter.photos = mapPhotos(problem.photos)
                    }
                    presenter to presenter
                }
            }

        archPresenter = presenter
        // A recreated presenter gets its fields from the saved bundle here, because the seeding
        // above was skipped in that case.
        presenter.stateHolder?.restore(savedInstanceState)
        // Binding comes last, once the presenter holds its final state.
        archBinder.bind(viewComponent, basePresenter)
    }

    /**
     * Each string becomes a PhotoItem through PhotoItem.create, in order; an empty list gives an
     * empty ArrayList.
     */
    private fun mapPhotos(photos: List<String>): ArrayList<PhotoItem> {
        return photos
            .map(PhotoItem::create)
            .let(::ArrayList)
    }

    /**
     * Read from the arguments on each access. Missing params throw a RuntimeException, and missing
     * arguments throw from requireArguments.
     */
    private val screenParams: InputScreenParams
        get() = requireArguments().getParcelable(ARG_PARAMS)
            ?: throw RuntimeException("Screen params required!")

    /**
     * The private constructor leaves create as the only entry point. create merges into any
     * existing arguments, which for a new fragment start as a fresh Bundle.
     */
    class Factory private constructor() {
        companion object {
            fun create(screenParams: InputScreenParams) = ProblemFragment()
                .apply {
                    arguments = (arguments ?: Bundle())
                        .apply {
                            putParcelable(ARG_PARAMS, screenParams)
                            // The router key is written as null, so the finish callback takes the
                            // target-fragment path.
                            putSerializable(ARG_RESULT_ROUTER, null)
                        }
                }
        }
    }

    companion object {
        /** The same as [Factory.create]. */
        fun create(params: InputScreenParams): ProblemFragment = Factory.create(params)

        /**
         * Argument keys for the screen params and the result router.
         */
        private const val ARG_PARAMS = "params"
        private const val ARG_RESULT_ROUTER = "result_router"
        /**
         * Fragment tags: photo_view is used when the preview is shown, and both tags are looked up
         * on recreation to dismiss leftover dialogs.
         */
        private const val FRAGTAG_PHOTO_VIEW = "photo_view"
        private const val FRAGTAG_PHOTO_SOURCE_POPUP = "choose_photo_source"
    }
}
