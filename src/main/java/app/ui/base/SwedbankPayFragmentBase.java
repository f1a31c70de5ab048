/*
 * Gives a fragment Hilt injection. A FragmentComponentManager is created lazily on first request,
 * the attach context is wrapped through it, and the component injects the concrete fragment once.
 * getContext and onGetLayoutInflater both hand out such wrappers rather than the plain context.
 * Injection runs in injectOnce, which both onAttach overloads call.
 */
package app.ui.base;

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

import dagger.hilt.internal.Preconditions;
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment;

public abstract class SwedbankPayFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Volatile, used with the lock below for double-checked creation, so only one manager is built
     * and other threads see it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until injectOnce has run.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Wraps the context on first attach and injects the fragment once.
    public final void injectOnce() {
        if (contextWrapper == null) {
            // Takes the superclass context, because this class's getContext returns the wrapper.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // The casts assume the component implements the listener interface named below and
            // this object is the fragment subclass named there; otherwise a ClassCastException is
            // thrown.
            if (!injected) {
                injected = true;
                ((SwedbankPayListener) generatedComponent()).bindFragment((SwedbankPayFragment) this);
            }
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads call injectOnce; once contextWrapper is set, later calls do nothing.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater,
                this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a later attach, the wrapper's activity must be this same activity instance, or
        // checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        injectOnce();
    }
}
