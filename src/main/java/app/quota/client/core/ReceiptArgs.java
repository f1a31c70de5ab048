/*
 * Carries the receipt screen's clearance id between the navigation graph and the screen, with
 * value equality, so two args with the same id compare equal.
 */
package app.quota.client.core;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the receipt screen. The graph passes the clearance id under the key "id";
 * it defaults to 0 when absent.
 */
public final class ReceiptArgs implements NavArgs {

    public final long clearanceId;

    public ReceiptArgs(long clearanceId) {
        this.clearanceId = clearanceId;
    }

    public static final ReceiptArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the bundle unparcel its contents with this class's
        // loader.
        bundle.setClassLoader(ReceiptArgs.class.getClassLoader());
        long clearanceId;
        if (bundle.containsKey("id")) {
            clearanceId = bundle.getLong("id");
        } else {
            clearanceId = 0L;
        }
        return new ReceiptArgs(clearanceId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof ReceiptArgs && this.clearanceId == ((ReceiptArgs) object).clearanceId;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, because Long.hashCode folds the high and
        // low 32 bits together.
        return Long.hashCode(clearanceId);
    }

    @Override
    public String toString() {
        return "ReceiptArgs(clearanceId=" + clearanceId + ')';
    }

}
