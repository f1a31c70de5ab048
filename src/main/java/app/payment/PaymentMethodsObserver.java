/*
 * Observer that fills the payment method dialog's list with each emitted list of methods. It shows
 * the list and binds an adapter whose selection callback leads back to the fragment.
 */
package app.payment;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PaymentMethodAdapter;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;

public final class PaymentMethodsObserver implements Observer {

  public final PaymentMethodFragment paymentMethodFragment;

  public PaymentMethodsObserver(PaymentMethodFragment fragment) {
    this.paymentMethodFragment = fragment;
  }

  @Override
  public final void onChanged(Object o) {
    final PaymentMethodFragment fragment = this.paymentMethodFragment;
    List it = (List) o;
    final RecyclerView recyclerView = fragment.binding.secondaryList;
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
    // Checking the count stops repeated emissions from stacking another divider each time, while
    // the layout manager and adapter are simply replaced.
    if (recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(
          new DividerItemDecoration(fragment.getActivity(), DividerItemDecoration.VERTICAL));
    }
    Context context = recyclerView.getContext();
    // PaymentMethodSelectionLambda receives the fragment, so a tapped method is handled there.
    recyclerView.setAdapter(
        new PaymentMethodAdapter(context, it, new PaymentMethodSelectionLambda(fragment)));
  }
}
