package ru.dalvoza.domain.auth

/**
 * Who signs in: a customer, or an employee (a seller is an employee of a seller's shop).
 */
enum class AuthType {
    CUSTOMER,
    EMPLOYEE,
    SELLER,
}
