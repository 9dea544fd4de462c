package permissioncontract

/**
 * The outcome for one permission: the PackageManager code (granted, denied, denied by app-op) and
 * whether the system would still show a rationale, i.e. whether the user can be asked again.
 */
data class GrantResult(
    val code: Int,
    val shouldShowRationale: Boolean
)
