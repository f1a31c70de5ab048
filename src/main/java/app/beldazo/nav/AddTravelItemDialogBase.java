/*
 * Hilt injection base for the AddTravelItemFragment dialog. It lazily creates one
 * FragmentComponentManager and wraps the attach context so dependencies and view models resolve
 * through the fragment's component. It injects the fragment the first time it attaches. Both
 * onAttach overloads end in injectInternal, whose null check on contextWrapper makes repeated
 * attaches do nothing more. Only AddTravelItemFragment may extend this class, because
 * injectInternal casts this.
 */
package app.beldazo.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;

public abstract class AddTravelItemDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
	/**
	 * Null until the first attach; getContext returns this field, so it reads null before
	 * onAttach.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
	 * built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	public AddTravelItemDialogBase() {
	}

	/**
	 * Passes a layout id to DialogFragment, which inflates it as the content view.
	 */
	public AddTravelItemDialogBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public final Object generatedComponent() {
		// The outer check skips the lock once the manager exists; the inner check stops two
		// threads from each creating a manager.
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	// Wraps the context once and injects the fragment on first attach
	public final void injectInternal() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			if (!injected) {
				injected = true;
				((AddTravelItemFragmentInjector) this.generatedComponent()).inject(((AddTravelItemFragment) this));
			}
		}
	}

	@Override
	public Context getContext() {
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
		// Layouts inflated by this dialog get a context wrapped with its component.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// The first attach passes, and so does a later attach to the same activity; a different
		// activity fails with IllegalStateException.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectInternal();
	}
}
