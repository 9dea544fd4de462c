/*
 * Adds static helpers that pass values on in a fixed order. getInitializers builds a new
 * one-element array on each call. getComponents forwards the container to
 * FirebaseMessagingRegistrar and returns the result. The companion methods feed integers to
 * IntSink, feed flags to a Composer, build a property reference, or append to a caller's
 * StringBuilder.
 */
package app.startup

import androidx.compose.runtime.Composer
import app.callback3.CallbackHost
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import components.InstanceContainer
import dagger.internal.Factory
import delivery.DeliveryIssuingAction
import delivery.ShopGroup
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import navigation.IntSink
import navigation.NavigationGroupStore

/**
 * Bootstrap serves as ShopGroup, Factory and NavigationGroupStore.Intent2. The secondary
 * constructor does not use its arguments.
 */
class Bootstrap() : ShopGroup, Factory, NavigationGroupStore.Intent2 {

    constructor(listener: CallbackHost.Listener?, id: Int) : this()

    /**
     * A new array and a new IssuingPickView are created on every call, so callers never share the
     * instance.
     */
    override fun getInitializers(): Array<DeliveryIssuingAction> {
        return arrayOf(IssuingPickView())
    }

    override fun getComponents(container: InstanceContainer): Any? {
        return FirebaseMessagingRegistrar.a(container)
    }

    override fun invoke(value: Any?) {
        (value as CallbackHost).javaClass
    }

    companion object {
        @JvmStatic
        fun checkAllValues(a: Int, b: Int, c: Int, d: Int, e: Int) {
            IntSink.accept(a)
            IntSink.accept(b)
            IntSink.accept(c)
            IntSink.accept(d)
            IntSink.accept(e)
        }

        @JvmStatic
        fun applyBooleans(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
            // composer.changed gets each flag in turn, a to d. Reordering changes what it receives.
            composer.changed(a)
            composer.changed(b)
            composer.changed(c)
            composer.changed(d)
        }

        @JvmStatic
        fun createMutablePropertyReference(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: ReflectionFactory
        ): MutablePropertyReference1Impl {
            // The reference is built from the owner, name, signature and flags exactly as given.
            val reference = MutablePropertyReference1Impl(owner, name, signature, flags)
            factory.javaClass
            return reference
        }

        @JvmStatic
        fun appendIntAndString(sb: StringBuilder, a: Int, str: String?): String {
            // The builder is changed in place. The number and then the text are appended after
            // what it already holds, and its whole contents are returned. For example, an sb
            // holding "x" with 5 and "y" gives "x5y". A null str appends the text null.
            sb.append(a)
            sb.append(str)
            return sb.toString()
        }

        @JvmStatic
        fun appendLongAndString(sb: StringBuilder, a: Long, str: String?): String {
            // Works like appendIntAndString but for a Long; Long.MAX_VALUE is written in full as
            // its decimal digits.
            sb.append(a)
            sb.append(str)
            return sb.toString()
        }
    }
}
