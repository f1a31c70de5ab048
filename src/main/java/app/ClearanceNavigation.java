/*
 * Packs one clearance id into the arguments of the global action to the payment graph, under the
 * key PaymentFragmentArgs.fromBundle reads, which then defaults overQuota to false.
 */
package app;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import no.selnevex.fortolling.kvoteapp.R;

/**
 * From the activity to the payment screen of the clearance with this id.
 */
public final class ClearanceNavigation implements NavDirections {
  public final long clearanceId;

  public ClearanceNavigation(long clearanceId) {
    this.clearanceId = clearanceId;
  }

  @Override
  public int getActionId() {
    return R.id.action_global_to_pay_nav_graph;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putLong("clearanceId", this.clearanceId);
    return bundle;
  }
}
