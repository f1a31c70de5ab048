/*
 * Reacts to each new item count for the quota calculator on the start fragment. It shows the count
 * badge with the number when the count is positive and hides it otherwise. It then replaces the
 * calculator layout's click handler with a CalculatorClickAction built from that same count.
 * Because the handler holds the count, a click chooses between the delete dialog and direct mode
 * selection using the latest observed value.
 */
package app.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

import app.ui.binding.FragmentStartBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observer class extending {@link Observer} used for observing 'quota calc' state
 *
 * @param fragment - reference to current fragment
 */
public final class CalculatorCountObserver implements Observer {
    public final StartFragment fragment;

    public CalculatorCountObserver(final StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Integer number = (Integer) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(number, "number");
        // Zero and negative counts both hide the badge; only a count of 1 or more shows it, e.g. 3
        // shows the text "3".
        if(number.intValue() > 0) {
            FragmentStartBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.calculatorCount.setVisibility(View.VISIBLE);
            binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.calculatorCount.setText(String.valueOf(number));
        }
        else {
            FragmentStartBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.calculatorCount.setVisibility(View.GONE);
        }
        // The click listener is replaced on every change, zero included, so the count held by the
        // action always matches the badge.
        FragmentStartBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout calculatorLayout = binding.calculator;
        Intrinsics.checkNotNullExpressionValue(calculatorLayout, "binding.calculator");
        SharedHelpers.setOnSafeClickListener(calculatorLayout, new CalculatorClickAction(number, fragment));
    }
}
