package ru.dalvoza.domain.catalog

/** A document attached to a product: its [title] in the list, the [fileName] it is saved under, and its [url]. */
data class Attachment(
    val title: String,
    val fileName: String,
    val url: String,
)
