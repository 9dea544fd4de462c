/*
 * Pairs a delivery id with its package number as a plain value holder that is not parcelable. Two
 * instances are equal when both fields match, and hashCode is 31 times the delivery hash plus the
 * package hash.
 */
package delivery

class PendingRegistryDelivery(
  val delivery: DeliveryId,
  val packageNumber: PackageNumber
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PendingRegistryDelivery) return false
    if (delivery != other.delivery) return false
    if (packageNumber != other.packageNumber) return false
    return true
  }

  override fun hashCode(): Int {
    var result = delivery.hashCode()
    result = 31 * result + packageNumber.hashCode()
    return result
  }

  override fun toString(): String {
    return "PendingRegistryDelivery(delivery=$delivery, packageNumber=$packageNumber)"
  }
}
