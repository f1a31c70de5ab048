/*
 * Applies the same Hilt wiring as the dialog bases, on top of BaseFragment. generatedComponent
 * supplies the component, and getContext and onGetLayoutInflater hand out wrapped contexts. The
 * view model factory delegates to Hilt's fragment factory.
 */
package app.beldazo.nav;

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
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.ui.base.BaseFragment;

/**
 * Hilt base for BeldaZoFragment. It creates the component manager lazily, wraps the context
 * and injects on first attach. A subclass must be BeldaZoFragment, because injectInternal
 * casts this.
 */
public abstract class BeldaZoFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
	/**
	 * getContext returns this field, so it stays null until onAttach has run injectInternal.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Volatile so the double-checked creation publishes a fully built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object lock = new Object();
	/**
	 * Set before inject is called, so injection runs at most once per instance.
	 */
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (lock) {
				// The second null check inside the lock stops two racing threads from building two
				// managers.
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public Context getContext() {
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory builds injected view models and falls back to the factory inherited from
		// BaseFragment for the rest.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	// Wraps the context once and injects the fragment on first attach
	public final void injectInternal() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			if (!injected) {
				injected = true;
				((BeldaZoFragmentInjector) this.generatedComponent()).inject(((BeldaZoFragment) this));
			}
		}
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		injectInternal();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Allows the first attach, or a later one to the same activity the wrapper was built for;
		// any other activity throws IllegalStateException.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectInternal();
	}
}
