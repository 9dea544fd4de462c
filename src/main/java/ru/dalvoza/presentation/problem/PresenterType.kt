package ru.dalvoza.presentation.problem

import android.os.Parcelable
import app.packaging.ProblemReport
import app.returns.model.ReturnProblem
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.ReturnProblemType
import ru.dalvoza.domain.task.issue.IssuingProductProblemType
import ru.dalvoza.presentation.deliveries.pass.CanceledProduct
import sd.ReclamationReason
import unpacking.UnpackProblem

/**
 * Which presenter ProblemFragment runs, with the data it starts from.
 *
 * [canEdit]: the reasons can be picked (false on the detail screens of a problem whose reason is
 * already chosen). [canCancel]: the screen has a second, closing button. [createSellerOrder]: the
 * screen records a new problem (true) rather than editing one that exists (false).
 */
sealed class PresenterType : Parcelable {

    open val canEdit: Boolean get() = true

    open val canCancel: Boolean get() = false

    open val createSellerOrder: Boolean get() = true

    /** Collecting (or not collecting) an item of a collecting task. */
    @Parcelize
    class Collection(val taskType: Type) : PresenterType() {
        enum class Type {
            COLLECT,
            UNCOLLECT,
        }
    }

    /** A problem with an item of a return task. */
    sealed class Returns : PresenterType() {

        @Parcelize
        class SelectReason(
            val problemType: ReturnProblemType,
            val problem: ReturnProblem,
            val usedReasonIds: List<String>,
        ) : Returns() {
            override val canCancel: Boolean get() = true
        }

        @Parcelize
        class Details(val problem: ReturnProblem) : Returns() {
            override val canEdit: Boolean get() = false
            override val createSellerOrder: Boolean get() = false
        }
    }

    /** A problem with an item found while unpacking a shipment. */
    sealed class Unpack : PresenterType() {

        @Parcelize
        class SelectReason(
            val problem: UnpackProblem,
            val usedReasonIds: List<String>,
        ) : Unpack() {
            override val canCancel: Boolean get() = true
        }

        @Parcelize
        class Details(val problem: UnpackProblem) : Unpack() {
            override val canEdit: Boolean get() = false
            override val createSellerOrder: Boolean get() = false
        }
    }

    /** A customer's reclamation, with the reasons the customer may give. */
    @Parcelize
    class Customer(val reasons: List<ReclamationReason>) : PresenterType()

    /** A product that can't be issued to the customer. */
    @Parcelize
    class Issuing(val problemType: IssuingProductProblemType) : PresenterType() {
        override val canCancel: Boolean get() = true
    }

    /** A product the courier cancels; [canceledProduct] is set when an earlier cancel is edited. */
    @Parcelize
    class Courier(val canceledProduct: CanceledProduct?) : PresenterType() {
        override val createSellerOrder: Boolean get() = canceledProduct == null
    }

    /** A problem found while packaging a delivery. */
    sealed class Packaging : PresenterType() {

        @Parcelize
        data object SelectReason : Packaging()

        @Parcelize
        class Details(val problem: ProblemReport) : Packaging() {
            override val canEdit: Boolean get() = false
            override val createSellerOrder: Boolean get() = false
        }
    }
}
