/*
 * Navigation directions value for one action from the card fragment, carrying a registerCard flag
 * and a startUrl. getArguments packs both values into a Bundle under the keys "registerCard" and
 * "startUrl". equals, hashCode and toString are all derived from the same two fields, so two
 * directions with equal values behave as the same value.
 */
package app.ui.drawermenu;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;

// region Publics
public final class SwedbankPayNavDirections implements NavDirections {

    public final boolean registerCard;

    public final String startUrl;

    public SwedbankPayNavDirections(final boolean registerCard, final String startUrl) {
        this.registerCard = registerCard;
        this.startUrl = startUrl;
    }

    @Override
    public int getActionId() {
        return R.id.action_cardFragment_to_swedbankPayFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, so changing a returned bundle does not affect this
        // object or later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("registerCard", this.registerCard);
        bundle.putString("startUrl", this.startUrl);

        return bundle;
    }

    @Override
    public boolean equals(final Object otherObject) {
        if (this == otherObject) {
            return true;
        } else {
            if (!(otherObject instanceof SwedbankPayNavDirections)) {
                return false;
            }

            SwedbankPayNavDirections current = (SwedbankPayNavDirections)otherObject;

            // Equality requires both the flag and the URL to match; areEqual treats two null URLs
            // as equal.
            if (this.registerCard != current.registerCard) {
                return false;
            } else if (!Intrinsics.areEqual(this.startUrl, current.startUrl)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        boolean flag = this.registerCard;

        // Worked example: with registerCard true and a startUrl whose hashCode is h, the result is
        // 31 + h; with false, it is h.
        int booleanResult = flag ? 1 : 0;

        int booleanHash = booleanResult * 31;

        return this.startUrl.hashCode() + booleanHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ActionCardFragmentToSwedbankPayFragment(registerCard=");
        sb.append(this.registerCard);
        sb.append(", startUrl=");

        return AppUtils.appendAndBuild(sb, this.startUrl, ')');
    }
}
// endregion
