/*
 * Receives the launch-review result over Binder IPC and turns each incoming transaction into a
 * call to onSuccess or onFailure. An interface query is answered with the descriptor. For both
 * callback codes, onTransact first checks the parcel against the descriptor, then runs the
 * subclass handler and writes an empty no-exception reply. A failure carries an int code and a
 * message, which are mapped to a RuStoreException subtype. Any other code goes to Binder's default
 * handling.
 */
package app.review.ipc

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException
import ru.vk.store.sdk.review.errors.RuStoreInvalidReviewInfo
import ru.vk.store.sdk.review.errors.RuStoreRequestLimitReached
import ru.vk.store.sdk.review.errors.RuStoreReviewExists

abstract class LaunchReviewFlowCallbackStub : Binder(), IInterface {
    override fun onTransact(
        code: Int, data: Parcel, reply: Parcel?, flags: Int,
    ): Boolean {
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(IPC_DESCRIPTOR)
                return true
            }
            TRANSACTION_onSuccess -> {
                // enforceInterface throws SecurityException when the parcel's interface token does
                // not match this descriptor.
                data.enforceInterface(IPC_DESCRIPTOR)

                onSuccess()

                reply!!.writeNoException()
                return true
            }
            TRANSACTION_onFailure -> {
                data.enforceInterface(IPC_DESCRIPTOR)

                // The read order must match the sender's write order: the int code comes first,
                // then the message string.
                val errorCode = data.readInt()
                val errorMessage = data.readString()
                // Maps the RuStore error code to the matching exception
                val error: RuStoreException = when (errorCode) {
                    1001 -> RuStoreUserUnauthorizedException()
                    1004 -> RuStoreUserBannedException()
                    1005 -> RuStoreApplicationBannedException()
                    3001 -> RuStoreRequestLimitReached()
                    3002 -> RuStoreReviewExists()
                    3003 -> RuStoreInvalidReviewInfo()
                    else -> RuStoreException(errorMessage ?: "")
                }
                // An unlisted code such as 2000 reaches here as a plain RuStoreException carrying
                // the sent message, or an empty message when none was sent.
                onFailure(error)

                reply!!.writeNoException()
                return true
            }
        }
        return super.onTransact(code, data, reply, flags)
    }

    /**
     * Returns the stub itself, so this object can be handed to the remote side as the Binder.
     */
    override fun asBinder(): IBinder {
        return this
    }

    abstract fun onSuccess()

    abstract fun onFailure(error: RuStoreException)

    companion object {
        private const val IPC_DESCRIPTOR = "ru.vk.store.provider.review.LaunchReviewFlowCallback"
        // The caller must use the same numbering: onSuccess is the first call code and onFailure
        // is the second.
        private const val TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0
        private const val TRANSACTION_onFailure = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
