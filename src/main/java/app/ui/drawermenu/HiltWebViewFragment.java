/*
 * Base class for WebViewFragment that connects it to Hilt's fragment component. The component
 * manager is created lazily under double-checked locking. On attach, the fragment wraps its
 * context in a component context and injects itself once by casting the component to
 * WebViewFragmentInjector. getContext, the layout inflater and the default ViewModel factory all
 * go through that wrapper or Hilt's factory.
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
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;

import app.ui.base.BaseFragment;

public abstract class HiltWebViewFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * This stays null until the first attach, and getContext returns it, so getContext returns
     * null before then.
     */
    public ContextWrapper componentContext;
    /**
     * volatile is what lets the double-checked locking in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Limits injection to once per instance, even when initializeComponentContext is reached from
     * both onAttach overloads.
     */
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
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first attach does any work; later calls keep the existing wrapper, and
        // onAttach(Activity) checks that wrapper's activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            if (!injected) {
                // The flag is set before inject runs. The cast needs this object to be a
                // WebViewFragment and the component to implement WebViewFragmentInjector,
                // otherwise attach throws ClassCastException.
                injected = true;
                ((WebViewFragmentInjector) generatedComponent()).inject((WebViewFragment) this);
            }
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context means views inflated for this fragment see Hilt's
        // component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one passed in, because a fragment moved to a new activity would still hold a context
        // from the old one.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        // Throws IllegalStateException with this message when the activities differ.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    }
}
