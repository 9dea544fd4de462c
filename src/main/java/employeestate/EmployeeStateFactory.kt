package employeestate

/**
 * Dagger factory of [EmployeeState]: it needs nothing, so each get() makes a new one (the graph
 * wraps it in a DoubleCheck to keep a single one).
 */
class EmployeeStateFactory : dagger.internal.Factory<EmployeeState> {

    override fun get(): EmployeeState = EmployeeState()

    object InstanceHolder {
        @JvmField
        val INSTANCE = EmployeeStateFactory()
    }
}
