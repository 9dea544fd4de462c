/*
 * Models an order payload under data: an identity document, a postal address string, a shipping
 * address with delivery AddressDetails, and bank transfer details. Every field is private and
 * filled by reflection. DocumentBody alone defines equals, hashCode and toString, and all three
 * use the same six fields in the same order.
 */
package ru.dalvoza.data.order

import ru.dalvoza.data.order.AddressDetails as DeliveryAddressDetails
import com.google.gson.annotations.SerializedName

/**
 * Because data is nullable, a payload without this key leaves it null.
 */
internal class OrderEnvelope {
    @SerializedName("data")
    private var data: OrderData? = null

    internal class OrderData {
        @SerializedName("document")
        private var document: DocumentBody? = null

        @SerializedName("postal_address")
        private var postalAddress: String? = null

        @SerializedName("shipping_address")
        private var shippingAddress: ShippingAddress? = null

        @SerializedName("transfer")
        private var transfer: BankTransfer? = null
    }

    internal class DocumentBody {
        @SerializedName("type")
        private lateinit var type: String

        @SerializedName("series")
        private lateinit var series: String

        @SerializedName("number")
        private lateinit var number: String

        @SerializedName("issued")
        private lateinit var issued: String

        @SerializedName("issued_by")
        private lateinit var issuedBy: String

        @SerializedName("registration_address")
        private lateinit var registrationAddress: String

        /**
         * Two bodies are equal only when all six strings match; reading an unset lateinit field on
         * either side throws instead of returning false.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is DocumentBody) return false
            if (type != other.type) return false
            if (series != other.series) return false
            if (number != other.number) return false
            if (issued != other.issued) return false
            if (issuedBy != other.issuedBy) return false
            if (registrationAddress != other.registrationAddress) return false
            return true
        }

        /**
         * Folds the six hashes in the same order equals uses, with factor 31, so equal bodies hash
         * alike. For example, if type hashes to 1 and series to 2, the result after series is
         * 31*1+2 = 33. Int overflow wraps without error.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + series.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + issued.hashCode()
            result = 31 * result + issuedBy.hashCode()
            result = 31 * result + registrationAddress.hashCode()
            return result
        }

        /**
         * Prints all six fields in declaration order, such as DocumentBody(type=a, series=b, ...);
         * like equals, it throws if any field is unset.
         */
        override fun toString(): String {
            val sb = StringBuilder("DocumentBody(")
            sb.append("type="); sb.append(type); sb.append(", ")
            sb.append("series="); sb.append(series); sb.append(", ")
            sb.append("number="); sb.append(number); sb.append(", ")
            sb.append("issued="); sb.append(issued); sb.append(", ")
            sb.append("issuedBy="); sb.append(issuedBy); sb.append(", ")
            sb.append("registrationAddress="); sb.append(registrationAddress)
            sb.append(')')
            return sb.toString()
        }
    }

    /**
     * The details use the delivery AddressDetails, imported as DeliveryAddressDetails, so they
     * share its flat, entrance, floor and comment keys.
     */
    internal class ShippingAddress {
        @SerializedName("address")
        private var address: String? = null

        @SerializedName("details")
        private var details: DeliveryAddressDetails? = null
    }

    /**
     * All five bank fields are nullable, so any of them may be absent from the JSON.
     */
    internal class BankTransfer {
        @SerializedName("bank_name")
        private var bankName: String? = null

        @SerializedName("account")
        private var account: String? = null

        @SerializedName("correspondent_account")
        private var correspondentAccount: String? = null

        @SerializedName("bic")
        private var bic: String? = null

        @SerializedName("receiver")
        private var receiver: String? = null
    }
}
