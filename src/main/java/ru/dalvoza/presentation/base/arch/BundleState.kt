package ru.dalvoza.presentation.base.arch

import android.os.Bundle

/**
 * StateHolder whose update input is a Bundle.
 */
abstract class BundleState<T>(factory: () -> T) : StateHolder<Bundle, T>(factory)
