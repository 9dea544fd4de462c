package ru.dalvoza.presentation

import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.domain.NavigationGroupStore
import ru.dalvoza.domain.profile.employee.NavigationEntry
import ru.dalvoza.navgroup.ImageUrlProvider
import ru.dalvoza.navgroup.NavGroupItem

internal class NavigationGroupScreenStateMapper(private val owner: NavigationGroupViewModelImpl):
    (NavigationGroupStore.NavigationGroupState) -> NavigationGroupScreenState {

    override fun invoke(state: NavigationGroupStore.NavigationGroupState): NavigationGroupScreenState {
        // Items map one to one, so every position matches its entry.
        return NavigationGroupScreenState(
            title = state.navGroupItemList.title,
            navGroupItemsState = state.navGroupItemList.items.map { entry: NavigationEntry ->
                if ((entry.action as? NavigationEntry.Action.OpenScreen)?.screen != NavigationEntry.Screen.Unspecified) {
                    // An entry is Absent only when it opens the Unspecified screen; any other
                    // action, including non-OpenScreen ones, is Present. The image URL is resolved
                    // per requested width, and the image is null without a photo.
                    NavGroupItem.Present(
                        title = entry.title,
                        image = entry.photo?.let { photo ->
                            ImageUrlProvider { width ->
                                photo.urlForWidth(width)
                            }
                        },
                        onClick = {
                            owner.store.accept(NavigationGroupStore.NavigationGroupIntent.GoToEntry(entry))
                        }
                    )
                } else {
                    NavGroupItem.Absent
                }
            }.toPersistentList(),
        )
    }
}
