/*
 * Reads the payment screen's arguments back out of a navigation Bundle, using the keys the
 * ClearanceNavigation classes write.
 */
package app.core.shared.common;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the payment screen: the clearance to pay (0 for none yet) and whether it is to be
 * settled at once; both default when absent.
 */
public final class PaymentFragmentArgs implements NavArgs {

    public final long clearanceId;
    public final boolean overQuota;

    public PaymentFragmentArgs(long clearanceId, boolean overQuota) {
        this.clearanceId = clearanceId;
        this.overQuota = overQuota;
    }

    public static PaymentFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set on the caller's own Bundle, before any value is read from it.
        bundle.setClassLoader(PaymentFragmentArgs.class.getClassLoader());
        return new PaymentFragmentArgs(bundle.getLong("clearanceId", 0L), bundle.getBoolean("overQuota", false));
    }
}
