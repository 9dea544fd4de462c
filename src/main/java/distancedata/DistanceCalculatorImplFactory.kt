package distancedata

/**
 * Dagger factory of [DistanceCalculatorImpl]: the calculator holds no state, so each get() makes a
 * new one.
 */
class DistanceCalculatorImplFactory : dagger.internal.Factory<DistanceCalculatorImpl> {

    override fun get(): DistanceCalculatorImpl = DistanceCalculatorImpl()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DistanceCalculatorImplFactory()
    }
}
