/*
 * Shows a store review prompt when the view model asks for one, and leaves the screen once the
 * prompt ends or cannot be shown. Render collects the view model's effects: a Close effect exits
 * at once, while an OpenReview effect picks a review path by the store's ordinal. The Google Play
 * path chains its request and launch tasks, the RuStore path hands off to ReviewFlowCallback, and
 * the Huawei path starts an external activity whose result reaches ActivityResultHandler. Each
 * completion or failure on these paths ends in navigateAfterReview.
 */
package ru.dalvoza.review.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import app.navigation.ExitCommand
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.review.di.InAppReviewInjector
import ru.dalvoza.review.presentation.ReviewViewModel
import ru.vk.store.sdk.review.RuStoreReviewManagerFactory

class InAppReviewFragment : ComposeFragment() {

    /**
     * Built on first use, with the view model held by this fragment's instanceKeeper rather than
     * created anew on each access.
     */
    private val viewModel: ReviewViewModel by lazy {
        InAppReviewInjector.component
            .reviewComponent()
            .viewModel(instanceKeeper = instanceKeeper())
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, before it is started, which the activity result API requires.
     */
    private val reviewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    @Composable
    override fun Render() {
        // Keyed on viewModel, so collection starts once per composition and restarts only if the
        // view model instance changes.
        LaunchedEffect(viewModel) {
            viewModel.state().collectLatest { effect -> handleEffect(effect) }
        }
    }

    private fun handleEffect(effect: ReviewViewModel.Effect) {
        if (effect is ReviewViewModel.Effect.Close) {
            navigateAfterReview()
        } else if (effect is ReviewViewModel.Effect.OpenReview) {
            // Store ordinals: 0 - Google Play, 1 - RuStore, 2 - Huawei AppGallery
            when (effect.store.ordinal) {
                0 -> {
                    // useFakeManager switches to Play Core's FakeReviewManager, which simulates
                    // the flow without showing the store's review UI.
                    val reviewManager: ReviewManager = if (effect.useFakeManager) {
                        FakeReviewManager(requireContext())
                    } else {
                        ReviewManagerFactory.create(requireContext())
                    }
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The launch task completes whether or not the user left a review, so
                            // the screen exits after it in every case.
                            reviewManager.launchReviewFlow(requireActivity(), task.result)
                                .addOnCompleteListener { navigateAfterReview() }
                        } else {
                            navigateAfterReview()
                        }
                    }
                }
                1 -> {
                    val manager = RuStoreReviewManagerFactory.create(requireContext())
                    manager.requestReviewFlow().addOnCompleteListener(ReviewFlowCallback(this, manager))
                }
                2 -> {
                    val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
                    intent.setPackage("com.huawei.appmarket")
                    val context = requireContext()
                    // Checks that AppGallery can handle the action before launching, since
                    // starting an unresolvable intent would throw; without a match the screen
                    // exits instead.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        reviewLauncher.launch(intent)
                    } else {
                        navigateAfterReview()
                    }
                }
            }
        }
    }

    /**
     * Public so the result callbacks in this package can end the screen by dispatching the
     * router's back command.
     */
    fun navigateAfterReview() {
        getRouter().dispatch(ExitCommand.Back)
    }
}
