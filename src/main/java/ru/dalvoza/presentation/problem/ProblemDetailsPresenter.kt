/*
 * Keeps the detail form's state in public fields that are filled before start. It turns each
 * incoming event into a state change and sends view models back. start pushes the whole form and
 * then a validity flag, and every handled edit is followed by a new validity flag. stateSaver
 * writes the fields to a Bundle and reads them back, so the form survives recreation.
 */
package ru.dalvoza.presentation.problem

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.photo.PhotoItem

/**
 * The detail step of a problem whose reason is already chosen: the user edits the comment and
 * the photos. The form may be sent when a required comment is not blank and required photos are
 * there. Sending gives the reason, the comment and the photo paths back.
 */
open class ProblemDetailsPresenter : BasePresenter2<LinkPushProcessor, IssuingPickView>() {

    /** The chosen reasons (one on every detail screen). */
    var reasons: List<CancelReason> = emptyList()

    /** The chosen reason. */
    var cancelReason: CancelReason?
        get() = reasons.firstOrNull()
        set(value) {
            // Setting null empties the list; setting a reason replaces all reasons with that one.
            reasons = listOfNotNull(value)
        }

    var comment: CharSequence = ""

    var photos: List<PhotoItem> = emptyList()

    var isCommentRequired: Boolean = false

    var isPhotoRequired: Boolean = false

    @Parcelize
    class State(
        val reasons: List<CancelReason>,
        val comment: String,
        val photos: List<PhotoItem>,
        val isCommentRequired: Boolean,
        val isPhotoRequired: Boolean,
    ) : Parcelable

    /**
     * The factory lambda takes a snapshot of the current fields; the comment is turned into a
     * String to fit State.
     */
    override val stateSaver = object : BundleState<State>({
        State(reasons, comment.toString(), photos, isCommentRequired, isPhotoRequired)
    }) {
        // restore writes the saved values back into the presenter's fields before returning them.
        // With no saved state, the fields keep the values they were given.
        override fun restore(bundle: Bundle?): State? {
            @Suppress("DEPRECATION")
            val state = bundle?.getParcelable<State>(KEY_STATE) ?: return null
            reasons = state.reasons
            comment = state.comment
            photos = state.photos
            isCommentRequired = state.isCommentRequired
            isPhotoRequired = state.isPhotoRequired
            return state
        }

        override fun saveState(source: Bundle) {
            source.putParcelable(KEY_STATE, stateFactory())
        }
    }

    /**
     * The reason ids are sent as the selection, so every reason given to the presenter shows as
     * picked.
     */
    override fun start() {
        viewModels.accept(
            IssuingPickView.ReasonsLoaded(comment.toString(), reasons.map { it.id }, reasons, photos)
        )
        viewModels.accept(IssuingPickView.ScanResult(isValid()))
    }

    override fun handleEvent(event: LinkPushProcessor) {
        when (event) {
            is LinkPushProcessor.ItemsDialogCommand -> comment = event.comment
            is LinkPushProcessor.PresenterArgs -> {
                // New photos go in front of the existing ones: with photos [a] and event photos
                // [b, c], the list becomes [b, c, a].
                photos = PhotoItem.wrap(event.photos) + photos
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.PrintEventFailed -> {
                // The photo is removed by index from a copy, so the list sent earlier is left as
                // it was.
                photos = photos.toMutableList().apply { removeAt(event.index) }
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.Submit -> {
                // A Submit with save false closes the screen. With save true and an invalid form,
                // nothing is sent. In both cases return skips the validity update below.
                if (!event.save) {
                    viewModels.accept(IssuingPickView.Dismiss)
                } else if (isValid()) {
                    viewModels.accept(
                        IssuingPickView.Submit(comment.toString(), reasons, PhotoItem.unwrap(photos))
                    )
                }
                return
            }
            else -> return
        }
        // This is reached only after a comment, photo-add or photo-remove event; every other event
        // returned earlier.
        viewModels.accept(IssuingPickView.ScanResult(isValid()))
    }

    /**
     * Example: with isCommentRequired true, the comment "  " fails; with isPhotoRequired false, an
     * empty photo list passes.
     */
    private fun isValid(): Boolean =
        (!isCommentRequired || comment.isNotBlank()) && (!isPhotoRequired || photos.isNotEmpty())

    companion object {
        private const val KEY_STATE = "component_state"
    }
}
