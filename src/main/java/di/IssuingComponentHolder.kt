package di

/** Keeps the issuing component once built, so later issuing screens reuse it. */
object IssuingComponentHolder {

    var INSTANCE: IssuingComponent? = null
}
