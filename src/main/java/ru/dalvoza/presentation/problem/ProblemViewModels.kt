package ru.dalvoza.presentation.problem

import app.delivery2.ProductImage
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.photo.PhotoItem

/**
 * What a problem presenter sends to ProblemViewComponentImpl.
 */
sealed class IssuingPickView {

    /** The reasons are being loaded. */
    data object Loading : IssuingPickView()

    /** The reasons are being loaded (the issuing and collecting presenters' name). */
    data object ShowLoading : IssuingPickView()

    /** Loading failed with [error]; the view offers to retry. */
    class LoadError(val error: Throwable) : IssuingPickView()

    /** Loading failed with [error]; the view offers to retry. */
    class PackDeliveryMode(val error: Throwable) : IssuingPickView()

    /** The reasons to pick from and the photos attached so far; [loading] keeps the progress on. */
    class PresenterInput(
        val reasons: List<CancelReason>,
        val photos: List<PhotoItem>,
        val loading: Boolean,
    ) : IssuingPickView()

    /** The first load: the restored [comment], the ids of the picked reasons, the reasons and photos. */
    class ReasonsLoaded(
        val comment: String,
        val selectedReasonIds: List<String>,
        val reasons: List<CancelReason>,
        val photos: List<PhotoItem>,
    ) : IssuingPickView()

    /** Whether the form may be sent now. */
    class ScanResult(val isSubmitEnabled: Boolean) : IssuingPickView()

    /** Every reason has been used already: there is nothing to pick. */
    data object ScanOutcome : IssuingPickView()

    /** No reason can be given here. */
    data object NoReasons : IssuingPickView()

    /** The form is done: the caller gets [reasons], [comment] and the photo paths. */
    class Submit(
        val comment: String,
        val reasons: List<CancelReason>,
        val photos: List<String>,
    ) : IssuingPickView()

    /** The form is done (the reclamation presenter's name). */
    class SubmitRequest(
        val comment: String,
        val reasons: List<CancelReason>,
        val photos: List<String>,
    ) : IssuingPickView()

    /** A reason was picked on a select-reason step: the problem goes back with it. */
    class ProblemLoaded(
        val comment: String,
        val reasons: List<CancelReason>,
        val photos: List<ProductImage>,
    ) : IssuingPickView()

    /** The screen closes without a result. */
    data object Dismiss : IssuingPickView()
}

/**
 * What ProblemViewComponentImpl sends to the issuing, collecting, reclamation and unpack
 * presenters. Each presenter handles the events it knows and ignores the rest.
 */
abstract class LinkPushProcessor {

    /** Load the reasons (again). */
    object Load : LinkPushProcessor()

    object LoadReasons : LinkPushProcessor()

    object Reload : LinkPushProcessor()

    object Retry : LinkPushProcessor()

    /** The user picked [reasons]. */
    class PrintEventReady(val reasons: List<CancelReason>) : LinkPushProcessor()

    /** The user picked [reasons] (the unpack presenter's name). */
    class ReasonsLoaded(val reasons: List<CancelReason>) : LinkPushProcessor()

    /** The comment is now [comment]. */
    class ItemsDialogCommand(val comment: CharSequence) : LinkPushProcessor()

    /** Photos at [photos] (paths) were added. */
    class PresenterArgs(val photos: List<String>) : LinkPushProcessor()

    /** The photo at [index] was removed. */
    class PrintEventFailed(val index: Int) : LinkPushProcessor()

    /** The main button ([save] true) or the closing button ([save] false) was pressed. */
    class Submit(val save: Boolean) : LinkPushProcessor()

    object SubmitClicked : LinkPushProcessor()

    object Confirm : LinkPushProcessor()

    object Cancel : LinkPushProcessor()

    object Dismiss : LinkPushProcessor()

    object Clear : LinkPushProcessor()

    object NoOp : LinkPushProcessor()
}

/** What ProblemViewComponentImpl sends to the return-task select-reason presenter. */
sealed class ProblemEvent {
    object Load : ProblemEvent()
    object Retry : ProblemEvent()
    class ReasonsSelected(val reasons: List<CancelReason>) : ProblemEvent()
    object Confirm : ProblemEvent()
    object Cancel : ProblemEvent()
    object Clear : ProblemEvent()
    object Back : ProblemEvent()
}

/** What ProblemViewComponentImpl sends to the courier's cancel-product presenter. */
sealed class CancelProblemEvent {
    object Start : CancelProblemEvent()
    object Noop : CancelProblemEvent()
    class SelectReasons(val reasons: List<CancelReason>) : CancelProblemEvent()
    class SetComment(val comment: CharSequence) : CancelProblemEvent()
    class AddPhoto(val value: List<String>) : CancelProblemEvent()
    class RemovePhoto(val index: Int) : CancelProblemEvent()
    object Submit : CancelProblemEvent()
}

