/*
 * Dependency-injection base for the contact fragment, extending BaseFragment with Hilt's
 * FragmentComponentManager. Each onAttach overload calls injectIfNeeded after the superclass
 * attach. That method creates the context wrapper on the first call and injects members once
 * through a component that generatedComponent builds on demand. getContext returns the wrapper, so
 * it is null before attach. The inflater and the default ViewModel factory are also passed through
 * Hilt.
 */
package app.ui.drawermenu;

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
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment;

import app.ui.base.BaseFragment;

public abstract class ContactFragmentHiltBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Stays null until the first attach; afterwards it makes injectIfNeeded return without doing
     * anything.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the lock-free first read in generatedComponent never sees a partially built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the injector call, which limits member injection to a single run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * The casts require the generated component to be a ContactFragmentInjector and this object to
     * be a ContactFragment; otherwise a ClassCastException is thrown.
     */
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // Reads the superclass context, because this class's getContext would return the
            // wrapper that is not yet built.
            Context context = super.getContext();
            
            contextWrapper =  FragmentComponentManager.createContextWrapper(context, this);

            if (!injected) {
                injected = true;

                ((ContactFragmentInjector)generatedComponent()).injectContactFragment((ContactFragment)this);
            }
        }
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(final Context context) {
        super.onAttach(context);

        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Layouts inflated by this fragment get a context that resolves through the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Fails when the fragment is re-attached to a different activity than the one its wrapper
        // was created for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
