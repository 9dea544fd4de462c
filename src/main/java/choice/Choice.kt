package choice

/** What the sign-in screen lets the user choose from: the server or the channel. */
sealed interface Choice

data object ServerChoice : Choice

data object ChannelChoice : Choice
