package ru.dalvoza.presentation

import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.domain.NavigationGroupStore
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.navgroup.NavGroupIcon
import ru.dalvoza.navgroup.NavGroupItem

internal class NavigationGroupScreenStateMapper(private val owner: NavigationGroupViewModelImpl):
    (NavigationGroupStore.State) -> NavigationGroupScreenState {

    override fun invoke(state: NavigationGroupStore.State): NavigationGroupScreenState {
        // Items map one to one, so every position matches its entry. Entries whose screen is not
        // known never get here (the data layer drops them), so each one is Present. The image URL
        // is resolved per requested size, and the image is null without a photo.
        return NavigationGroupScreenState(
            title = state.navGroupItemList.title,
            navGroupItems = state.navGroupItemList.items.map { entry: NavigationEntry ->
                NavGroupItem.Present(
                    title = entry.name,
                    image = entry.image?.let { photo ->
                        NavGroupIcon { width ->
                            photo.urlForWidth(width)
                        }
                    },
                    onClick = {
                        owner.store.accept(NavigationGroupStore.NavigationGroupIntent.GoTo(entry))
                    }
                )
            }.toPersistentList(),
        )
    }
}
