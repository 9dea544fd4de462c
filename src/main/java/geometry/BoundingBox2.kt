/*
 * A rectangle given by two geographic corners, with value equality over both corners.
 */
package geometry

import app.geo.GeoPoint

class BoundingBox {
  lateinit var topLeft: GeoPoint
  lateinit var bottomRight: GeoPoint

  /**
   * The no-argument constructor leaves both corners unset; reading them, or calling equals,
   * hashCode or toString, before they are assigned throws UninitializedPropertyAccessException.
   */
  constructor()

  /** A box with both corners given (the address search's region box). */
  constructor(topLeft: GeoPoint, bottomRight: GeoPoint) {
    this.topLeft = topLeft
    this.bottomRight = bottomRight
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoundingBox) return false
    if (topLeft != other.topLeft) return false
    if (bottomRight != other.bottomRight) return false
    return true
  }

  override fun hashCode(): Int = topLeft.hashCode() * 31 + bottomRight.hashCode()

  override fun toString(): String = "BoundingBox(topLeft=$topLeft, bottomRight=$bottomRight)"
}
