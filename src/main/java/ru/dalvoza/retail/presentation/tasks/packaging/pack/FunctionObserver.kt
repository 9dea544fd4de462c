package ru.dalvoza.retail.presentation.tasks.packaging.pack

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : F8.f_2<T> {

    /**
     * Forwards each value passed to c straight to the wrapped function, on the caller's thread.
     */
    override fun c(t: T) {
        function.invoke(t)
    }

}
