package ru.dalvoza.presentation.base

import android.content.Context

/**
 * Класс-контейнер для значения поля с textId либо с text напрямую.
 */
class TextValue(var textRes: Int? = null, var text: String? = null) {

    /**
     * @param context контекст текущего контроллера
     *
     * @return строку из ресурсов по значению поля [textRes]. Если получить строку не удалось, возвращаем значение поля [text].
     */
    fun resolve(context: Context): String? = textRes
        ?.let { context.getString(it) }
        ?: text
}
