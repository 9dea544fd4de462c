/*
 * Empty marker type that bounds the view a presenter holds.
 */
package ru.dalvoza.presentation.base

interface BaseView
