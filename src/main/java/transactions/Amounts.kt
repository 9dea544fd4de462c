package transactions

/** The employee's earnings per kind of task over a period; null where the server sent none. */
data class Amounts(
    val collect: Double?,
    val deliver: Double?,
    val pack: Double?,
    val pickup: Double?,
    val place: Double?,
    val uncollect: Double?,
    val registries: Double?,
    val accept: Double?,
)
