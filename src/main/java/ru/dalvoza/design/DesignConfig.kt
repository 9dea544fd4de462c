package ru.dalvoza.design

/**
 * How a screen of the design system is set up. The quick purchase screen takes one; it draws with the app's theme
 * (LocalQaNewColors, LocalQaNewTypography), so no caller sets anything on it.
 */
class DesignConfig
