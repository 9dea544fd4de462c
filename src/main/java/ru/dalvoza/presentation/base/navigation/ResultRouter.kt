/*
 * Declares a Serializable router, typed by T, with a single returnToCaller operation.
 */
package ru.dalvoza.presentation.base.navigation

import java.io.Serializable

interface ResultRouter<T> : Serializable {
    fun returnToCaller()
}
