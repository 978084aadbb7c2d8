/*
 * Swipe callbacks with empty default bodies. Subclasses override only the side they handle.
 */
package com.ixrimex.ui.home;

public abstract class SwipeControllerActions {
    public void onRightClicked(int position) {}

    public void onLeftClicked(int position) {}
}
