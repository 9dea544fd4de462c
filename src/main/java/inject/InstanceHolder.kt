package inject

/** One instance that a component hands out as it is (AuthComponent's view-model factory). */
class InstanceHolder(@JvmField val instance: Any?)
