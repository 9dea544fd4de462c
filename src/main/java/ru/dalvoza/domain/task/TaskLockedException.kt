/*
 * Unchecked exception with no message or cause; its companion object is empty.
 */
package ru.dalvoza.domain.task

class TaskLockedException : RuntimeException() {
    companion object
}
