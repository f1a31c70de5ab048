/*
 * Dismisses the ControlImageFragment dialog on click, the same way
 * ControlImageDismissClickListener does.
 */
package app.receipt.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final ControlImageFragment fragment;

    public DialogDismissClickListener(ControlImageFragment controlImageFragment) {
        fragment = controlImageFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment fragment = this.fragment;
        // A null fragment is only detected here, as a NullPointerException on the first click.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
}
