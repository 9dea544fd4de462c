package annotations

/** Marks a class that only wraps one primitive value; LayoutHelper unwraps such objects to that value. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PrimitiveWrapper
