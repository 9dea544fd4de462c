package region

/**
 * The label of a phone region in the phone field: the flag of a two-letter region code (e.g. "RU"),
 * otherwise the name as given.
 */
fun regionLabel(regionName: String): String {
    val code = regionName.trim().uppercase()
    if (code.length != 2 || !code.all { it in 'A'..'Z' }) return regionName
    // Regional indicator symbols: 'A' is U+1F1E6.
    return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
