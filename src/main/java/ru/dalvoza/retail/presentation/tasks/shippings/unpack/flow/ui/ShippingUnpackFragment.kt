/*
 * Hosts the Compose screen for unpacking a shipping package and turns the component's intents into
 * navigation. The component is created lazily from the injector with this fragment's arguments,
 * and its screen state drives the rendered content. While the content is composed, renderContent
 * subscribes to the component's labels, and handleAction maps each intent to a forward,
 * replace-root or exit command. Results from the opened screens come back by three routes: the
 * scanner result listener and the pick-product result wrapper, both registered in onCreate, and
 * onActivityResult for the two problem screens, keyed by request code. Each route hands its result
 * back to the component.
 */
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
import app.navigation.ForwardCommand2 as ForwardCommand
import app.navigation.ReplaceRootCommand
import app.navigation.forResult
import app.navigation.route
import app.navigation.sendResult
import scanner.ScannerConfiguration
import app.tabs.getAppTransferData
import unpacking.UnpackProblem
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

class ShippingUnpackFragment : ComposeFragment() {

    /**
     * Read through the delegate, so every access looks up the "args" bundle entry again.
     */
    private val arguments: ShippingUnpackArguments by ArgumentsDelegate(fragment = this)

    /**
     * Built once on first access, which is the first render or the first result callback, and
     * reused after that.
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
     * The delegate has no cache, so each use resolves the router from the ServiceLocator again.
     */
    private val problemRouter: ShippingUnpackRouter by ProblemRouterDelegate()

