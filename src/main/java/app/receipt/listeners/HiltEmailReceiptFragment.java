/*
 * Gives an email receipt dialog its Hilt dependencies. On the first attach, inject() wraps the
 * host context in a fragment-scoped ContextWrapper and asks the fragment component to inject the
 * concrete EmailReceiptFragment. The component manager is created lazily under a lock, and both
 * attach callbacks lead into inject(), which does its work only while componentContext is still
 * null. From then on, getContext and the layout inflater return the wrapped context, so views and
 * view models resolve through the fragment component.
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

import app.ui.dialog.BaseDialog;

import dagger.hilt.internal.Preconditions;
import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment;

public abstract class HiltEmailReceiptFragment extends BaseDialog implements GeneratedComponentManager {

    /**
     * Stays null until the first attach, and getContext returns this field, so a caller before
     * attach gets null.
     */
    public ContextWrapper componentContext;

    /**
     * Volatile, so the double-checked creation in generatedComponent makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the inject call so that a second pass through inject() cannot inject the same
     * instance again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Wraps the context once and injects on the first attach.
    public final void inject() {
        if (this.componentContext == null) {
            // Uses super.getContext because this class's getContext returns componentContext,
            // which is still null at this point.
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            if (!this.injected) {
                // The cast expects the concrete instance to be an EmailReceiptFragment and throws
                // ClassCastException if it is not.
                this.injected = true;
                ((EmailReceiptInjector) generatedComponent()).inject((EmailReceiptFragment) this);
            }
        }
    }

    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to DefaultViewModelFactories, which returns the
        // factory this fragment's view models are built with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Calls super first so that super.getContext inside inject() returns the context just
        // attached.
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with this fragment, so views inflated through it see the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // If a wrapped context already exists, its activity must be the one now attaching, so
        // reattaching to a different activity fails this check.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }
}
