/*
 * Navigates by action id only when the current destination defines that action and its target
 * exists in the current graph. Otherwise, such as after a repeated tap once the screen has already
 * changed or with a null controller, it does nothing instead of letting the navigation library
 * throw.
 */
package com.zalvitra.util;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public class NavigationUtil {
    public static void navigateSafe(NavController controller, int resId, Bundle args) {
        if (controller == null) {
            return;
        }

        NavDestination currentDestination = controller.getCurrentDestination();
        if (currentDestination != null) {
            int myActionId = 0;
            final NavAction action = currentDestination.getAction(resId);
            if (action != null) {
                myActionId = action.getDestinationId();
            }
            final NavGraph currentGraph;
            // When the current destination is itself a graph, its own nodes are searched;
            // otherwise its parent graph is searched.
            if (currentDestination instanceof NavGraph) {
                currentGraph = (NavGraph) currentDestination;
            } else {
                currentGraph = currentDestination.getParent();
            }
            // An action id of 0 means the current destination defines no such action.
            if (myActionId != 0 && currentGraph.findNode(myActionId) != null) {
                controller.navigate(resId, args);
            }
        }
    }
}
