/*
 * Mutable layout state of one item: its bounds, scale, rotation and the pointer driving it, plus a
 * listener for change notices.
 */
package app.ui.payment;

public class ItemLayoutState {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float scale;
    public float rotation = 0.0F;
    public final OnStateChangedListener listener;
    public int pointerId;

    public int activePointerIndex;

    public ItemLayoutState(OnStateChangedListener listener) {
        this.listener = listener;
        // -1 marks that no pointer is tracked, since valid pointer ids and indices are
        // non-negative.
        pointerId = -1;
        activePointerIndex = -1;
    }

    public interface OnStateChangedListener {
        void onStateChanged(ItemLayoutState state);
    }
}
