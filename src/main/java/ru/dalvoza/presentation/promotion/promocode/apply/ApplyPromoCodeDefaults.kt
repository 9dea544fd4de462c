/*
 * Declares an empty class with no members or behaviour.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

class ApplyPromoCodeDefaults