    @Composable
    override fun renderContent() {
        // Read once so that the effect key and the subscription refer to the same component.
        val viewModel = this.viewModel
        val screenState by viewModel.screenStates.subscribeAsState()

        // Keyed on the component, so the labels subscription is made once for it and disposed when
        // the content leaves composition.
        DisposableEffect(viewModel) {
            val disposable = viewModel.labels.subscribe(
                ActionConsumer { action ->
                    try {
                        // A throwing handler is logged and swallowed, so the exception is not
                        // thrown into the Rx subscription, which could otherwise end the stream of
                        // later intents.
                        handleAction(action)
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }
            )
            disposable.toDisposableEffectResult()
        }

        // The header formats the package number into the preorder_activity_tab string; ItemRemoved
        // builds the same text as the photo screen title.
        ShippingUnpackScreenContent(
            onClose = viewModel::onBackPressed,
            headerText = stringResource(R.string.preorder_activity_tab, arguments.pkg.number.value),
            screenState = screenState,
        )
    }

    /**
     * Maps one intent to one router command; the screens opened here send their results back
     * through the listeners set up in onCreate or through onActivityResult.
     */
    private fun handleAction(action: ShippingUnpackComponent.Intent) {
        val router = router
        when (action) {
            is ShippingUnpackComponent.Intent.PackageLoaded -> {
                // The package and its items go to the scanner presenter; the scan result returns
                // under RESULT_KEY_UNPACK_TASK, which onCreate listens for.
                val input = ShippingUnpackScreens.PresenterArgs(action.pkg, action.items)
                val codeScannerFactory = ShippingUnpackScreens.routerResolver
                router.execute(
                    ForwardCommand(
                        codeScannerFactory.newCodeScanner(
                            configuration = ScannerConfiguration(
                                presentation = ScannerConfiguration.Presentation(
                                    presenterFactory = ShippingUnpackScreens.ScannerScreen(input),
                                    viewFactory = ShippingUnpackScreens.ScannerContainerScreen(),
                                ),
                                key = RESULT_KEY_UNPACK_TASK
                            )
                        ).toScreen(),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemClicked -> {
                router.execute(
                    ForwardCommand(
                        ShippingUnpackPickProductFragment().apply {
                            // Any existing arguments bundle is kept and the clicked item is added
                            // to it; the picked result comes back through RESULT_WRAPPER.
                            this.arguments = (this.arguments ?: Bundle()).apply {
                                putParcelable(ARG_UNPACKED_ITEM, action.item)
                            }
                        }.toScreen(),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemWithReasons -> {
                // Opened for a result with request code 1100, and the item is attached under
                // ARG_UNPACKED_ITEM, the key onActivityResult reads from the returned data.
                router.execute(
                    ForwardCommand(
                        problemRouter.createProblemForReasons(
                            reasonIds = action.usedReasonIds,
                        )
                            .toScreen()
                            .forResult(this, REQUEST_CODE_PROBLEM_REASON_CHOOSE)
                            .withArguments(
                                bundleOf(
                                    ARG_UNPACKED_ITEM to action.item,
                                )
                            ),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ReasonSelected -> {
                // Same pattern as the reasons screen, but under request code 1200, so
                // onActivityResult adds the returned problem to the item.
                router.execute(
                    ForwardCommand(
                        problemRouter.createProblemDetailScreen(
                            reasonId = action.reason,
                        )
                            .toScreen()
                            .forResult(this, REQUEST_CODE_PROBLEM_DETAILS_PICK)
                            .withArguments(
                                bundleOf(
                                    ARG_UNPACKED_ITEM to action.item,
                                )
                            ),
                        false,
                    )
                )
            }
            is ShippingUnpackComponent.Intent.ItemRemoved -> {
                // Replaces the whole back stack with the registry photo screen for the id carried
                // by the intent, so returning to this flow is not possible.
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
                        ).toScreen()
                    )
                )
            }
            ShippingUnpackComponent.Intent.Close ->
                router.execute(ExitCommand)
        }
    }

    /**
     * The listeners only touch viewModel when a result arrives, so registering them here does not
     * create the component early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one given to the scanner configuration in the PackageLoaded
        // branch, or scan results would not reach the component.
        ShippingUnpackScreens.routerResolver.setResultListener<ShippingUnpackScreens.ScannedCodesState>(
            this,
            RESULT_KEY_UNPACK_TASK,
        ) { result ->
            viewModel.onCodeScanned(result)
        }
        ShippingUnpackPickProductFragment.RESULT_WRAPPER.listen(this) { result ->
            viewModel.selectItem(result.unpackedItem)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PROBLEM_REASON_CHOOSE -> {
                    // If the problem result cannot be parsed, or the item is missing or not an
                    // UnpackedItem, the result is dropped without notifying the component.
                    val result = problemRouter.parseProblemResult(data)
                        ?: return
                    val item = data?.getAppTransferData()
                        ?.getParcelable<Parcelable>(ARG_UNPACKED_ITEM)
                        .let { it as? UnpackedItem }
                        ?: return
                    viewModel.onReasonPicked(result, item)
                }
                REQUEST_CODE_PROBLEM_DETAILS_PICK -> {
                    // Same early returns as the reasons branch apply here.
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
         * The two request codes must differ, since onActivityResult tells the problem screens
         * apart only by them.
         */
        private const val REQUEST_CODE_PROBLEM_DETAILS_PICK = 1200
        private const val REQUEST_CODE_PROBLEM_REASON_CHOOSE = 1100
        private const val ARG_UNPACKED_ITEM = "ARG_UNPACKED_ITEM"
        /**
         * Shared by the scanner configuration and the result listener in onCreate.
         */
        private const val RESULT_KEY_UNPACK_TASK = "RESULT_KEY_UNPACK_TASK"
    }
}

// Adapters from this screen's navigation and component vocabulary to the app's.
private fun androidx.fragment.app.Fragment.toScreen() = route()

/**
 * Attaches the bundle through sendResult; the problem screens hand it back in their result data,
 * where onActivityResult reads the item.
 */
private fun app.navigation.TargetScreen.withArguments(data: Bundle) = sendResult(data)

/**
 * Calls getRouter on every read; handleAction reads it once into a local.
 */
private val androidx.fragment.app.Fragment.router get() = getRouter()

/**
 * Back press and the close button both end up in the component's close.
 */
private fun ShippingUnpackComponent.onBackPressed() = close()

/**
 * Scanner results are passed unchanged to the component's onResult.
 */
private fun ShippingUnpackComponent.onCodeScanned(result: ShippingUnpackScreens.ScannedCodesState) = onResult(result)

/**
 * Forwards the chosen reason and its item to selectReason.
 */
private fun ShippingUnpackComponent.onReasonPicked(reason: UnpackProblem, item: UnpackedItem) = selectReason(reason, item)

/**
 * Passes the ids to usedReasonIds, the parameter name the router expects.
 */
private fun ru.dalvoza.ProblemResultScreens.createProblemForReasons(reasonIds: List<String>) = createProblemForReasons(usedReasonIds = reasonIds)

private fun ru.dalvoza.ProblemResultScreens.createProblemDetailScreen(reasonId: UnpackProblem) = createProblemDetailScreen(reasonId)

/**
 * The named arguments onCloseClick, title and state select the other ShippingUnpackScreenContent
 * overload, so this one does not call itself.
 */
@androidx.compose.runtime.Composable
private fun ShippingUnpackScreenContent(onClose: () -> Unit, headerText: String, screenState: ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ScreenState) =
    ShippingUnpackScreenContent(onCloseClick = onClose, title = headerText, state = screenState)
