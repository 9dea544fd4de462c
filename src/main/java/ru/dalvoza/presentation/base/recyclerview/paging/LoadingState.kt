package ru.dalvoza.presentation.base.recyclerview.paging

/**
 * State of loading the next page of a paged list, shown in the list footer: loading, or failed
 * (with a retry). No state (null) means the footer is hidden.
 */
enum class LoadingState {
    PROCESS,
    ERROR,
}
