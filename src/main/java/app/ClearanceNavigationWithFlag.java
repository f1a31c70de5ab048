/*
 * Targets the same global payment action as ClearanceNavigation, but its Bundle carries the
 * over-quota flag as well as the clearance id.
 */
package app;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import no.selnevex.fortolling.kvoteapp.R;

/**
 * From the activity to the payment screen of the clearance with this id, telling it whether the
 * clearance is over quota.
 */
public final class ClearanceNavigationWithFlag implements NavDirections {
  public final long clearanceId;

  public final boolean overQuota;

  public ClearanceNavigationWithFlag(long clearanceId, boolean overQuota) {
    this.clearanceId = clearanceId;
    this.overQuota = overQuota;
  }

  @Override
  public int getActionId() {
    return R.id.action_global_to_pay_nav_graph;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on every call, so changing one returned Bundle never alters later
    // navigations.
    Bundle bundle = new Bundle();
    bundle.putLong("clearanceId", this.clearanceId);
    bundle.putBoolean("overQuota", this.overQuota);
    return bundle;
  }
}
