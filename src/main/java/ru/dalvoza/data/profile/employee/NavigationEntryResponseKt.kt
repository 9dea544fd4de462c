/*
 * Turns a navigation entry DTO into a domain NavigationEntry, or null when no action can be built.
 * Children are mapped recursively, null ones are dropped, and the rest are wrapped in a list named
 * after the parent.
 */
package ru.dalvoza.data.profile.employee

import java.util.Locale
import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.domain.profile.employee.NavigationEntry

fun NavigationEntryResponse.toNavigationEntry(): NavigationEntry? {
    val action = when {
        // A null value gives no action, so the later value!! calls are reached only when value is
        // non-null; a null or unknown type also gives null.
        value == null -> null
        type.equals("SCREEN", ignoreCase = true) -> {
            // The number of slash-separated segments selects the screen lookup table.
            val path = value!!.split("/").map { it.lowercase(Locale.ROOT) }
            // For example, "a/b/c" looks up "a" in TRIPLE_VALUE_MAP and calls the function it
            // finds with "c"; a missing key gives null.
            when(path.size) {
                1 -> ScreenType.SIMPLE_VALUE_MAP[path.first()]
                2 -> ScreenType.DOUBLE_VALUE_MAP[path.first()]?.invoke(path.last())
                3 -> ScreenType.TRIPLE_VALUE_MAP[path.first()]?.invoke(path.last())
                else -> null
            }?.let { NavigationEntry.NavigationAction.Screen(it) }
        }
        type.equals("LINK", ignoreCase = true) -> NavigationEntry.NavigationAction.Link(value!!)
        type.equals("EXTERNAL", ignoreCase = true) -> NavigationEntry.NavigationAction.External(value!!)
        // Here path is the entry's own path property, not the split screen path.
        type.equals("PAGE", ignoreCase = true) -> NavigationEntry.NavigationAction.Page(path, value!!)
        type.equals("WEBVIEW", ignoreCase = true) -> NavigationEntry.NavigationAction.Webview(value!!)
        else -> null
    }
    return action?.let {
        NavigationEntry(
            id = id,
            name = name,
            slug = slug,
            action = it,
            image = image?.let { dto -> dto.toDomain() },
            children = children?.let { NavGroupItemList(name, it.mapNotNull { it.toNavigationEntry() }) },
            authRequired = authenticationRequired ?: false
        )
    }
}
