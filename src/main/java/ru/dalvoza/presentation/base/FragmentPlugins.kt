package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment
import plugin.FragmentPlugin

/** Lets [plugin] follow [fragment]'s lifecycle from now on. */
fun installPlugin(fragment: Fragment, plugin: FragmentPlugin) {
    fragment.lifecycle.addObserver(plugin)
}
