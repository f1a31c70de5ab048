/*
 * Observer of the pre-payment load. Success continues the payment, a forced-update failure warns
 * the user about new rates and restarts the load, and any other failure goes to the shared error
 * handler. The restart stores yesterday as the valid date, re-runs data and calculator preparation
 * under PaymentErrorObserver, and watches the declare result with QuotaStatusObserver.
 */
package app.payment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import errors.ErrorMessageMapper;
import errors.ForceUpdateException;
import app.information.PreferencesStore;
import app.ui.dialog.AlertDialogFragment;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.util.AppUtils;

/**
 * Handles the result of the load before payment. When it fails with a
 * {@link ForceUpdateException}, shows the new rates dialog and reloads the data.
 */
public final class PaymentLoadObserver implements Observer {

  public final PaymentFragment paymentFragment;
  /**
   * The clearance being paid. Only the emptiness of its two line lists is read, to choose the
   * dialog wording.
   */
  public final CustomsClearanceForCalc customsClearanceAboveQuota;

  public PaymentLoadObserver(
      PaymentFragment fragment, CustomsClearanceForCalc customsClearanceAboveQuota) {
    this.paymentFragment = fragment;
    this.customsClearanceAboveQuota = customsClearanceAboveQuota;
  }

  @Override
  public final void onChanged(Object o) {
    final PaymentFragment fragment = this.paymentFragment;
    CustomsClearanceForCalc customsClearanceAboveQuota = this.customsClearanceAboveQuota;
    final Resource resource = (Resource) o;
    int ordinal = resource.getStatus().ordinal();
    // Ordinal 0 is the only path that calls continuePayment. Ordinal 2 shows progress, and other
    // ordinals are ignored.
    if (ordinal == 0) {
      fragment.hideProgress();
      fragment.continuePayment();
    } else if (ordinal == 1) {
      fragment.hideProgress();
      if (resource.getException() instanceof ForceUpdateException) {
        boolean hasQuotaItems = !customsClearanceAboveQuota.getLorveFenLines().isEmpty();
        boolean hasCurrencyItems = !customsClearanceAboveQuota.getBeldaZoLines().isEmpty();
        int titleId = R.string.new_rates_title;
        int messageId = R.string.new_rates_text;
        // The text falls back to the general rates wording when both lists, or neither list, have
        // items. For example, quota lines present with currency lines empty selects the quota
        // wording.
        if (hasQuotaItems && !hasCurrencyItems) {
          titleId = R.string.new_qouta_rates_title;
          messageId = R.string.new_qouta_rates_text;
        }
        if (hasCurrencyItems && !hasQuotaItems) {
          titleId = R.string.new_currency_rates_title;
          messageId = R.string.new_currency_rates_text;
        }
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        // The title and message go in as string resource ids under the keys TITLE and MESSAGE.
        bundle.putInt("TITLE", titleId);
        bundle.putInt("MESSAGE", messageId);
        alertDialog.setArguments(bundle);
        alertDialog.show(fragment.requireActivity().getSupportFragmentManager(),
            "alert dialog");
        PreferencesStore preferencesStore =
            new PreferencesStore(fragment.requireContext());
        // Yesterday in Oslo time
        DateTime now = DateTime.now();
        DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
        DateTime osloNow = now.withZone(zone);
        DateTime yesterday = osloNow.minusDays(1);
        // The date is saved before prepareDataAndCalculators is called, so it is already stored
        // when the reload starts.
        preferencesStore.saveValidDate(yesterday);
        fragment.getMainViewModel().prepareDataAndCalculators().observe(fragment.getViewLifecycleOwner(),
            new PaymentErrorObserver(fragment));
        fragment.getMainViewModel().getDeclareResult().observe(fragment.getViewLifecycleOwner(),
            new QuotaStatusObserver(fragment));
      } else {
        // Any other exception goes to AppUtils.handleError with the activity and
        // ErrorMessageMapper. Progress has already been hidden above.
        ErrorMessageMapper errorMessageMapper = ErrorMessageMapper.INSTANCE;
        FragmentActivity requireActivity = fragment.requireActivity();
        AppUtils.handleError(requireActivity, "requireActivity()", resource,
            errorMessageMapper, requireActivity);
      }
    } else if (ordinal == 2) {
      fragment.showProgress();
    }
  }
}
