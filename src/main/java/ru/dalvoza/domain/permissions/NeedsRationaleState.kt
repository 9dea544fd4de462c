/*
 * A PermissionState2 that carries a permission name and prints as NeedsRationale(permission=...).
 */
package ru.dalvoza.domain.permissions

data class NeedsRationaleState(
  val permission:String
) : PermissionState2 {
  override fun toString(): String = "NeedsRationale(permission=$permission)"
}
