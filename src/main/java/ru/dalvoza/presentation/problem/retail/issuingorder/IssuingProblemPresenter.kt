/*
 * Presenter that loads cancel reasons for problemType, keeps the user's selected reasons, comment
 * and photos, and pushes IssuingPickView models through viewModels. start() and the LoadReasons
 * event both run loadReasons, which emits ShowLoading and then PresenterInput or PackDeliveryMode.
 * onEvent changes the shared fields in response to LinkPushProcessor events and re-emits
 * PresenterInput after each photo change. StateHolder parcels the selections as InitialState under
 * "component_state" so they survive recreation.
 */
package ru.dalvoza.presentation.problem.retail.issuingorder

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import reason.CancelReason2
import reason.asViews
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.IssuingPickView
import ru.dalvoza.presentation.problem.LinkPushProcessor
import usecase.IssuingProductProblemTask

class IssuingProblemPresenter(
    val rxSchedulers: SchedulerProvider,
    val getCancelProductReasons: IssuingProductProblemTask,
) : BasePresenter2<Any, IssuingPickView>(), ArchPresenter {
    /**
     * Must be set before start() or a LoadReasons event, because loadReasons reads it; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var problemType: IssuingProductProblemType

    /**
     * All loaded reasons, replaced on each successful load; selectedReasons holds the user's
     * choice and is what gets saved and submitted.
     */
    var reasons: List<CancelReason2> = emptyList()
    var selectedReasons: List<CancelReason2> = emptyList()
    var comment: CharSequence = ""
    var photos: List<PhotoItem> = emptyList()

    /**
     * Write order in writeToParcel (reasons, comment, photos) must match the read order in
     * InitialStateCreator.
     */
    class InitialState(val reasons: List<CancelReason2>, val comment: CharSequence, val photos: List<PhotoItem>) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeParcelableList writes a count and then each element, which createFromParcel
            // mirrors with readInt and repeated readParcelable.
            out.writeParcelableList(reasons, flags)
            TextUtils.writeToParcel(comment, out, flags)
            out.writeParcelableList(photos, flags)
        }

        class InitialStateCreator : Parcelable.Creator<InitialState> {
            override fun createFromParcel(parcel: Parcel): InitialState {
                val reasonsCount = parcel.readInt()
                val reasons = ArrayList<CancelReason2>(reasonsCount)
                repeat(reasonsCount) {
                    // The !! throws if a null element was written.
                    reasons.add(parcel.readParcelable(InitialState::class.java.classLoader)!!)
                }
                val comment = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val photosCount = parcel.readInt()
                val photos = ArrayList<PhotoItem>(photosCount)
                repeat(photosCount) {
                    photos.add(parcel.readParcelable(InitialState::class.java.classLoader)!!)
                }
                return InitialState(reasons, comment, photos)
            }

            override fun newArray(size: Int): Array<InitialState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitialState> = InitialStateCreator()
        }
    }

    /**
     * restore hands the InitialState found under "component_state", or null, to restoreState and
     * returns it; saveState stores a fresh snapshot from stateFactory.
     */
    class StateHolder(stateFactory: () -> Any, val restoreState: (InitialState?) -> Unit) : BundleState<Any>(stateFactory) {
        override fun restore(savedInstanceState: Bundle?): Any? {
            val state = savedInstanceState?.getParcelable<InitialState>("component_state")
            restoreState(state)
            return state
        }

        override fun saveState(source: Bundle) {
            // The cast throws if the factory returns something not Parcelable; the factory passed
            // in state below returns an InitialState.
            val state = stateFactory() as Parcelable
            source.putParcelable("component_state", state)
        }
    }

    /**
     * The loaded reasons list is not saved; it is refilled by loadReasons.
     */
    override val state = StateHolder(
        stateFactory = { InitialState(selectedReasons, comment, photos) },
        restoreState = { state -> state?.let { s ->
            selectedReasons = s.reasons
            comment = s.comment
            photos = s.photos
        }}
    )

    override fun start() {
        loadReasons()
    }

    override fun onEvent(event: Any) {
        // An event that is not a LinkPushProcessor throws ClassCastException here.
        event as LinkPushProcessor
        when (event) {
            is LinkPushProcessor.LoadReasons -> {
                loadReasons()
            }
            is LinkPushProcessor.PrintEventReady -> {
                selectedReasons = event.reasons
            }
            is LinkPushProcessor.ItemsDialogCommand -> {
                comment = event.comment
            }
            is LinkPushProcessor.Submit -> {
                // Submit carries the selected reasons, the comment as a String and the unwrapped
                // photos; save false emits Dismiss instead.
                if (event.save) {
                    val reasons = selectedReasons
                    val photos = PhotoItem.unwrap(photos)
                    val comment = comment.toString()
                    viewModels.accept(IssuingPickView.Submit(comment, reasons, photos))
                } else {
                    viewModels.accept(IssuingPickView.Dismiss)
                }
            }
            is LinkPushProcessor.PresenterArgs -> {
                // New photos go in front: with existing [a, b] and event photos [c], the list
                // becomes [c, a, b].
                val photos = ArrayList(PhotoItem.wrap(event.photos))
                photos += this.photos
                this.photos = photos
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.PrintEventFailed -> {
                val i = event.index
                // Works on a copy so the list already emitted is not changed; an index outside 0
                // until photos.size throws IndexOutOfBoundsException.
                val photos = ArrayList(photos)
                photos.removeAt(i)
                this.photos = photos
                viewModels.accept(IssuingPickView.PresenterInput(reasons, photos, false))
            }
            is LinkPushProcessor.Cancel -> Unit // nothing
        }
    }

    private fun loadReasons() {
        // doOnSuccess must precede the second map, which reads this.reasons rather than its
        // argument; both run on the io scheduler, before observeOn switches to main. Any error
        // becomes PackDeliveryMode, and unsubscribeOnDestroy ties the subscription to the
        // presenter's lifetime.
        getCancelProductReasons(IssuingProductProblemTask.IssuingProductParams(problemType))
            .map { it.asViews() }
            .doOnSuccess { reasons -> this.reasons = reasons }
            .map { IssuingPickView.PresenterInput(reasons, photos, false) }
            .subscribeOn(rxSchedulers.ioScheduler)
            .observeOn(rxSchedulers.mainScheduler)
            .doOnSubscribe { viewModels.accept(IssuingPickView.ShowLoading) }
            .subscribe(viewModels::accept) { e ->
                viewModels.accept(IssuingPickView.PackDeliveryMode(e))
            }.unsubscribeOnDestroy()
    }
}
