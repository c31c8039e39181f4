// Stand-in for q.rorbin.badgeview.Badge (BadgeView library, served by no registry here): a number
// badge bound to a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** android.view.Gravity flags placing the badge inside the target. */
    Badge setBadgeGravity(int gravity);

    /** Moves the badge inwards from the gravity edges, in dp when isDpValue, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        /** the badge was dragged away and is now hidden */
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
