/*
 * Stores a DeepRouteSource in a fragment's arguments under one key and reads it back as an
 * OpenSource.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deeplink2.OpenSource
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute.DeepRouteSource

/**
 * A push source keeps its pushId, and missing arguments or a missing entry give
 * OpenSource.Unspecified.
 */
val Fragment.routeSource: OpenSource
    get() = arguments?.getParcelable<DeepRouteSource>("arg_route_source")?.let { source ->
        when (source) {
            is DeepRouteSource.PushSource -> OpenSource.Push(source.pushId)
            is DeepRouteSource.DeeplinkSource -> OpenSource.Deeplink
        }
    } ?: OpenSource.Unspecified

fun Fragment.setRouteSource(source: DeepRouteSource) {
    val arguments = this.arguments ?: Bundle()
    arguments.putParcelable("arg_route_source", source)
    this.arguments = arguments
}
