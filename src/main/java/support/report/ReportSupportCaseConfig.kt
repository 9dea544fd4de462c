/*
 * Pairs an identifier alphabet string with an identifier length, unvalidated.
 */
package support.report

data class ReportSupportCaseConfig(
    val identifierAlphabet: String,
    val identifierLength: Int
)
