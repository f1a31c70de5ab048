/*
 * Describes the navigation action from the payment screen to the destination of
 * R.id.action_paymentFragment_to_swedbankPayFragment. It carries two values: whether the card
 * should be registered, and the URL to start from. The navigation controller takes the target from
 * getActionId and the arguments from getArguments. equals and hashCode compare both fields, so two
 * actions with the same values count as the same action.
 */
package app.payment;

import app.util.AppUtils;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;

public final class ActionPaymentToSwedbankPay implements NavDirections {
    public final boolean registerCard;
    public final String startUrl;

    public ActionPaymentToSwedbankPay(boolean registerCard, String startUrl) {
        this.registerCard = registerCard;
        this.startUrl = startUrl;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on every call, and its keys are exactly the field names.
        Bundle bundle = new Bundle();
        bundle.putBoolean("registerCard", this.registerCard);
        bundle.putString("startUrl", this.startUrl);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_paymentFragment_to_swedbankPayFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionPaymentToSwedbankPay)) {
            return false;
        }
        ActionPaymentToSwedbankPay actionPaymentToSwedbankPay = (ActionPaymentToSwedbankPay) obj;
        return this.registerCard == actionPaymentToSwedbankPay.registerCard && Intrinsics.areEqual(this.startUrl, actionPaymentToSwedbankPay.startUrl);
    }

    @Override
    public int hashCode() {
        // The hash is 31 when registerCard is true and 0 when it is false, plus the startUrl hash:
        // e.g. true with a URL hashing to 100 gives 131. Unlike equals, which compares startUrl
        // null-safely, this needs startUrl to be non-null.
        int flag = this.registerCard ? 1 : 0;
        int i = (flag != 0 ? 1 : flag) * 31;
        return this.startUrl.hashCode() + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionPaymentFragmentToSwedbankPayFragment(registerCard=");
        builder.append(this.registerCard);
        builder.append(", startUrl=");
        return AppUtils.appendAndBuild(builder, this.startUrl, ')');
    }
}
