/*
 * Binds two untyped objects to a review completion listener and a guarded block, and each method
 * casts them to the roles it needs. When the review-info request finishes, it either launches the
 * review flow from the fragment's activity or tells the fragment that review is unavailable. As a
 * guarded block, it records dropped-event counts from a map.
 */
package app.callback3

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.play.core.review.ReviewInfo
import guard.SyncGuard
import mediautil.ListenerRegistry
import reviewapi.ReviewLauncher
import reviewtasks.CompletionListener
import reviewtasks.PendingTask
import ru.dalvoza.review.ui.InAppReviewFragment
import runtimecore.EventUploadWorker
import runtimecore.ReviewFlowListener

class ReviewCallback(val primary: Any, val secondary: Any) : ListenerRegistry.Dispatch, SyncGuard.GuardedBlock, CompletionListener {
  override fun invoke(listener: Any?) {
    listener as PlaybackEventListener
  }

  override fun onComplete(request: PendingTask): Unit {
    val reviewManager = primary as ReviewLauncher
    val fragment = secondary as InAppReviewFragment
    // Only a successful request has a result to read, and a failed one goes straight to
    // onReviewUnavailable.
    if (request.isSuccessful()) {
      val info = request.getResult() as ReviewInfo
      // The launched flow's completion goes to a ReviewFlowListener built over the same fragment.
      reviewManager.launchReview(fragment.requireActivity(), info).addCompletionListener(ReviewFlowListener(fragment))
    } else {
      fragment.onReviewUnavailable()
    }
  }

  override fun reportDroppedEvents(): Any? {
    val uploader = primary as EventUploadWorker
    val droppedCounts = secondary as Map<*, *>
    for (entry in droppedCounts.entries) {
      // Values must be Int and keys String, so the entry "a" to 2 is stored as count 2 under
      // source "a" with the invalid-payload reason.
      val count = (entry.value as Int).toLong()
      uploader.eventStore.recordDroppedEvent(count, LogEventDropped.Reason.INVALID_PAYLOD, entry.key as String)
    }
    return null
  }
}
