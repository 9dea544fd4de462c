package scan

/** What the camera scanner reports to a feature's presenter: a read code, or the failure that stopped the read. */
sealed class ScanResult {

    data class ScanSuccess(val code: String) : ScanResult()

    data class ScanFailure(val error: Throwable) : ScanResult()
}
