package app.ui.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * A listener used for clicking on host ('go to home page') button
 *
 * @param host - reference to 'this' fragment
 */
public final class HostClickListener implements View.OnClickListener {
    public final BaseFragment host;

    /**
     * Holds the fragment whose navigateToStart runs on every click.
     */
    public HostClickListener(final BaseFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int noFlag = BaseFragment.NO_FLAG;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The clicked view is ignored; any click goes to the host's start navigation.
        host.navigateToStart();
    }
}
