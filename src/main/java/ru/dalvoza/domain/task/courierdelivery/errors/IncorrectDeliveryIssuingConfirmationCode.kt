/*
 * Extends Throwable directly, so it is neither an Exception nor an Error; its message is fixed.
 */
package ru.dalvoza.domain.task.courierdelivery.errors

class IncorrectDeliveryIssuingConfirmationCode : Throwable("Incorrect delivery issuing confirmation code")
