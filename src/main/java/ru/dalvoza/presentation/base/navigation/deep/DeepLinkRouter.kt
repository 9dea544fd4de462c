package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent

/**
 * The activity that receives the app's links: it keeps the intent that last opened or reached it,
 * so screens can read the link they were opened with.
 */
interface DeepLinkRouter {
    fun getCurrentIntent(): Intent
}
