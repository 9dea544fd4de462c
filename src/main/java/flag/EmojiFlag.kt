package flag

/**
 * The flag emoji of a two-letter region code ("RU" gives the Russian flag): each letter becomes
 * its regional indicator symbol. Anything else is returned as it is.
 */
val String.emojiFlag: String
    get() {
        if (length != 2 || any { it.uppercaseChar() !in 'A'..'Z' }) return this
        val builder = StringBuilder()
        for (letter in uppercase()) {
            builder.appendCodePoint(0x1F1E6 + (letter - 'A'))
        }
        return builder.toString()
    }
