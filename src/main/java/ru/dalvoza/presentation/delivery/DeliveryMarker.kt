/*
 * Declares DeliveryMarker, an empty class with no members or behaviour.
 */
package ru.dalvoza.presentation.delivery

class DeliveryMarker
