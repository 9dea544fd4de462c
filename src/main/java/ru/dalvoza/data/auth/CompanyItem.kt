package ru.dalvoza.data.auth

/**
 * One company entry from the companies list, keyed by id and name.
 */
internal class CompanyItem(
    @r7.b_2("id") val id: String,
    @r7.b_2("name") val name: String
)
