/*
 * Backs a screen for cancelling a product with a problem report, keeping the chosen reasons, a
 * comment and attached photos, and pushing each screen state to viewModels. start() or a Start
 * event loads the available reasons off the main thread, emitting Loading first and then Ready or
 * LoadFailed. Photo edits re-emit the loaded reasons with the new photo list, and Submit emits
 * Confirm with the current choices. stateSaver writes selected reasons, comment and photos into a
 * Bundle and, on restore, copies them back through setInitialState.
 */
package ru.dalvoza.presentation.problem.courier

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.base.arch.ArchPresenter
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.BundleState
import ru.dalvoza.presentation.base.arch.StateHolder
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.CancelProblemEvent
import ru.dalvoza.presentation.problem.ProblemOutput

import app.delivery3.DeliverySourceHolderB

import ru.dalvoza.domain.task.CancelReason as CancelReason2
import td.asViews

internal class CancelProductProblemPresenter(
  private val rxSchedulers: SchedulerProvider,
  private val getCancelProductReasons: DeliverySourceHolderB,
) : BasePresenter2<CancelProblemEvent, ProblemOutput>(),
  ArchPresenter {

  /**
   * Bridges the presenter's fields to a Bundle under the single key "component_state", reading
   * them through stateFactory and writing them back through restoreState.
   */
  private class ComponentStateSaver(
    stateFactory: () -> InitialState,
    private val restoreState: (InitialState?) -> Unit
  ) : BundleState<InitialState>(stateFactory) {

    override fun restore(bundle: Bundle?): InitialState? {
      val state = bundle?.getParcelable<InitialState>("component_state")
      // Called even when the bundle or key is missing; setInitialState then leaves the fields
      // untouched.
      restoreState(state)
      return state
    }

    override fun update(bundle: Bundle) {
      // stateFactory builds a fresh snapshot on each call, so the saved values are those current
      // at save time.
      bundle.putParcelable("component_state", stateFactory())
    }
  }

  @Parcelize
  internal class InitialState(
    val reasons: List<CancelReason2>,
    val comment: CharSequence,
    val photos: List<PhotoItem>,
  ) : Parcelable

  /**
   * Filled only by a successful load and never saved, so after a restore it stays empty until
   * reasons are loaded again.
   */
  private var availableReasons: List<CancelReason2> = emptyList()
  private var selectedReasons: List<CancelReason2> = emptyList()
  var comment: CharSequence = ""

  /** The picked reasons (set when an earlier cancel is edited). */
  var reasons: List<CancelReason2>
    get() = selectedReasons
    set(value) {
      selectedReasons = value
    }
  var photos: List<PhotoItem> = emptyList()

  override val stateSaver: StateHolder<*, *> = ComponentStateSaver(
    stateFactory = { InitialState(selectedReasons, comment, photos) },
    restoreState = ::setInitialState
  )

  @Suppress("UNCHECKED_CAST")
  override val stateHolder: StateHolder<Any, Any>
    get() = stateSaver as StateHolder<Any, Any>

  /**
   * A null state keeps the current field values.
   */
  private fun setInitialState(state: InitialState?) {
    if (state != null) {
      selectedReasons = state.reasons
      comment = state.comment
      photos = state.photos
    }
  }

  override fun handleEvent(event: CancelProblemEvent) {
    when (event) {
      is CancelProblemEvent.Start -> getReasons()
      is CancelProblemEvent.Noop -> Unit
      is CancelProblemEvent.SelectReasons -> selectedReasons = event.reasons
      is CancelProblemEvent.SetComment -> comment = event.comment
      is CancelProblemEvent.AddPhoto -> {
        // New photos go before the ones already attached
        photos = PhotoItem.wrap(event.value) + photos
        // Photo changes emit the loaded reasons, not the selection, and always with submit
        // disabled.
        viewModels.accept(
          ProblemOutput.ReasonsAndPhotos(
            reasons = availableReasons,
            photos = photos,
            isSubmitEnabled = false
          )
        )
      }
      is CancelProblemEvent.RemovePhoto -> {
        // removeAt throws if event.index is outside 0 until photos.size.
        photos = photos.toMutableList().apply { removeAt(event.index) }
        viewModels.accept(
          ProblemOutput.ReasonsAndPhotos(
            reasons = availableReasons,
            photos = photos,
            isSubmitEnabled = false
          )
        )
      }

      is CancelProblemEvent.Submit -> {
        // The comment goes out as a String, and photos are unwrapped back from PhotoItem.
        viewModels.accept(
          ProblemOutput.Confirm(
            comment = comment.toString(),
            reasons = selectedReasons,
            photos = PhotoItem.unwrap(photos)
          )
        )
      }
    }
  }

  override fun start() {
    getReasons()
  }

  private fun getReasons() {
    // Each call adds a new subscription, so start() and a Start event together fetch twice.
    addDisposable(
      getCancelProductReasons(NoParams)
        .map(::asViews)
        .doOnSuccess { availableReasons = it }
        .map {
          // Selected reasons are sent as ids only, e.g. two chosen reasons become a list of their
          // two ids.
          ProblemOutput.Ready(
            comment = comment.toString(),
            reasons = selectedReasons.map { item -> item.id },
            reasonItems = availableReasons,
            photos = photos
          )
        }
        .subscribeOn(rxSchedulers.ioScheduler)
        .observeOn(rxSchedulers.mainScheduler)
        .doOnSubscribe { viewModels.accept(ProblemOutput.Loading) }
        .subscribe(
          { output -> viewModels.accept(output) },
          { err -> viewModels.accept(ProblemOutput.LoadFailed(err)) }
        )
    )
  }
}
