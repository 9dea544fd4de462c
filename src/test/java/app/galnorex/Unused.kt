package app.galnorex

import java.lang.reflect.Proxy

/** A collaborator that the code under test must not call: each call throws with the method's name. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T
