/*
 * Click handler on the force-update dialog that opens this app's store listing. It first tries a
 * store-scheme link built from the package name. If no activity can handle that link, it tries a
 * web link to the same listing instead.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.SharedHelpers;
import kotlin.jvm.internal.Intrinsics;

// region Publics
public final class ShareAppClickListener implements View.OnClickListener {

    public final ForceUpdateDialogFragment fragment;

    @Override
    public final void onClick(final View view) {
        final Fragment fragment = this.fragment;

        // requireContext throws if the fragment is no longer attached when the click arrives.
        Context context = fragment.requireContext();

        // Opens the store app, falling back to the store web page
        Intent intent = new Intent(
            "android.intent.action.VIEW",
            Uri.parse(Intrinsics.stringPlus("market://details?id=", context.getPackageName()))
        );

        if (SharedHelpers.canHandle(context, intent)) {
            ContextCompat.startActivity(context, intent, null);
        } else {
            Intent webIntent = new Intent(
                "android.intent.action.VIEW",
                Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", context.getPackageName()))
            );

            // If neither the store link nor the web link can be handled, the click does nothing.
            if (SharedHelpers.canHandle(context, webIntent)) {
                ContextCompat.startActivity(context, webIntent, null);
            }
        }
    }

    public ShareAppClickListener(final ForceUpdateDialogFragment fragment) {
        this.fragment = fragment;
    }
}
// endregion
