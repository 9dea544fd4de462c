/*
 * Runs a customer return form. Events from the view set the chosen reasons, the comment and the
 * photos, or ask to submit or reload, and each answer is a view model passed to viewModels.
 * start() turns the reclamation reasons into CancelReason items. The first load sends back the
 * restored selections; later loads send a plain refresh. StateSaver and InitialState carry
 * reasons, comment and photos through a Bundle.
 */
package ru.dalvoza.presentation.problem.customer.reclamation

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import io.reactivex.Single
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BasePresenter
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.LinkPushProcessor
import sd.ReclamationReason
import ru.dalvoza.domain.task.CancelReason

class CustomerReturnsPresenter(private val rxSchedulers: SchedulerProvider,
) : BasePresenter<IssuingPickView, LinkPushProcessor>(0), ArchPresenter {

    /**
     * The lambda runs only when the bundle is saved, so it captures the field values at that
     * moment.
     */
    override val stateSaver = StateSaver({ InitialState(selectedReasons, comment, photos) }, ::setInitialState)
    lateinit var reclamationReasons: List<ReclamationReason>

    /** The reasons the customer may give; must be set before start(). */
    var reasons: List<ReclamationReason>
        get() = reclamationReasons
        set(value) {
            reclamationReasons = value
        }

    private var availableReasons: List<CancelReason> = emptyList()

    private var selectedReasons: List<CancelReason> = emptyList()

    private var comment: CharSequence = ""
    private var photos: List<PhotoItem> = emptyList()
    /**
     * Cleared on the first load, so later reloads no longer send the restored selections.
     */
    private var isFirstLoad = true

    override fun handleEvent(event: LinkPushProcessor) {
        when (event) {
            is LinkPushProcessor.PrintEventReady -> {
                selectedReasons = event.reasons
                viewModels.accept(buildSubmitState())
            }
            is LinkPushProcessor.ItemsDialogCommand -> {
                comment = event.comment
                viewModels.accept(buildSubmitState())
            }
            is LinkPushProcessor.SubmitClicked -> viewModels.accept(
                IssuingPickView.SubmitRequest(
                    comment.toString(),
                    selectedReasons,
                    PhotoItem.unwrap(photos)
                )
            )
            is LinkPushProcessor.Reload -> loadReasons()
            is LinkPushProcessor.PresenterArgs -> {
                // New photos go in front: holding [a] and adding [b, c] gives [b, c, a].
                photos = PhotoItem.wrap(event.photos) + photos
                viewModels.accept(IssuingPickView.PresenterInput(availableReasons, photos, loading = false))
                viewModels.accept(buildSubmitState())
            }
            is LinkPushProcessor.PrintEventFailed ->  {
                // Works on a copy, so the list sent earlier is left unchanged; removeAt throws if
                // event.index is outside the current list.
                photos = photos.toMutableList().apply { removeAt(event.index) }
                viewModels.accept(IssuingPickView.PresenterInput(availableReasons, photos, loading = false))
                viewModels.accept(buildSubmitState())
            }
            is LinkPushProcessor.NoOp -> { /* do nothing */ }
        }
    }

    /**
     * Submit is allowed only with at least one reason, a comment with a non-whitespace character
     * and at least one photo; a comment of spaces alone gives false.
     */
    private fun buildSubmitState() = IssuingPickView.ScanResult(selectedReasons.isNotEmpty() && comment.isNotBlank() && photos.isNotEmpty())

    private fun loadReasons() {
        // Reading the lateinit reclamationReasons throws if reasons was never set. The mapped list
        // is cached in availableReasons, which the photo events reuse.
        addDisposable(
            Single.just(reclamationReasons)
                .map { reasons -> reasons.map { CancelReason(it.id, it.title, null, false, false) } }
                .doOnSuccess { availableReasons = it }
                .map {
                    if (isFirstLoad) {
                        isFirstLoad = false
                        // Keeps the ids of selected reasons that are still available, in available
                        // order: available [1, 2, 3] with selected [3, 5] gives [3].
                        val selectedReasonsIds = it.filter { item -> selectedReasons.any { it.id == item.id }}.map { it.id }
                        IssuingPickView.ReasonsLoaded(comment.toString(), selectedReasonsIds, availableReasons, photos)
                    } else {
                        IssuingPickView.PresenterInput(availableReasons, photos, false)
                    }
                }
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSubscribe {  viewModels.accept(IssuingPickView.Loading) }
                .subscribe(viewModels::accept) { viewModels.accept(IssuingPickView.LoadError(it)) }
        )
    }

    override fun start() {
        loadReasons()
    }

    /**
     * Called from StateSaver.restore. A null state keeps the defaults, and nothing is emitted
     * here, so restored values reach the view only through the first-load model.
     */
    private fun setInitialState(state: InitialState?) {
        state?.let {
            selectedReasons = state.reasons
            comment = state.comment
            photos = state.photos
        }
    }

    class StateSaver(
        stateFactory: () -> InitialState,
        private val restoreState: (InitialState?) -> Unit
    ) : BundleState<InitialState>(stateFactory) {

        override fun saveToBundle(source: Bundle) {
            source.putParcelable("component_state", stateFactory())
        }

        /**
         * apply hands the possibly null parcel to restoreState and still returns it.
         */
        override fun restore(bundle: Bundle?) = (bundle?.getParcelable<InitialState>("component_state"))
            .apply(restoreState)
    }

    class InitialState(val reasons: List<CancelReason>, val comment: CharSequence, val photos: List<PhotoItem>): Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The parcel holds no field names, so any change to these writes needs the same change in
         * InitialStateCreator.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(reasons.size)
            for (reason in reasons) {
                out.writeParcelable(reason, flags)
            }
            TextUtils.writeToParcel(comment, out, flags)
            out.writeInt(photos.size)
            for (photo in photos) {
                out.writeParcelable(photo, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = InitialStateCreator()
        }

        class InitialStateCreator : Parcelable.Creator<InitialState> {
            // Lists are stored as a size followed by their items, as written in writeToParcel
            override fun createFromParcel(parcel: Parcel): InitialState {
                val reasonCount = parcel.readInt()
                val reasons = ArrayList<CancelReason>(reasonCount)
                repeat(reasonCount) {
                    // A null item throws here rather than being added to the list.
                    reasons.add(parcel.readParcelable<CancelReason>(InitialState::class.java.classLoader)!!)
                }
                val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val photoCount = parcel.readInt()
                val photos = ArrayList<PhotoItem>(photoCount)
                repeat(photoCount) {
                    photos.add(parcel.readParcelable<PhotoItem>(InitialState::class.java.classLoader)!!)
                }
                return InitialState(reasons, comment, photos)
            }

            override fun newArray(size: Int) = arrayOfNulls<InitialState>(size)
        }
    }
}
