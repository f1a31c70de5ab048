/*
 * Exposes the component's map of view model providers to Hilt's view model factory by forwarding
 * getHiltViewModelMap to the abstract viewModelMap.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The entry point Hilt's view model factory looks up on the view model component.
 */
public abstract class ViewModelComponentBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> viewModelMap();

    /**
     * Hilt reads this map to find the provider for a requested view model, with entries keyed by
     * string.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return viewModelMap();
    }
}
