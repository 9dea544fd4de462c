package ru.dalvoza.order.payment.new_payment.presentation

import android.os.Parcel
import android.os.Parcelable
import com.arkivanov.essenty.statekeeper.StateKeeper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Saves what [supplier] gives (a Parcelable) under [key] with the screen's state, written as the
 * bytes of a Parcel (the state keeper itself only takes kotlinx serializers).
 */
internal fun <T : Parcelable> StateKeeper.register(key: String, supplier: () -> T) {
    register(key, ParcelableBytesSerializer<T>(), supplier)
}

/** A Parcelable as the bytes of a Parcel; reading back needs the class loader of the app. */
internal class ParcelableBytesSerializer<T : Parcelable> : KSerializer<T> {

    private val bytes = ByteArraySerializer()

    override val descriptor: SerialDescriptor = bytes.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            encoder.encodeSerializableValue(bytes, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun deserialize(decoder: Decoder): T {
        val data = decoder.decodeSerializableValue(bytes)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(data, 0, data.size)
            parcel.setDataPosition(0)
            return parcel.readParcelable<T>(ParcelableBytesSerializer::class.java.classLoader) as T
        } finally {
            parcel.recycle()
        }
    }
}
