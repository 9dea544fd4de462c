/*
 * Carries the full text of an EditText at one moment.
 */
package ru.dalvoza.presentation.base.rx

class TextChange(val text: String)
