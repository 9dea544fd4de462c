/*
 * Gson model of a delivery method as listed by the API, which toDeliveryMethod converts into the
 * domain type. Unlike the other delivery response classes, it is public.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

class DeliveryMethodResponse(
    @SerializedName("id") val id: String,
    @SerializedName("method_name") val methodName: String,
    @SerializedName("name") val name: String,
    @SerializedName("package_number_regex") val packageNumberRegex: List<String>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryMethodResponse) return false
        if (id != other.id) return false
        if (methodName != other.methodName) return false
        if (name != other.name) return false
        if (packageNumberRegex != other.packageNumberRegex) return false
        return true
    }

    /**
     * A null packageNumberRegex contributes 0, while an empty list has hash 1, so null and empty
     * hash differently and are also unequal.
     */
    override fun hashCode(): Int {
        val result = id.hashCode() * 31
        val withMethodName = (result + methodName.hashCode()) * 31
        val withName = (withMethodName + name.hashCode()) * 31
        return withName + (packageNumberRegex?.hashCode() ?: 0)
    }

    /**
     * The regex list prints through List.toString, or as null when it is absent.
     */
    override fun toString(): String =
        StringBuilder("DeliveryMethodResponse(id=").append(id).append(", methodName=")
            .append(methodName).append(", name=").append(name).append(", packageNumberRegex=")
            .append(packageNumberRegex)
            .append(')')
            .toString()
}
