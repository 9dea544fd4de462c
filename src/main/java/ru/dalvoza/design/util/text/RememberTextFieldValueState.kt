package ru.dalvoza.design.util.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Создает и запоминает состояние [TextFieldValueState], которое синхронизируется
 * с текстом, получаемым извне. Это позволяет текстовому полю сохранять курсор и выделение.
 *
 * @param value Текущее значение [String], извне.
 * @param onValueChange Callback, который вызывается *только* когда изменение `value`
 * действительно пришло из UI-компонента (пользователь печатает).
 */
@Composable
fun rememberTextFieldValueState(
    value: String,
    onValueChange: (String) -> Unit,
): TextFieldValueState {

    // 1. Создаем и "запоминаем" наш внутренний, обновляемый TextFieldValue.
    val textFieldValueState = remember {
        // Created once with no key, so the initial text is used only here; later external text is
        // applied by the copy below, which keeps the cursor and selection.
        mutableStateOf(TextFieldValue(text = value))
    }

    // 2. Создаем новый TextFieldValue, который точно соответствует входному 'value' и
    //    хранит в себе актуальное состояние курсора/выделения из 'textFieldValueState'.
    val valueWithSelection = textFieldValueState.value.copy(text = value)

    // 3. Если выделение или композиция скорректировались под новый текст, обновляем внутренний стейт.
    val textFieldValueStateCallback = remember(valueWithSelection) {
        {
            // Синхронизируем стейт, только если выделение или композиция отличаются.
            if (valueWithSelection.selection != textFieldValueState.value.selection ||
                valueWithSelection.composition != textFieldValueState.value.composition
            ) {
                // TextFieldValue constrains selection and composition to the text length, so a
                // shorter external text can move them; this stores the adjusted range.
                textFieldValueState.value = valueWithSelection
            }
        }
    }
    // SideEffect runs after every successful composition; the guard above skips the write when
    // nothing moved, avoiding a recomposition each time.
    androidx.compose.runtime.SideEffect(textFieldValueStateCallback)


    // 4. Создаем "якорь" для 'value', который пересоздается при его изменении.
    val lastTextValue = remember(value) { mutableStateOf(value) }

    // 5. Создаем callback, который будет передан в UI. Он отвечает за локальные изменения
    //    как текста, так и курсора.
    val onTextFieldValueStateChange: (TextFieldValue) -> Unit = remember(lastTextValue, onValueChange) {
        { newTextFieldValue ->
            // a) Всегда обновляем локальный стейт, чтобы UI был отзывчивым.
            textFieldValueState.value = newTextFieldValue

            // b) Проверяем, изменился ли *только текст* относительно последнего известного значения.
            val textChanged = lastTextValue.value != newTextFieldValue.text
            // Stored at once, so a later event with the same text, such as a cursor move, is not
            // reported again before the parent passes the new value back.
            lastTextValue.value = newTextFieldValue.text

            // c) Сообщаем о любом изменении текста наружу.
            if (textChanged) {
                // Selection-only changes stay local; the parent only ever receives text.
                onValueChange(newTextFieldValue.text)
            }
            // Если изменился только курсор, закоммитится только локальный стейт,
            // и НЕ вызывается onValueChange.
        }
    }

    // The returned value always carries the external text, so an edit shows only after the parent
    // passes it back as value.
    return TextFieldValueState(
        value = valueWithSelection,
        onValueChange = onTextFieldValueStateChange
    )
}
