package td

import ru.dalvoza.domain.task.CancelReason

/**
 * The loaded reasons in the form the problem screens show them. The screens show the domain
 * reasons themselves, in the order the server sends them, so this is the same list.
 */
fun asViews(reasons: List<CancelReason>): List<CancelReason> = reasons.toList()
