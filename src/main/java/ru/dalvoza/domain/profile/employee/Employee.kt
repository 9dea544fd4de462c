package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Credentials

/**
 * A shop employee: [currentShopId] is the shop the employee works in now (null when none),
 * [additionalShopIds] the other shops open to the employee, [iboxData] the card-terminal login.
 */
@Parcelize
data class Employee(
    val id: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val username: String,
    val currentShopId: String?,
    val additionalShopIds: List<String>,
    val email: String,
    val phoneNumber: String,
    val avatar: String?,
    val position: String,
    val roles: List<Role>,
    val iboxData: Credentials?,
) : Parcelable {
    /** Last, first and middle name, blanks left out. */
    val fullName: String
        get() = listOf(lastName, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")

    enum class Role {
        SELLER,
        MERCHANDISER,
        COURIER,
        SHIPPER,
    }
}
