/*
 * Registry summary nested in a DeliveryIssuingTaskResponse. It holds four strings, of which only
 * id is readable outside the class; the others serve equality, hashing and printing.
 */
package app.delivery

import delivery.RegistryId
import com.google.gson.annotations.SerializedName

internal class DeliveryIssuingTaskRegistryResponse(
    @SerializedName("created") private val created: String,
    @SerializedName("id") val id: String,
    @SerializedName("number") private val number: String,
    @SerializedName("state") private val state: String,
) {
    /**
     * Instances are equal only when created, id, number and state all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryIssuingTaskRegistryResponse) return false
        if (created != other.created) return false
        if (id != other.id) return false
        if (number != other.number) return false
        if (state != other.state) return false
        return true
    }

    /**
     * Folds created, id, number and state with multiplier 31, in that order.
     */
    override fun hashCode(): Int {
        val result = created.hashCode() * 31
        val withId = (result + id.hashCode()) * 31
        val withNumber = (withId + number.hashCode()) * 31
        return state.hashCode() + withNumber
    }

    /**
     * Only id is printed through RegistryId; created, number and state print as received.
     */
    override fun toString(): String =
        StringBuilder("DeliveryIssuingTaskRegistryResponse(created=").append(created)
            .append(", id=").append(RegistryId(id).toString()).append(", number=").append(number).append(", state=")
            .append(state).append(')').toString()
}
