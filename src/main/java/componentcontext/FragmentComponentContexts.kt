package componentcontext

import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import com.arkivanov.essenty.statekeeper.a_2
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment

/**
 * Binds the context to the fragment's lifecycle, saved-state registry and view-model store. With
 * stateKeeper null, a default one is built.
 */
fun create(
    fragment: ComposeBottomSheetDialogFragment
) = DefaultComponentContext(
    lifecycle = EssentyLifecycleInterop(fragment.lifecycle),
    backHandler = a_2.a(fragment.savedStateRegistry),
    instanceKeeper = V2.b_2.a(fragment.viewModelStore),
    stateKeeper = null,
)
