/*
 * Hilt base for the payment method dialog, built on BaseDialog. At attach it wraps the host
 * context and injects the dialog through PaymentMethodFragmentInjector, taken from a lazily
 * created component. Inflation and the default view model factory also go through Hilt, so
 * inflated views and view models use the injected graph.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.BaseDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;

/**
 * Hilt base of {@link PaymentMethodFragment}: wraps the context and injects the fragment once.
 */
public abstract class HiltPaymentMethodFragment
    extends BaseDialog
    implements GeneratedComponentManager {

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  @Override
  public final Object generatedComponent() {
    // The outer null check skips locking once the manager exists. The inner check, together with
    // the volatile field, stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ContextWrapper contextWrapper;

  @Override
  public Context getContext() {
    // Returns the wrapper, which stays null until the first attach has run injectIfNeeded.
    return contextWrapper;
  }

  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Either onAttach overload may run first. injectIfNeeded only acts while the wrapper is null,
    // so the second call changes nothing.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(
            inflater,
            this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on a first attach. A re-attach to a different activity from the one the wrapper holds
    // fails, because a retained fragment would keep its old wrapper.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    injectIfNeeded();
  }

  public final void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      if (!injected) {
        // The flag is set before inject runs, so even a failing injection is not retried.
        injected = true;
        ((PaymentMethodFragmentInjector) generatedComponent())
            .inject((PaymentMethodFragment) this);
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
