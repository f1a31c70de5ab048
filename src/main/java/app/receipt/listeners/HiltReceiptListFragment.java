/*
 * Supplies Hilt dependencies to the receipt list fragment. On the first attach, the host context
 * is wrapped in a fragment-scoped ContextWrapper and the component, cast to ReceiptListCallback,
 * receives the concrete ReceiptListFragment through accept. The component manager is created
 * lazily behind a lock. Both attach callbacks call inject(), which does nothing once
 * componentContext is set. The wrapped context is then returned by getContext and used for layout
 * inflation, so views and view models resolve through the fragment component.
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
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public abstract class HiltReceiptListFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Remains null until the first attach, and getContext returns it directly, so calls before
     * attach get null.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile, so the double-checked initialisation publishes a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the component call so that repeated passes through inject() never run accept
     * twice on this instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock when the manager already exists, and the second, under
        // the lock, stops a duplicate creation by a racing thread.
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
        // Wraps the framework default factory through DefaultViewModelFactories, and view models
        // of this fragment are created by the result.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the context once and injects on the first attach.
    public final void inject() {
        if (this.componentContext == null) {
            // super.getContext is needed because this class's getContext would return the
            // still-null componentContext.
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            if (!this.injected) {
                // Both casts must hold, or a ClassCastException is thrown: the component to
                // ReceiptListCallback, and this to ReceiptListFragment.
                this.injected = true;
                ((ReceiptListCallback) generatedComponent()).accept((ReceiptListFragment) this);
            }
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so inject() can wrap the context that has just been attached.
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context with this fragment makes inflated views see the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // Rejects a repeat attach whose activity differs from the one behind the existing wrapped
        // context. A first attach, with a null context, always passes.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }
}
