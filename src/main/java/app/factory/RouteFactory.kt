package app.factory

import push.PushFilter

/** Builds the push filter of one delivery (by its id), which holds back that delivery's link push. */
fun interface RouteFactory {
    fun create(str: String): PushFilter
}