/** What the courier's cancel-product presenter sends to ProblemViewComponentImpl. */
sealed class ProblemOutput {

    data object Loading : ProblemOutput()

    class LoadFailed(val error: Throwable) : ProblemOutput()

    /** The first load: the comment, the ids of the picked reasons, all reasons and the photos. */
    class Ready(
        val comment: String,
        val reasons: List<String>,
        val reasonItems: List<CancelReason>,
        val photos: List<PhotoItem>,
    ) : ProblemOutput()

    class ReasonsAndPhotos(
        val reasons: List<CancelReason>,
        val photos: List<PhotoItem>,
        val isSubmitEnabled: Boolean,
    ) : ProblemOutput()

    /** The form is done: the caller gets [reasons], [comment] and the photo paths. */
    class Confirm(
        val comment: String,
        val reasons: List<CancelReason>,
        val photos: List<String>,
    ) : ProblemOutput()
}

/**
 * Builds, for one presenter, the event objects of the view's actions; null where that presenter
 * has no such event (the view then sends nothing).
 */
interface ProblemEvents {
    fun load(): Any?
    fun reasonsSelected(reasons: List<CancelReason>): Any?
    fun commentChanged(comment: CharSequence): Any?
    fun photosAdded(paths: List<String>): Any?
    fun photoRemoved(index: Int): Any?
    fun submit(): Any?
    fun cancel(): Any?

    /** Issuing, collecting and the presenters of the detail screens. */
    object Issuing : ProblemEvents {
        override fun load() = LinkPushProcessor.LoadReasons
        override fun reasonsSelected(reasons: List<CancelReason>) = LinkPushProcessor.PrintEventReady(reasons)
        override fun commentChanged(comment: CharSequence) = LinkPushProcessor.ItemsDialogCommand(comment)
        override fun photosAdded(paths: List<String>) = LinkPushProcessor.PresenterArgs(paths)
        override fun photoRemoved(index: Int) = LinkPushProcessor.PrintEventFailed(index)
        override fun submit() = LinkPushProcessor.Submit(true)
        override fun cancel() = LinkPushProcessor.Submit(false)
    }

    /** The customer's reclamation. */
    object Customer : ProblemEvents {
        override fun load() = LinkPushProcessor.Reload
        override fun reasonsSelected(reasons: List<CancelReason>) = LinkPushProcessor.PrintEventReady(reasons)
        override fun commentChanged(comment: CharSequence) = LinkPushProcessor.ItemsDialogCommand(comment)
        override fun photosAdded(paths: List<String>) = LinkPushProcessor.PresenterArgs(paths)
        override fun photoRemoved(index: Int) = LinkPushProcessor.PrintEventFailed(index)
        override fun submit() = LinkPushProcessor.SubmitClicked
        override fun cancel(): Any? = null
    }

    /** Picking the reason of an unpacking problem. */
    object Unpack : ProblemEvents {
        override fun load() = LinkPushProcessor.Load
        override fun reasonsSelected(reasons: List<CancelReason>) = LinkPushProcessor.ReasonsLoaded(reasons)
        override fun commentChanged(comment: CharSequence): Any? = null
        override fun photosAdded(paths: List<String>): Any? = null
        override fun photoRemoved(index: Int): Any? = null
        override fun submit() = LinkPushProcessor.Confirm
        override fun cancel() = LinkPushProcessor.Dismiss
    }

    /** Picking the reason of a return-task problem. */
    object Returns : ProblemEvents {
        override fun load() = ProblemEvent.Load
        override fun reasonsSelected(reasons: List<CancelReason>) = ProblemEvent.ReasonsSelected(reasons)
        override fun commentChanged(comment: CharSequence): Any? = null
        override fun photosAdded(paths: List<String>): Any? = null
        override fun photoRemoved(index: Int): Any? = null
        override fun submit() = ProblemEvent.Confirm
        override fun cancel() = ProblemEvent.Cancel
    }

    /** The courier's cancel of a product. */
    object Courier : ProblemEvents {
        override fun load() = CancelProblemEvent.Start
        override fun reasonsSelected(reasons: List<CancelReason>) = CancelProblemEvent.SelectReasons(reasons)
        override fun commentChanged(comment: CharSequence) = CancelProblemEvent.SetComment(comment)
        override fun photosAdded(paths: List<String>) = CancelProblemEvent.AddPhoto(paths)
        override fun photoRemoved(index: Int) = CancelProblemEvent.RemovePhoto(index)
        override fun submit() = CancelProblemEvent.Submit
        override fun cancel(): Any? = null
    }
}
