/*
 * Holds the payment web fragment's navigation arguments, read from a Bundle: an optional
 * registerCard flag and a required startUrl. Equality, hash code and text form all use both
 * fields.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SwedbankPayFragmentArgs implements NavArgs {

    public final boolean registerCard;
    public final String startUrl;

    public SwedbankPayFragmentArgs(boolean registerCard, String startUrl) {
        this.registerCard = registerCard;
        this.startUrl = startUrl;
    }

    /**
     * A missing registerCard defaults to false. A missing or null startUrl throws
     * IllegalArgumentException, so every instance built here has a non-null startUrl.
     */
    public static final SwedbankPayFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(SwedbankPayFragmentArgs.class.getClassLoader());
        boolean registerCard;
        if (bundle.containsKey("registerCard")) {
            registerCard = bundle.getBoolean("registerCard");
        } else {
            registerCard = false;
        }
        if (!bundle.containsKey("startUrl")) {
            throw new IllegalArgumentException(
                    "Required argument \"startUrl\" is missing and does not have an android:defaultValue");
        }
        String startUrl = bundle.getString("startUrl");
        if (startUrl == null) {
            throw new IllegalArgumentException(
                    "Argument \"startUrl\" is marked as non-null but was passed a null value.");
        }
        return new SwedbankPayFragmentArgs(registerCard, startUrl);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SwedbankPayFragmentArgs)) {
            return false;
        } else {
            SwedbankPayFragmentArgs that = (SwedbankPayFragmentArgs) object;
            return this.registerCard == that.registerCard &&
                    Objects.equals(this.startUrl, that.startUrl);
        }
    }

    @Override
    public int hashCode() {
        int result = registerCard ? 1 : 0;
        // This uses the 31-multiplier hash scheme. startUrl.hashCode() requires a non-null
        // startUrl, which fromBundle ensures.
        result = 31 * result + startUrl.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SwedbankPayFragmentArgs(" +
                "registerCard=" + registerCard + ", " +
                "startUrl=" + startUrl + ')';
    }

}
