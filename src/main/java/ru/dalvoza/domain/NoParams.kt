/*
 * A singleton with no state; every reference is the same instance.
 */
package ru.dalvoza.domain

object NoParams
