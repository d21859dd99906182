package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding library's interface, which no reachable registry serves.
 */
public interface ViewBinding {
    View getRoot();
}
