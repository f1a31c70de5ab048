/*
 * Closes the ControlImageFragment dialog when the view it is attached to is clicked.
 */
package app.receipt.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;

public final class ControlImageDismissClickListener implements View.OnClickListener {

    public final ControlImageFragment fragment;

    public ControlImageDismissClickListener(ControlImageFragment controlImageFragment) {
        fragment = controlImageFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment fragment = this.fragment;
        // The fragment is only checked here, so a null one passes construction and fails with a
        // NullPointerException on the first click.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
