/*
 * Hands any throwable to Logger::d through function delegation.
 */
package ru.dalvoza.presentation.product

import logging.Logger

object ShowSellersError: (Throwable) -> Unit by Logger::d
