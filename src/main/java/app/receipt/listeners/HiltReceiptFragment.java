/*
 * Gives the receipt screen fragment its Hilt dependencies. The first attach wraps the host context
 * in a fragment-scoped ContextWrapper and injects the concrete ReceiptFragment through
 * ReceiptFragmentInjector. A lock and a volatile field ensure the component manager is built only
 * once. Both attach callbacks call inject(), which acts only while componentContext is null. After
 * that, getContext and the layout inflater expose the wrapped context, so views and view models
 * resolve through the fragment component.
 */
package app.receipt.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.base.BaseFragment;

import dagger.hilt.internal.Preconditions;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public abstract class HiltReceiptFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Null until the first attach, and getContext returns it, so calls made before attach receive
     * null.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile, so the double-checked creation below publishes a fully constructed manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before injecting so the same instance is never injected twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists, and the inner check stops two
        // racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to DefaultViewModelFactories, whose returned factory creates
        // this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the context once and injects on the first attach.
    public final void inject() {
        if (this.componentContext == null) {
            // Reads super.getContext because the overridden getContext returns componentContext,
            // which is not yet set here.
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            if (!this.injected) {
                // The component is cast to ReceiptFragmentInjector and this to ReceiptFragment,
                // and either cast throws ClassCastException if the types do not match.
                this.injected = true;
                ((ReceiptFragmentInjector) generatedComponent()).inject((ReceiptFragment) this);
            }
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Calls super before inject() so the superclass context is already in place when it is
        // wrapped.
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped with this fragment, which links them to the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // A second attach is accepted only when the existing wrapped context belongs to the same
        // activity, so attaching to a new activity fails here.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }
}
