/*
 * Exposes the internal promocode icon composable as a public top-level value.
 */
package ru.dalvoza.cart.promocodes

import androidx.compose.runtime.Composable

val promocodeIconLambda: @Composable () -> Unit = PromocodesContentIconLambda
