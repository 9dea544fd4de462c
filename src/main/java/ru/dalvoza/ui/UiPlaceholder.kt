/*
 * Declares an empty class with no members or behavior.
 */
package ru.dalvoza.ui

class UiPlaceholder {

}
