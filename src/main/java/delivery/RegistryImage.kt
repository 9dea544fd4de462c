/*
 * Holds a registry image entry as three strings: created, id and image. Equality needs all three
 * to match, and hashCode folds them in that order with multiplier 31.
 */
package delivery

class RegistryImage(
  val created: String,
  val id: String,
  val image: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegistryImage) return false
    if (created != other.created) return false
    if (id != other.id) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int {
    var result = created.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + image.hashCode()
    return result
  }

  override fun toString(): String {
    return "RegistryImage(created=$created, id=$id, image=$image)"
  }
}
