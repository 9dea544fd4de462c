/*
 * Holds no state; the internal constructor takes a DynatraceActionReporter and delegates to the
 * empty primary one.
 */
package app.di10

class DynatraceInitializer() {
    internal constructor(dynatraceUtil: DynatraceActionReporter) : this()
}
