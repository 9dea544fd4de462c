/*
 * A PermissionState2 that carries a permission name and prints as
 * DeniedPermanently(permission=...).
 */
package ru.dalvoza.domain.permissions

data class DeniedPermanentlyState(
  val permission:String
) : PermissionState2 {
  override fun toString(): String = "DeniedPermanently(permission=$permission)"
}
