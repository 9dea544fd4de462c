/*
 * A touch listener in the search package. Returning true from onTouch tells Android the event was
 * handled, so the view's own onTouchEvent, and with it click handling, does not run.
 */
package ru.dalvoza.presentation.catalog.search;

import android.view.MotionEvent;

import android.view.View;

// Consumes every touch event.
public final class SearchTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SearchFragment.Companion companion = SearchFragment.Companion;
        return true;
    }
}
