/*
 * Turns a two-finger gesture on the control image into a rotation angle kept in the fragment's
 * ItemLayoutState. On down the first finger's id is stored. On pointer down the second finger's id
 * and both fingers' positions are stored. Each move compares the current line between the fingers
 * with that starting line, writes the angle to scale and tells the state's listener. When the last
 * finger lifts, the angle becomes the new base in rotation, so the next gesture continues from it.
 */
package app.receipt.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.ui.payment.ItemLayoutState;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;

public final class ControlImageRotationTouchListener implements View.OnTouchListener {

    public final ControlImageFragment fragment;

    public ControlImageRotationTouchListener(ControlImageFragment controlImageFragment) {
        fragment = controlImageFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ControlImageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$noName_0");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // rotationDetector must be set before the first touch; otherwise the end of this method
        // throws an uninitialized-property exception.
        ItemLayoutState rotationDetector = fragment.rotationDetector;
        if (rotationDetector != null) {
            // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6
            // pointer up.
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == 0) {
                rotationDetector.pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
            } else if (actionMasked == 1) {
                // Commits the running angle as the base for the next gesture.
                rotationDetector.rotation = rotationDetector.scale;
                rotationDetector.pointerId = -1;
            } else if (actionMasked == 2) {
                int i2 = rotationDetector.pointerId;
                // Moves rotate only while both stored pointer ids are set; with one finger down
                // nothing changes.
                if (i2 != -1) {
                    int i3 = rotationDetector.activePointerIndex;
                    if (i3 != -1) {
                        float x = motionEvent.getX(motionEvent.findPointerIndex(i2));
                        float y = motionEvent.getY(motionEvent.findPointerIndex(rotationDetector.pointerId));
                        float x2 = motionEvent.getX(motionEvent.findPointerIndex(rotationDetector.activePointerIndex));
                        float y2 = motionEvent.getY(motionEvent.findPointerIndex(rotationDetector.activePointerIndex));
                        // Starting line from the first to the second finger, as saved on pointer
                        // down.
                        float f = rotationDetector.left - rotationDetector.right;
                        float f2 = rotationDetector.top - rotationDetector.bottom;
                        // Angle between the pointer line when the second pointer went down and now,
                        // brought into [-180, 180] degrees
                        float degrees = (float) Math.toDegrees(((float) Math.atan2((double) f2, (double) f)) - ((float) Math.atan2((double) (y2 - y), (double) (x2 - x)))) % 360.0f;
                        // Example: a starting line at 170 degrees and a current one at -170 give
                        // 340, which becomes -20; a start of (1,0) and a current (0,1) give 0 - 90
                        // = -90.
                        if (degrees < -180.0f) {
                            degrees += 360.0f;
                        }
                        if (degrees > 180.0f) {
                            degrees -= 360.0f;
                        }
                        // Adds the base committed on the last up, so the angle accumulates across
                        // gestures.
                        rotationDetector.scale = degrees + rotationDetector.rotation;
                        ItemLayoutState.OnStateChangedListener onStateChangedListener = rotationDetector.listener;
                        if (onStateChangedListener != null) {
                            onStateChangedListener.onStateChanged(rotationDetector);
                        }
                    }
                }
            } else if (actionMasked == 3) {
                // Cancel forgets both pointers without copying scale into rotation.
                rotationDetector.pointerId = -1;
                rotationDetector.activePointerIndex = -1;
            } else if (actionMasked == 5) {
                // activePointerIndex holds the second finger's pointer id here; later calls turn
                // it into an index with findPointerIndex.
                rotationDetector.activePointerIndex = motionEvent.getPointerId(motionEvent.getActionIndex());
                // Both positions are captured at this moment and form the zero-angle reference for
                // later moves.
                rotationDetector.right = motionEvent.getX(motionEvent.findPointerIndex(rotationDetector.pointerId));
                rotationDetector.bottom = motionEvent.getY(motionEvent.findPointerIndex(rotationDetector.pointerId));
                rotationDetector.left = motionEvent.getX(motionEvent.findPointerIndex(rotationDetector.activePointerIndex));
                rotationDetector.top = motionEvent.getY(motionEvent.findPointerIndex(rotationDetector.activePointerIndex));
            } else if (actionMasked == 6) {
                // Any non-final finger lifting clears the second pointer, which stops rotation
                // until another finger goes down.
                rotationDetector.activePointerIndex = -1;
            }
            // Returning true consumes every event so the view keeps receiving the rest of the
            // gesture.
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rotationDetector");
        throw null;
    }
}
