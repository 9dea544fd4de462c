/*
 * Scanner feature container for collecting a return. It opens the problem-detail screen, the
 * rejected-problem screen and a product dialog, then turns what they return into calls on the
 * CollectingPresenter. Each opening stores the current ReturnResultView in the new screen's data
 * and registers this container's fragment as result receiver with a request code. onActivityResult
 * switches on that code to choose the presenter call. The presenter is told to disable the
 * viewfinder while the container is hidden and to enable it when shown or when the product dialog
 * asks.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.dalvoza.retail.presentation.tasks.base.pick.Product2
import scanner.ContainerCallbacks
import scanner.FeatureBase
import scanner.FeatureDependencies
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import app.navigation.ForwardCommand2
import app.navigation.ShowDialogCommand2
import app.navigation.SyncCommand
import app.navigation.TargetFragmentHolder
import app.navigation.route
import app.navigation.withResultReceiver
import app.returns.model.ReturnProblem
import app.returns.model.ReturnResultView
import ru.dalvoza.ProblemRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.ReturnProblemScreens
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import app.tabs.getAppTransferData
import app.tabs.setAppTransferData

class CollectingReturnTaskScannerViewContainer(
    dependencies: FeatureDependencies,
) : FeatureBase<CollectingReturnTaskScannerCallbacks, CollectingPresenter>(dependencies) {

    /**
     * Resolved through ProblemRouterProvider, so every read asks the service locator for the
     * router again.
     */
    private val problemRouter: ReturnProblemScreens by ProblemRouterProvider()

    override val view: CollectingReturnTaskScannerCallbacks =
        object : CollectingReturnTaskScannerCallbacks {
            override fun openProblem(problem: ReturnProblem, returnResult: ReturnResultView) {
                // The return result travels as transfer data on the new screen under
                // KEY_PROBLEM_RETURN_RESULT. onActivityResult reads it back from the returned data
                // under the same key.
                val fragment = problemRouter.createProblemDetailScreen(problem).apply {
                    val bundle = Bundle()

                    bundle.putParcelable(KEY_PROBLEM_RETURN_RESULT, returnResult)
                    setAppTransferData(bundle)
                }

                // The request code given to the result receiver is the one onActivityResult
                // matches to route this screen's result to onProblemEdited.
                val command = ForwardCommand2(
                    fragment
                        .route()
                        .withResultReceiver(TargetFragmentHolder(this@CollectingReturnTaskScannerViewContainer.fragment, REQUEST_COLLECT_PROBLEM)),
                    false,
                )

                // Unlike openRejectedProblem, the forward command here is followed by SyncCommand.
                router.dispatch(command)
                router.dispatch(SyncCommand)
            }

            override fun openRejectedProblem(returnResult: ReturnResultView) {
                // Builds a REJECTED problem screen from an empty list. Its result comes back under
                // REQUEST_COLLECT_REJECTED_PROBLEM and reaches onProblemCollected.
                val fragment = problemRouter.createProblemForType(ReturnProblemType.REJECTED, emptyList()).apply {
                    val bundle = Bundle()

                    bundle.putParcelable(KEY_REJECTED_RETURN_RESULT, returnResult)
                    setAppTransferData(bundle)
                }
                val command = ForwardCommand2(
                    fragment
                        .route()
                        .withResultReceiver(
                            TargetFragmentHolder(this@CollectingReturnTaskScannerViewContainer.fragment, REQUEST_COLLECT_REJECTED_PROBLEM)),
                    false,
                )

                router.dispatch(command)
            }

            override fun showProduct(cartProduct: Product2, returnResult: ReturnResultView, isExist: Boolean) {

                // isExist chooses which of two string resources becomes the dialog description.
                val desc = if (isExist) context.getString(2131953085) else context.getString(2131953078)

                val productFragment = ServiceLocator.instance.get(ProductRouter::class.java)
                    .createProductDialogFromModel(
                        cartProduct,
                        desc,
                        context.getString(2131953081),
                        null,
                    )

                AlertBottomSheetFragment.setTitle(productFragment, context.getString(2131953082))

                // A cancel result reads this return result back from the intent extras under the
                // same key.
                AlertBottomSheetFragment.withData(productFragment) {
                    putParcelable(KEY_PROBLEM_RETURN_RESULT, returnResult)
                }

                // Lets the dialog ask the presenter to turn the viewfinder back on.
                productFragment.onViewFinderActivation = { presenter.setViewFinderEnabled(true) }

                // Shown as a dialog tagged DIALOG_TAG_COLLECT_PRODUCT, whose result comes back
                // under REQUEST_COLLECT_PRODUCT.
                val command = ShowDialogCommand2(
                    DIALOG_TAG_COLLECT_PRODUCT,
                    productFragment
                        .route()
                        .withResultReceiver(
                            TargetFragmentHolder(this@CollectingReturnTaskScannerViewContainer.fragment, REQUEST_COLLECT_PRODUCT)),
                )

                router.dispatch(command)
            }
        }

    /**
     * Stateless delegate: each getValue asks the service locator for ProblemRouter and returns its
     * subRouter.
     */
    private class ProblemRouterProvider : ReadOnlyProperty<Any?, ReturnProblemScreens> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): ReturnProblemScreens {
            return ServiceLocator.instance.get(ProblemRouter::class.java).subRouter
        }
    }

    /**
     * A branch returns without calling the presenter when a value it needs is missing: no parsed
     * problem, no data, or no return result under its key. Unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_COLLECT_PRODUCT -> {
                // Only RESULT_OK and RESULT_CANCELED are handled; any other result code does
                // nothing.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        presenter.onCollectionConfirmed()
                    }
                    Activity.RESULT_CANCELED -> {
                        // The cancel path reads the result straight from the intent extras, not
                        // from the transfer data bundle that the problem branches read.
                        val returnResult = data?.getParcelableExtra<ReturnResultView>(KEY_PROBLEM_RETURN_RESULT) ?: return

                        presenter.onCollectCanceled(returnResult)
                    }
                }
            }
            REQUEST_COLLECT_PROBLEM -> {
                // A null from parseReturnProblem, including for null data, drops the result.
                val problem = problemRouter.parseReturnProblem(data) ?: return
                val returnResult = data?.getAppTransferData()?.getParcelable<ReturnResultView>(
                    KEY_PROBLEM_RETURN_RESULT) ?: return

                presenter.onProblemEdited(problem, returnResult)
            }
            REQUEST_COLLECT_REJECTED_PROBLEM -> {
                val problem = problemRouter.parseReturnProblem(data) ?: return
                val returnResult = data?.getAppTransferData()?.getParcelable<ReturnResultView>(
                    KEY_REJECTED_RETURN_RESULT) ?: return

                presenter.onProblemCollected(problem, returnResult)
            }
        }
    }

    /**
     * For example, hidden = true gives setViewFinderEnabled(false), and showing the container
     * enables it again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        presenter.setViewFinderEnabled(!hidden)
    }

    private companion object {
        /**
         * Distinct request codes let onActivityResult tell the three opened screens apart.
         */
        const val REQUEST_COLLECT_PRODUCT = 100
        const val REQUEST_COLLECT_REJECTED_PROBLEM = 200
        const val REQUEST_COLLECT_PROBLEM = 300

        /**
         * Bundle keys under which the ReturnResultView is stored and read back.
         */
        const val KEY_PROBLEM_RETURN_RESULT = "return_result"
        const val KEY_REJECTED_RETURN_RESULT = "return_result"

        const val DIALOG_TAG_COLLECT_PRODUCT = "product"
    }
}
