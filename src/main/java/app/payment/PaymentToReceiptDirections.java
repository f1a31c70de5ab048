/*
 * Navigation action from payment to the receipt graph that carries one long id argument.
 */
package app.payment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import no.selnevex.fortolling.kvoteapp.R;

public final class PaymentToReceiptDirections implements NavDirections {

  public final long argumentId;

  public PaymentToReceiptDirections(long argumentId) {
    this.argumentId = argumentId;
  }

  public PaymentToReceiptDirections() {
    // Without an id, the argument defaults to 0.
    this(0L);
  }

  @Override
  public boolean equals(Object other0) {
    if (this == other0) {
      return true;
    } else if (!(other0 instanceof PaymentToReceiptDirections)) {
      return false;
    } else {
      PaymentToReceiptDirections other = (PaymentToReceiptDirections) other0;
      // Two directions are equal when their ids match. hashCode uses the same id, so equal objects
      // hash alike.
      return this.argumentId == other.argumentId;
    }
  }

  @Override
  public int getActionId() {
    return R.id.action_paymentFragment_to_receiptNavGraph;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // The id goes in under the key "id". For id 42 the bundle holds id=42, and toString gives
    // ActionPaymentFragmentToReceiptNavGraph(id=42).
    bundle.putLong("id", this.argumentId);
    return bundle;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.argumentId);
  }

  @Override
  public String toString() {
    return new StringBuilder("ActionPaymentFragmentToReceiptNavGraph(id=").append(this.argumentId)
        .append(')')
        .toString();
  }
}
