package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.ReplaceRootCommand
import app.navigation.forResult
import app.navigation.route
import app.navigation.sendResult
import scanner.ScannerConfiguration
import app.tabs.getAppTransferData
import unpacking.UnpackedItem
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import effects.toDisposableEffectResult
import logging.Logger
import ru.dalvoza.R
import ru.dalvoza.ProblemResultScreens as ShippingUnpackRouter
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.ShippingStage
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoFragment
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackScreens
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.di.ShippingUnpackInjector
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.pick.ShippingUnpackPickProductFragment

/**
 * Hosts the shipping unpack flow. It turns component labels into navigation commands and passes
 * screen results back to the component.
 */
class ShippingUnpackFragment : ComposeFragment() {

    private val arguments: ShippingUnpackArguments by ArgumentsDelegate(fragment = this)

    /**
     * Built on first access, so the fragment's arguments and componentContext must be ready by
     * then.
     */
    private val viewModel: ShippingUnpackComponent by lazy {
        ShippingUnpackInjector.component.value
            .shippingUnpackViewModelFactory()
            .create(
                arguments = arguments,
                componentContext = this.componentContext
            )
    }

    /**
     * Resolved again on every read, because the delegate does not cache the router.
     */
    private val problemRouter: ShippingUnpackRouter by ProblemRouterDelegate()

    @Composable
    override fun renderContent() {
        val viewModel = this.viewModel
        val screenState by viewModel.screenStates.subscribeAsState()

        // Keyed on viewModel, so labels are observed only while Render is in composition, and the
        // subscription is disposed when it leaves.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe(
                ActionConsumer { action ->
                    try {
                        handleAction(action)
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }
            )
            disposable.toDisposableEffectResult()
        }

        ShippingUnpackScreenContent(
            onCloseClick = viewModel::close,
            title = stringResource(R.string.preorder_activity_tab, arguments.pkg.number.value),
            state = screenState,
        )
    }

    private fun handleAction(action: ShippingUnpackComponent.Intent) {
        val router = getRouter()
        when (action) {
            is ShippingUnpackComponent.Intent.PackageLoaded -> {
                // Scanner results come back under RESULT_KEY_UNPACK_TASK, which onCreate listens
                // for.
                val input = ShippingUnpackScreens.PresenterArgs(action.pkg, action.items)
                val codeScannerFactory = ShippingUnpackScreens.routerResolver
                router.execute(
                    ForwardCommand2(
                        codeScannerFactory.newCodeScanner(
                            configuration = ScannerConfiguration(
                                presentation = ScannerConfiguration.Presentation(
                                    presenterFactory = ShippingUnpackScreens.ScannerScreen(input),
                                    viewFactory = ShippingUnpackScreens.ScannerContainerScreen(),
                                ),
                                key = RESULT_KEY_UNPACK_TASK
                            )
                        ).route(),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemClicked -> {
                router.execute(
                    ForwardCommand2(
                        ShippingUnpackPickProductFragment().apply {
                            // Keeps any arguments already set and adds the clicked item to them.
                            this.arguments = (this.arguments ?: Bundle()).apply {
                                putParcelable(ARG_UNPACKED_ITEM, action.item)
                            }
                        }.route(),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemWithReasons -> {
                // The item travels with the reason screen so it can be read back from the result
                // data in onActivityResult.
                router.execute(
                    ForwardCommand2(
                        problemRouter.createProblemForReasons(
                            action.usedReasonIds,
                        )
                            .route()
                            .forResult(this, REQUEST_CODE_PROBLEM_REASON_CHOOSE)
                            .sendResult(
                                bundleOf(
                                    ARG_UNPACKED_ITEM to action.item,
                                )
                            ),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ReasonSelected -> {
                router.execute(
                    ForwardCommand2(
                        problemRouter.createProblemDetailScreen(
                            action.reason,
                        )
                            .route()
                            .forResult(this, REQUEST_CODE_PROBLEM_DETAILS_PICK)
                            .sendResult(
                                bundleOf(
                                    ARG_UNPACKED_ITEM to action.item,
                                )
                            ),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemRemoved -> {
                // Replaces the root, so going back never returns to this unpack screen.
                router.execute(
                    ReplaceRootCommand(
                        TakeShippingRegistryPhotoFragment.newInstance(
                            registryId = action.id,
                            stage = ShippingStage.ShippingUnpack(
                                title = getString(
                                    R.string.preorder_activity_tab,
                                    arguments.pkg.number.value
                                ),
                            ),
                        ).route()
                    )
                )
            }
            ShippingUnpackComponent.Intent.Close ->
                router.execute(ExitCommand)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are registered on every onCreate, including after recreation, so scan and
        // amount results still reach the component.
        ShippingUnpackScreens.routerResolver.setResultListener<ShippingUnpackScreens.ScannedCodesState>(
            this,
            RESULT_KEY_UNPACK_TASK,
        ) { result ->
            viewModel.onResult(result)
        }
        ShippingUnpackPickProductFragment.RESULT_WRAPPER.listen(this) { result ->
            viewModel.selectItem(result.unpackedItem)
        }
    }

    /**
     * Only RESULT_OK is handled. Cancelled results and unknown request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PROBLEM_REASON_CHOOSE -> {
                    // If the result or the item cannot be read back, the step is dropped without
                    // telling the component.
                    val result = problemRouter.parseProblemResult(data)
                        ?: return
                    val item = data?.getAppTransferData()
                        ?.getParcelable<Parcelable>(ARG_UNPACKED_ITEM)
                        .let { it as? UnpackedItem }
                        ?: return
                    viewModel.selectReason(result, item)
                }
                REQUEST_CODE_PROBLEM_DETAILS_PICK -> {
                    val reason = problemRouter.parseProblemResult(data)
                        ?: return
                    val item = data?.getAppTransferData()
                        ?.getParcelable<Parcelable>(ARG_UNPACKED_ITEM)
                        .let { it as? UnpackedItem }
                        ?: return
                    // The item is copied with the picked problem added under its id, then
                    // handled like a picked item.
                    viewModel.selectItem(
                        item.copy(
                            problems = item.problems + (reason.id to reason),
                        ),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The two request codes must differ, or onActivityResult cannot tell which screen replied.
         */
        private const val REQUEST_CODE_PROBLEM_DETAILS_PICK = 1200
        private const val REQUEST_CODE_PROBLEM_REASON_CHOOSE = 1100
        private const val ARG_UNPACKED_ITEM = "ARG_UNPACKED_ITEM"
        private const val RESULT_KEY_UNPACK_TASK = "RESULT_KEY_UNPACK_TASK"
    }
}
