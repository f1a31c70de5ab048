/*
 * Holds direct references to a summary layout's views, passed in already built: a root
 * ConstraintLayout, a label TextView, a value TextView and an inner content ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final ConstraintLayout contentLayout;

    public SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
        @NonNull TextView valueView, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer layout, which a caller attaches or sets as content; contentLayout is a
        // separate field and is not what this returns.
        return rootView;
    }
}
