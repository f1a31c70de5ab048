/*
 * Holds the typed arguments for the web view destination: which InformationType to show and a
 * string resource id for the title. fromBundle reads them from the navigation Bundle. When a key
 * is absent it falls back to InformationType.PAYMENT and R.string.toolbar_payment_information,
 * which are also the no-argument constructor's values. equals, hashCode and toString cover both
 * fields.
 */
package app.ui.drawermenu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.information.InformationType;

public final class WebViewFragmentArgs implements NavArgs {
    public final InformationType informationType;
    public final int title;

    public WebViewFragmentArgs(InformationType informationType, int title) {
        this.informationType = informationType;
        this.title = title;
    }

    public static final WebViewFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets bundle.get rebuild the stored InformationType object from
        // the Bundle.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        InformationType informationType;
        if (bundle.containsKey("informationType")) {
            // The check runs at runtime: if InformationType is neither Parcelable nor
            // Serializable, a present key throws UnsupportedOperationException. Java enums are
            // Serializable, so any enum type passes.
            if (Parcelable.class.isAssignableFrom(InformationType.class) || Serializable.class.isAssignableFrom(InformationType.class)) {
                Object obj = bundle.get("informationType");
                // A key that is present with a null value is rejected, not defaulted; only a
                // missing key falls back to PAYMENT.
                if (obj == null) {
                    throw new IllegalArgumentException("Argument \"informationType\" is marked as non-null but was passed a null value.");
                }
                informationType = (InformationType) obj;
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(InformationType.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            informationType = InformationType.PAYMENT;
        }
        // getInt is called only when the key exists, so a missing title gives
        // toolbar_payment_information instead of getInt's default of 0.
        return new WebViewFragmentArgs(informationType, bundle.containsKey("title") ? bundle.getInt("title") : R.string.toolbar_payment_information);
    }

    public WebViewFragmentArgs() {
        this(InformationType.PAYMENT, R.string.toolbar_payment_information);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewFragmentArgs)) {
            return false;
        }
        WebViewFragmentArgs webViewFragmentArgs = (WebViewFragmentArgs) obj;
        return this.informationType == webViewFragmentArgs.informationType && this.title == webViewFragmentArgs.title;
    }

    @Override
    public int hashCode() {
        // E.g. a type whose hash is 7 with a title of 100 gives 7 * 31 + 100 = 317.
        return (this.informationType.hashCode() * 31) + this.title;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WebViewFragmentArgs(informationType=");
        builder.append(this.informationType);
        builder.append(", title=");
        return builder.append(this.title).append(')').toString();
    }
}
