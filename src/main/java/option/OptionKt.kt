package option

/** This value as an Option: Some when it is there, None when it is null. */
fun <T : Any> T?.option(): Option<T> = Options.of(this)
