/*
 * Hilt injection base for IndeclarableGoodsDialog on top of BaseDialog, with the same attach
 * sequence as the other bases here. The first attach builds the wrapped context and injects the
 * dialog once through IndeclarableGoodsDialogInjector. Later attaches only run the activity check.
 * Only IndeclarableGoodsDialog may extend it, because injectInternal casts this.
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
import no.selnevex.fortolling.kvoteapp.ui.beldazo.IndeclarableGoodsDialog;

import app.ui.dialog.BaseDialog;

public abstract class IndeclarableGoodsDialogBase extends BaseDialog implements GeneratedComponentManager<Object> {
	/**
	 * Null until the first attach; getContext returns it, so calls made before onAttach get null.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Volatile so the lazily created manager is seen fully built across threads.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object lock = new Object();
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked: no lock once the manager exists, and only one manager even if two
		// threads race.
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	// Wraps the context once and injects the dialog on first attach
	public final void injectInternal() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			if (!injected) {
				injected = true;
				((IndeclarableGoodsDialogInjector) this.generatedComponent()).inject(((IndeclarableGoodsDialog) this));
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
		// Wraps the inflater's context so views inflated for this dialog resolve through its
		// component.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Throws IllegalStateException if the wrapper was built for another activity, as when a
		// kept instance is attached again.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		injectInternal();
	}
}
