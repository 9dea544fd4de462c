/*
 * Receives analytics provider callbacks over Binder and turns them into calls to onReady or
 * onError, which subclasses implement. onTransact dispatches on the transaction code. The
 * interface query answers with the descriptor. The two callback codes first check the caller's
 * descriptor, then invoke the callback and write a no-exception reply.
 */
package app.analytics

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import ru.rustore.sdk.core.exception.RuStoreException

abstract class AnalyticsCallbackStub : Binder(), IInterface {
    final override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    final override fun onTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?,
        flags: Int,
    ): Boolean = when (code) {
        IBinder.INTERFACE_TRANSACTION -> {
            reply!!.writeString(DESCRIPTOR)
            true
        }

        TRANSACTION_onReady -> {
            // enforceInterface throws when the parcel's interface token differs from DESCRIPTOR,
            // and onReady is then not called.
            data.enforceInterface(DESCRIPTOR)
            onReady()
            reply!!.writeNoException()
            true
        }

        TRANSACTION_onError -> {
            data.enforceInterface(DESCRIPTOR)
            // The error code is read but not used.
            data.readInt()
            onError(RuStoreException(data.readString() ?: ""))
            reply!!.writeNoException()
            true
        }

        else -> super.onTransact(code, data, reply, flags)
    }

    abstract fun onReady()

    abstract fun onError(error: RuStoreException)

    private companion object {
        const val DESCRIPTOR = "ru.vk.store.provider.analytics.AnalyticsProviderCallback"
        const val TRANSACTION_onReady = 1
        const val TRANSACTION_onError = 2
    }
}
