package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public abstract class InjectableActivity extends AppCompatActivity implements o.a.b.b {

    /**
     * volatile, so a thread that sees a non-null value also sees it fully built.
     */
    public volatile o.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor, so it is in place before the context becomes available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object a() {
        // Lazily created with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new o.a.a.c.c.a(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory viewModelFactory = super.getDefaultViewModelProviderFactory();
        o.a.a.c.b.c entryPoint = l.a.a.b.g.h.N0(this, o.a.a.c.b.a.class).a();
        Objects.requireNonNull(entryPoint);
        // Without an intent, the factory gets null extras.
        return entryPoint.a(this, getIntent() != null ? getIntent().getExtras() : null, viewModelFactory);

    }
}
