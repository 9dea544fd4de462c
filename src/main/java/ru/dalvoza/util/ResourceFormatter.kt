package ru.dalvoza.util

import android.content.Context
import javax.inject.Provider

/** Formats values as the screen shows them, from the app's resources. */
interface ResourceFormatter {

    /** A distance in metres: "850 m" below a kilometre, else kilometres with one decimal. */
    fun formatDistance(context: Context, meters: Double): String
}

/** The shared formatter, handed on as its own provider (AboutShopDependencies). */
object ResourceFormatterImpl : ResourceFormatter, Provider<ResourceFormatter> {

    private val distanceFormatter = DistanceFormatter()

    override fun formatDistance(context: Context, meters: Double): String =
        distanceFormatter(meters).let { context.getString(it.resId, *it.args) }

    override fun get(): ResourceFormatter = this
}
