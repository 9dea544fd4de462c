package reason

/** A reason to cancel or reject a product: ru.dalvoza.domain.task.CancelReason, under the name these files import. */
typealias CancelReason2 = ru.dalvoza.domain.task.CancelReason
