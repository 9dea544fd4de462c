package ru.dalvoza.presentation.problem

import app.returns.model.ReturnProblem
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.ContentViewTracker
import ru.dalvoza.presentation.base.LifecyclePresenter
import ru.dalvoza.presentation.base.arch.BasePresenter2
import ru.dalvoza.presentation.base.arch.ComponentBinder
import ru.dalvoza.presentation.problem.courier.CancelProductProblemPresenter
import ru.dalvoza.presentation.problem.customer.reclamation.CustomerReturnsPresenter
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackSelectReasonProblemPresenter
import unpacking.UnpackProblem

/** Puts [presenter] in the fragment's presenter slot (before the base class's onAttach reads it). */
internal fun <P : LifecyclePresenter> AbsBaseFragment<P>.setScreenType(presenter: P) {
    this.presenter = presenter
}

/** Whether the keyboard tracker's layout listener is registered (its visible flag). */
internal var ContentViewTracker.isAttached: Boolean
    get() = visible
    set(value) {
        visible = value
    }

/** True while the content is pushed up by a bottom inset, that is while the keyboard shows. */
internal val ContentViewTracker.isKeyboardVisible: Boolean
    get() = pending

/** The presenters bound so far; the fragment stops them when its view goes away. */
internal val ComponentBinder.components: List<BasePresenter2<*, *>>
    get() = presenters

/**
 * Connects [view] and [presenter] both ways and starts the presenter; the view first learns which
 * events this presenter understands.
 */
internal fun ComponentBinder.bind(view: ProblemViewComponentImpl, presenter: BasePresenter2<*, *>) {
    view.events = when (presenter) {
        is CancelProductProblemPresenter -> ProblemEvents.Courier
        is CustomerReturnsPresenter -> ProblemEvents.Customer
        is ReturnsSelectReasonProblemPresenter -> ProblemEvents.Returns
        is ShippingUnpackSelectReasonProblemPresenter -> ProblemEvents.Unpack
        else -> ProblemEvents.Issuing
    }
    view.connect(presenter)
}

/** The reason's id, under the name the problem screen reads. */
internal val CancelReason.uid: String get() = id

/** The reason's text. */
internal val CancelReason.title: String get() = value

/** Whether the reason needs photos. */
internal val CancelReason.isPhotoRequired: Boolean get() = isImageRequired

/** The reason of a return-task problem. */
internal val ReturnProblem.cancelReason: CancelReason? get() = reason

/** The photos of a return-task problem. */
internal val ReturnProblem.rejectionPhotos: List<String> get() = images

/** The photo paths of an unpacking problem. */
internal val UnpackProblem.photos: List<String> get() = photoPaths

/** A copy of the unpacking problem with another reason, comment and photos. */
internal fun UnpackProblem.copy(reason: CancelReason?, comment: String, photos: List<String>): UnpackProblem =
    copy(reason = reason, comment = comment, photoPaths = photos)
