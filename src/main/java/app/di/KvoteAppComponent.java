/*
 * Wires the app's object graph for dependency injection. An application-level container lazily
 * builds and caches the database, its DAOs, the preferences store, a WorkManager handle, an auth
 * network client and several context-backed holders. Each cached object sits in its own volatile
 * field, guarded by double-checked locking on that field's own sentinel object. Nested components
 * reach these singletons through the outer instance: one retained per activity, one per activity,
 * one per fragment, and a view model component built per request. The view model component turns a
 * numeric id into a new view model whose repositories are assembled fresh each time. Separately,
 * injectWorkerFactory installs the worker factory into the application.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import app.util.SharedHelpers;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.data.dao.CardDao;
import app.data.dao.ConfigParamDao;
import app.data.dao.ContactInfoDao;
import app.data.dao.CurrencyDao;
import app.data.dao.CustomsClearanceDao;
import app.data.dao.IconDao;
import app.data.dao.PopupMessageDao;
import app.data.dao.ProductDao;
import app.data.dao.QuantityDao;
import app.data.dao.QuantityRestrictionDao;
import app.data.dao.QuantityUnitDao;
import app.data.dao.QuotaDao;
import app.data.dao.LorveFenDao;
import app.data.dao.LorveFenLineDao;
import app.data.dao.QuotaGroupDao;
import app.data.dao.ReceiptDao;
import app.data.dao.BeldaZoDao;
import app.data.dao.BeldaZoLineDao;
import app.information.ContextHolder;
import app.information.CustomsCalculator;
import app.information.InformationDatabaseService;
import app.information.LocaleResolver;
import app.information.PreferencesStore;
import app.information.ResourceHolder;
import app.information.SessionHolder;
import app.information.UserTokenService;
import app.di.module.DatabaseModule;
import app.di.module.NetworkModule;
import app.di.module.WorkManagerModule;
import app.net.RetrofitProvider;
import app.repository.CardRepository;
import app.repository.CertificateRepository;
import app.repository.ContactRepository;
import app.repository.CurrencyRepository;
import app.repository.CustomsClearanceRepository;
import app.repository.DeclarationRepository;
import app.repository.GoodsRepository;
import app.repository.InformationRepository;
import app.repository.PopupMessageRepository;
import app.repository.ReceiptRepository;
import app.repository.VippsRepository;

import no.selnevex.fortolling.kvoteapp.KvoteApplication;
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase;
import no.selnevex.fortolling.kvoteapp.network.AuthRestService;
import no.selnevex.fortolling.kvoteapp.network.CertificateRestService;
import no.selnevex.fortolling.kvoteapp.network.CurrencyRestService;
import no.selnevex.fortolling.kvoteapp.network.DeclarationRestService;
import no.selnevex.fortolling.kvoteapp.network.EmailRestService;
import no.selnevex.fortolling.kvoteapp.network.InformationRestService;
import no.selnevex.fortolling.kvoteapp.network.PopupMessageRestService;
import no.selnevex.fortolling.kvoteapp.network.ProfileRestService;
import no.selnevex.fortolling.kvoteapp.network.VippsRestService;
import no.selnevex.fortolling.kvoteapp.ui.MainActivity;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment;
import no.selnevex.fortolling.kvoteapp.ui.dialog.PopupMessageDialog;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;
import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.IndeclarableGoodsDialog;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;
import no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptListViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel;
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel;

import retrofit2.Retrofit;

/**
 * Application-wide dependency container with the nested activity, fragment and view model components.
 */
public final class KvoteAppComponent extends ApplicationComponentBase {
    /**
     * Stays null until injectWorkerFactory first runs. After that the same provider is reused on
     * later calls, so the worker map always points at one provider object.
     */
    public volatile Provider<?> expireCustomsClearanceWorkerFactoryProvider;
    // Lazily created singletons; each field holds a MemoizedSentinel until first use
    public volatile Object database = new MemoizedSentinel();
    public volatile Object customsClearanceDao = new MemoizedSentinel();
    public volatile Object beldaZoLineDao = new MemoizedSentinel();
    public volatile Object lorveFenLineDao = new MemoizedSentinel();
    public volatile Object configParamDao = new MemoizedSentinel();
    public volatile Object customsCalculator = new MemoizedSentinel();
    /**
     * Holds the WorkManager returned for the application context once provideReceiptRepositoryVm
     * first needs it. Every repository built afterwards reuses the same handle.
     */
    public volatile Object workManager = new MemoizedSentinel();
    public volatile Object cardDao = new MemoizedSentinel();
    public volatile Object preferencesStore = new MemoizedSentinel();
    /**
     * Cached Retrofit built with createRetrofit(false). This differs from retrofit(), which builds
     * a new client with the flag set to true on every call and caches nothing.
     */
    public volatile Object authRetrofit = new MemoizedSentinel();
    /**
     * Service proxy created once from authRetrofit. Every UserTokenService built by
     * provideAuthRepository shares it.
     */
    public volatile Object authRestService = new MemoizedSentinel();
    public volatile Object contactInfoDao = new MemoizedSentinel();
    public volatile Object quotaDao = new MemoizedSentinel();
    public volatile Object lorveFenDao = new MemoizedSentinel();
    public volatile Object quotaGroupDao = new MemoizedSentinel();
    public volatile Object productDao = new MemoizedSentinel();
    public volatile Object quantityDao = new MemoizedSentinel();
    public volatile Object quantityRestrictionDao = new MemoizedSentinel();
    public volatile Object quantityUnitDao = new MemoizedSentinel();
    public volatile Object iconDao = new MemoizedSentinel();
    public volatile Object beldaZoDao = new MemoizedSentinel();
    public volatile Object currencyDao = new MemoizedSentinel();
    /**
     * These three holders are each created on first use from the application context. Only
     * provideVippsViewModelDeps reads them.
     */
    public volatile Object resourceHolder = new MemoizedSentinel();
    public volatile Object sessionHolder = new MemoizedSentinel();
    public volatile Object contextHolder = new MemoizedSentinel();
    public volatile Object receiptDao = new MemoizedSentinel();
    public volatile Object popupMessageDao = new MemoizedSentinel();
    /**
     * Module instances are kept only to be passed to provider helpers later. Nothing is built from
     * them in the constructor.
     */
    public final DatabaseModule databaseModule;
    public final ApplicationContextModule applicationContextModule;
    public final WorkManagerModule workManagerModule;
    public final NetworkModule networkModule;

    /**
     * Stores the four modules and creates nothing eagerly, so no database or network object exists
     * until a consumer asks for one. The accessMarker argument is not read, and callers in this
     * file pass null for such markers.
     */
    public KvoteAppComponent(ApplicationContextModule applicationContextModule, DatabaseModule databaseModule,
            NetworkModule networkModule, WorkManagerModule workManagerModule,
            ExpireCustomsClearanceWorkerFactory accessMarker) {
        this.databaseModule = databaseModule;
        this.applicationContextModule = applicationContextModule;
        this.workManagerModule = workManagerModule;
        this.networkModule = networkModule;
    }

    /**
     * Returns the one shared ConfigParamDao, creating it on first call. The field starts as a
     * sentinel, and the unlocked read lets later calls skip the lock. A first caller locks on that
     * sentinel, so each field has its own lock, then re-reads in case another thread finished
     * meanwhile. It then asks database() for the DAO and rejects null. DoubleCheck.reentrantCheck
     * throws if the field was changed to a different object while the DAO was being created, for
     * example through a recursive request. Finally it publishes the DAO through the volatile
     * write.
     */
    public static ConfigParamDao configParamDao(KvoteAppComponent component) {
        Object instance = component.configParamDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.configParamDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.configParamDao();
                    // A null DAO from the database would otherwise be cached and handed out
                    // forever, so it fails here with this message instead.
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.configParamDao, created);
                    component.configParamDao = created;
                }
                instance = created;
            }
        }
        return (ConfigParamDao) instance;
    }

    /**
     * Same lazy-singleton pattern, but the calculator is built directly with its no-argument
     * constructor. No database is involved, and no null check is needed because a constructor
     * cannot yield null.
     */
    public static CustomsCalculator customsCalculator(KvoteAppComponent component) {
        Object instance = component.customsCalculator;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.customsCalculator;
                if (created instanceof MemoizedSentinel) {
                    created = new CustomsCalculator();
                    DoubleCheck.reentrantCheck(component.customsCalculator, created);
                    component.customsCalculator = created;
                }
                instance = created;
            }
        }
        return (CustomsCalculator) instance;
    }

    /**
     * Lazily caches the contact info DAO from the shared database, using the same double-checked
     * steps as configParamDao.
     */
    public static ContactInfoDao contactInfoDao(KvoteAppComponent component) {
        Object instance = component.contactInfoDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.contactInfoDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.contactInfoDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.contactInfoDao, created);
                    component.contactInfoDao = created;
                }
                instance = created;
            }
        }
        return (ContactInfoDao) instance;
    }

    /**
     * Not cached. Each call builds a new Retrofit through retrofit() and a new service proxy from
     * it. For example, building a ContactViewModel and a ReceiptRepository produces two separate
     * email service objects.
     */
    public static EmailRestService emailRestService(KvoteAppComponent component) {
        return component.retrofit().create(EmailRestService.class);
    }

    /**
     * Lazily caches the quota DAO from the shared database. MainViewModel's graph calls this twice
     * and gets the same instance both times.
     */
    public static QuotaDao quotaDao(KvoteAppComponent component) {
        Object instance = component.quotaDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.quotaDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.quotaDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.quotaDao, created);
                    component.quotaDao = created;
                }
                instance = created;
            }
        }
        return (QuotaDao) instance;
    }

    /**
     * Lazily caches the LorveFen DAO. Later calls return the first instance without locking.
     */
    public static LorveFenDao lorveFenDao(KvoteAppComponent component) {
        Object instance = component.lorveFenDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.lorveFenDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.lorveFenDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.lorveFenDao, created);
                    component.lorveFenDao = created;
                }
                instance = created;
            }
        }
        return (LorveFenDao) instance;
    }

    /**
     * Lazily caches the quota group DAO from the shared database, with the same locking steps as
     * the other DAO accessors.
     */
    public static QuotaGroupDao quotaGroupDao(KvoteAppComponent component) {
        Object instance = component.quotaGroupDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.quotaGroupDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.quotaGroupDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.quotaGroupDao, created);
                    component.quotaGroupDao = created;
                }
                instance = created;
            }
        }
        return (QuotaGroupDao) instance;
    }

    /**
     * Lazily caches the product DAO. Locking happens on the field's own sentinel, so unrelated
     * DAOs can be created in parallel.
     */
    public static ProductDao productDao(KvoteAppComponent component) {
        Object instance = component.productDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.productDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.productDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.productDao, created);
                    component.productDao = created;
                }
                instance = created;
            }
        }
        return (ProductDao) instance;
    }

    /**
     * Lazily caches the quantity DAO from the shared database.
     */
    public static QuantityDao quantityDao(KvoteAppComponent component) {
        Object instance = component.quantityDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.quantityDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.quantityDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.quantityDao, created);
                    component.quantityDao = created;
                }
                instance = created;
            }
        }
        return (QuantityDao) instance;
    }

    /**
     * Lazily caches the quantity restriction DAO from the shared database.
     */
    public static QuantityRestrictionDao quantityRestrictionDao(KvoteAppComponent component) {
        Object instance = component.quantityRestrictionDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.quantityRestrictionDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.quantityRestrictionDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.quantityRestrictionDao, created);
                    component.quantityRestrictionDao = created;
                }
                instance = created;
            }
        }
        return (QuantityRestrictionDao) instance;
    }

    /**
     * Lazily caches the quantity unit DAO from the shared database.
     */
    public static QuantityUnitDao quantityUnitDao(KvoteAppComponent component) {
        Object instance = component.quantityUnitDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.quantityUnitDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.quantityUnitDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.quantityUnitDao, created);
                    component.quantityUnitDao = created;
                }
                instance = created;
            }
        }
        return (QuantityUnitDao) instance;
    }

    /**
     * Lazily caches the icon DAO from the shared database.
     */
    public static IconDao iconDao(KvoteAppComponent component) {
        Object instance = component.iconDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.iconDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.iconDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.iconDao, created);
                    component.iconDao = created;
                }
                instance = created;
            }
        }
        return (IconDao) instance;
    }

    /**
     * Lazily caches the BeldaZo DAO from the shared database. Both the information and goods
     * repositories in MainViewModel receive this same instance.
     */
    public static BeldaZoDao beldaZoDao(KvoteAppComponent component) {
        Object instance = component.beldaZoDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = component.beldaZoDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = component.database();
                    created = database.beldaZoDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(component.beldaZoDao, created);
                    component.beldaZoDao = created;
                }
                instance = created;
            }
        }
        return (BeldaZoDao) instance;
    }

    /**
     * Assigns the application's workerFactory a factory built from a one-entry map. The map's key
     * is the worker's fully qualified class name, and its value is the provider that yields an
     * ExpireCustomsClearanceWorkerFactory. The provider is created once and stored in the field. A
     * second call reuses it, but still builds a new map and a new factory and overwrites the
     * application's field.
     */
    @Override
    public void injectWorkerFactory(KvoteApplication application) {
        Provider provider = expireCustomsClearanceWorkerFactoryProvider;
        if (provider == null) {
            provider = new SingletonProvider<>(0);
            expireCustomsClearanceWorkerFactoryProvider = provider;
        }
        // The string key must match the worker class name exactly. If the class is renamed or
        // moved and this key is not updated, the lookup for that worker no longer finds this
        // provider.
        application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) ImmutableMap.of("no.selnevex.fortolling.kvoteapp.workmanager.ExpireCustomsClearanceWorker",
                provider));
    }

    /**
     * Returns a new retained-component builder on every call. No state is shared between builders,
     * and each build creates a separate retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder androidInjector() {
        return new ActivityRetainedComponentBuilder(null);
    }

    /**
     * Instance version of the DAO accessor pattern for customs clearances. It is used by
     * provideReceiptRepositoryVm and provideCertificateViewModelDeps, so all repositories share
     * one DAO.
     */
    public final CustomsClearanceDao customsClearanceDao() {
        Object instance = customsClearanceDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = customsClearanceDao;
                if (created instanceof MemoizedSentinel) {
                    KvoteAppDatabase database = database();
                    created = database.customsClearanceDao();
                    Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(customsClearanceDao, created);
                    customsClearanceDao = created;
                }
                instance = created;
            }
        }
        return (CustomsClearanceDao) instance;
    }

    /**
     * Root of every DAO accessor. The first DAO request creates the database through
     * SharedHelpers.provideDatabase, passing the database module and the application context, and
     * caches it here. DAO accessors call this while holding their own field's lock, so the lock
     * order is always DAO sentinel, then database sentinel. That consistent order means the DAO
     * accessors cannot deadlock one another.
     */
    public final KvoteAppDatabase database() {
        Object instance = database;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = database;
                if (created instanceof MemoizedSentinel) {
                    // The application context comes from the context module. No activity context
                    // is captured, so the cached database does not hold on to any screen.
                    created = SharedHelpers.provideDatabase(databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
                    DoubleCheck.reentrantCheck(database, created);
                    database = created;
                }
                instance = created;
            }
        }
        return (KvoteAppDatabase) instance;
    }

    /**
     * Builds a new RetrofitProvider and a new Retrofit on every call, always with the flag true.
     * Every service proxy created from it is therefore independent. Only the preferences store
     * passed in is shared.
     */
    public final Retrofit retrofit() {
        RetrofitProvider retrofitProvider = new RetrofitProvider(preferencesStore());
        return retrofitProvider.createRetrofit(true);
    }

    /**
     * Cached counterpart of retrofit(), built with the flag false. Its only consumer in this file
     * is the auth REST service created in provideAuthRepository.
     */
    public final Retrofit authRetrofit() {
        Object instance = this.authRetrofit;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = this.authRetrofit;
                if (created instanceof MemoizedSentinel) {
                    // This calls preferencesStore() while holding the auth client's lock, so the
                    // store is created first if it does not yet exist.
                    RetrofitProvider retrofitProvider = new RetrofitProvider(preferencesStore());
                    created = retrofitProvider.createRetrofit(false);
                    DoubleCheck.reentrantCheck(this.authRetrofit, created);
                    this.authRetrofit = created;
                }
                instance = created;
            }
        }
        return (Retrofit) instance;
    }

    /**
     * Single PreferencesStore for the whole app, built from the application context on first call.
     * Both Retrofit builders, every UserTokenService, and the Main and BeldaZo view models receive
     * this same object.
     */
    public final PreferencesStore preferencesStore() {
        Object instance = this.preferencesStore;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object created = this.preferencesStore;
                if (created instanceof MemoizedSentinel) {
                    created = new PreferencesStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
                    DoubleCheck.reentrantCheck(this.preferencesStore, created);
                    this.preferencesStore = created;
                }
                instance = created;
            }
        }
        return (PreferencesStore) instance;
    }

    /**
     * The id passed to the constructor is not stored. get() returns a new
     * ExpireCustomsClearanceWorkerFactory bound to this component on every call, so a worker
     * factory is never reused between calls.
     */
    public final class SingletonProvider<T> implements Provider<T> {
        public SingletonProvider(int id) {}

        @Override
        public T get() {
            return (T) new ExpireCustomsClearanceWorkerFactory(KvoteAppComponent.this);
        }
    }

    /**
     * Component that outlives a single activity instance. It holds one lazily created lifecycle
     * object and hands out builders for per-activity components.
     */
    public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
        public volatile Object lifecycle = new MemoizedSentinel();

        /**
         * The marker argument is not read, and the retained builder passes null.
         */
        public ActivityRetainedComponent(ExpireCustomsClearanceWorkerFactory accessMarker) {}

        /**
         * Each call returns a new builder. The activity it is given is passed on to the component
         * it builds.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityBuilder() {
            return new ActivityComponentBuilder(null);
        }

        /**
         * Creates the retained lifecycle once per retained component, using double-checked locking
         * on the field's sentinel, and returns that same object on every later call.
         */
        @Override
        public ActivityRetainedLifecycle activityRetainedLifecycle() {
            Object instance = this.lifecycle;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    Object created = this.lifecycle;
                    if (created instanceof MemoizedSentinel) {
                        created = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(this.lifecycle, created);
                        this.lifecycle = created;
                    }
                    instance = created;
                }
            }
            return (ActivityRetainedLifecycle) instance;
        }

        /**
         * Per-request component for view models. Its provider fields start null and are filled on
         * the first viewModelMap call, then reused if the map is requested again from the same
         * component. The SavedStateHandle given to the constructor is not stored.
         */
        public final class ViewModelComponent extends ViewModelComponentBase {
            public volatile Provider<AlcoholTobaccoViewModel> alcoholTobaccoViewModelProvider;
            public volatile Provider<CardViewModel> cardViewModelProvider;
            public volatile Provider<ContactViewModel> contactViewModelProvider;
            public volatile Provider<MainViewModel> mainViewModelProvider;
            public volatile Provider<PaymentViewModel> paymentViewModelProvider;
            public volatile Provider<ReceiptListViewModel> receiptListViewModelProvider;
            public volatile Provider<ReceiptViewModel> receiptViewModelProvider;
            public volatile Provider<StartViewModel> startViewModelProvider;
            public volatile Provider<SwedbankPayViewModel> swedbankPayViewModelProvider;
            public volatile Provider<BeldaZoViewModel> beldaZoViewModelProvider;

            public ViewModelComponent(SavedStateHandle handle) {}

            // Builds an immutable map from view model class name to its provider
            @Override
            public Map<String, Provider<ViewModel>> viewModelMap() {
                // The count 10 passed to the builder must stay equal to the number of view models
                // added below. Add or remove one, and the number changes with it.
                ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(10);
                // Each entry follows the same steps: reuse the provider in the field, or create a
                // SwitchingProvider with this entry's id and store it. Storing a provider does not
                // create a view model. A view model is built only when get() is called.
                Provider alcoholTobaccoProvider = this.alcoholTobaccoViewModelProvider;
                if (alcoholTobaccoProvider == null) {
                    alcoholTobaccoProvider = new SwitchingProvider<>(0);
                    this.alcoholTobaccoViewModelProvider = alcoholTobaccoProvider;
                }
                // The key is the view model's fully qualified class name. It must match both the
                // string in the activity component's key set and the id given to the provider on
                // the line above.
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel", alcoholTobaccoProvider);
                Provider cardProvider = this.cardViewModelProvider;
                if (cardProvider == null) {
                    cardProvider = new SwitchingProvider<>(1);
                    this.cardViewModelProvider = cardProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel", cardProvider);
                Provider contactProvider = contactViewModelProvider;
                if (contactProvider == null) {
                    contactProvider = new SwitchingProvider<>(2);
                    contactViewModelProvider = contactProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel", contactProvider);
                Provider mainProvider = this.mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new SwitchingProvider<>(3);
                    this.mainViewModelProvider = mainProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel", mainProvider);
                Provider paymentProvider = paymentViewModelProvider;
                if (paymentProvider == null) {
                    paymentProvider = new SwitchingProvider<>(4);
                    paymentViewModelProvider = paymentProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel", paymentProvider);
                Provider receiptListProvider = receiptListViewModelProvider;
                if (receiptListProvider == null) {
                    receiptListProvider = new SwitchingProvider<>(5);
                    receiptListViewModelProvider = receiptListProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptListViewModel", receiptListProvider);
                Provider receiptProvider = receiptViewModelProvider;
                if (receiptProvider == null) {
                    receiptProvider = new SwitchingProvider<>(6);
                    receiptViewModelProvider = receiptProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel", receiptProvider);
                Provider startProvider = this.startViewModelProvider;
                if (startProvider == null) {
                    startProvider = new SwitchingProvider<>(7);
                    this.startViewModelProvider = startProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel", startProvider);
                Provider swedbankPayProvider = swedbankPayViewModelProvider;
                if (swedbankPayProvider == null) {
                    swedbankPayProvider = new SwitchingProvider<>(8);
                    swedbankPayViewModelProvider = swedbankPayProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel", swedbankPayProvider);
                Provider beldaZoProvider = this.beldaZoViewModelProvider;
                if (beldaZoProvider == null) {
                    beldaZoProvider = new SwitchingProvider<>(9);
                    this.beldaZoViewModelProvider = beldaZoProvider;
                }
                builder.put("no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel", beldaZoProvider);
                return builder.build();
            }

            /**
             * Returns a CardRepository, whatever the method name says. The card DAO is created
             * once on the application component and shared. The profile service, token service and
             * locale resolver are new on each call.
             */
            public final CardRepository provideTravelCalculatorVm() {
                KvoteAppComponent component = KvoteAppComponent.this;
                Object instance = component.cardDao;
                if (instance instanceof MemoizedSentinel) {
                    synchronized (instance) {
                        Object created = component.cardDao;
                        if (created instanceof MemoizedSentinel) {
                            KvoteAppDatabase database = component.database();
                            created = database.cardDao();
                            Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(component.cardDao, created);
                            component.cardDao = created;
                        }
                        instance = created;
                    }
                }
                CardDao cardDao = (CardDao) instance;
                // Built from a new Retrofit each time, so two CardRepository objects never share
                // this service proxy.
                ProfileRestService service = KvoteAppComponent.this.retrofit().create(ProfileRestService.class);
                UserTokenService tokenService = provideAuthRepository();
                LocaleResolver localeResolver = provideDataSource();
                return new CardRepository(cardDao, service, tokenService, localeResolver);
            }

            /**
             * Builds a new CertificateRepository on each call. Its token service and certificate
             * REST service are new, while the customs clearance DAO is the shared singleton.
             */
            public final CertificateRepository provideCertificateViewModelDeps() {
                return new CertificateRepository(provideAuthRepository(),
                        KvoteAppComponent.this.retrofit().create(CertificateRestService.class),
                        KvoteAppComponent.this.customsClearanceDao());
            }

            /**
             * Returns a CustomsClearanceRepository. Every argument is an application-wide
             * singleton: the customs clearance, BeldaZo line, LorveFen line and config DAOs, the
             * calculator and the WorkManager handle. Only the repository object is new on each
             * call. The two line DAOs and the WorkManager are cached inline, using the same
             * double-checked steps as the static accessors.
             */
            public final CustomsClearanceRepository provideReceiptRepositoryVm() {
                CustomsClearanceDao customsClearanceDao = KvoteAppComponent.this.customsClearanceDao();
                KvoteAppComponent component = KvoteAppComponent.this;
                Object lineInstance = component.beldaZoLineDao;
                if (lineInstance instanceof MemoizedSentinel) {
                    synchronized (lineInstance) {
                        Object created = component.beldaZoLineDao;
                        if (created instanceof MemoizedSentinel) {
                            KvoteAppDatabase database = component.database();
                            created = database.beldaZoLineDao();
                            Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(component.beldaZoLineDao, created);
                            component.beldaZoLineDao = created;
                        }
                        lineInstance = created;
                    }
                }
                BeldaZoLineDao beldaZoLineDao = (BeldaZoLineDao) lineInstance;
                Object quotaLineInstance = component.lorveFenLineDao;
                if (quotaLineInstance instanceof MemoizedSentinel) {
                    synchronized (quotaLineInstance) {
                        Object created = component.lorveFenLineDao;
                        if (created instanceof MemoizedSentinel) {
                            KvoteAppDatabase database = component.database();
                            created = database.lorveFenLineDao();
                            Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(component.lorveFenLineDao, created);
                            component.lorveFenLineDao = created;
                        }
                        quotaLineInstance = created;
                    }
                }
                LorveFenLineDao lorveFenLineDao = (LorveFenLineDao) quotaLineInstance;
                ConfigParamDao configParamDao = KvoteAppComponent.configParamDao(KvoteAppComponent.this);
                CustomsCalculator customsCalculator = KvoteAppComponent.customsCalculator(KvoteAppComponent.this);
                Object managerInstance = component.workManager;
                if (managerInstance instanceof MemoizedSentinel) {
                    synchronized (managerInstance) {
                        Object created = component.workManager;
                        if (created instanceof MemoizedSentinel) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                            // WorkManager is fetched for the application context and cached in the
                            // component field. Later repositories skip this lookup.
                            created = WorkManager.getInstance(context);
                            DoubleCheck.reentrantCheck(component.workManager, created);
                            component.workManager = created;
                        }
                        managerInstance = created;
                    }
                }
                WorkManager manager = (WorkManager) managerInstance;
                return new CustomsClearanceRepository(customsClearanceDao, beldaZoLineDao, lorveFenLineDao,
                        configParamDao, customsCalculator, manager);
            }

            /**
             * New DeclarationRepository on each call, built from a fresh declaration REST service,
             * a fresh token service and a fresh locale resolver.
             */
            public final DeclarationRepository provideDeclarationViewModelDeps() {
                return new DeclarationRepository(KvoteAppComponent.this.retrofit().create(DeclarationRestService.class),
                        provideAuthRepository(), provideDataSource());
            }

            /**
             * Not cached. Each call wraps the application context in a new LocaleResolver, so
             * several repositories in one view model graph hold different resolver instances.
             */
            public final LocaleResolver provideDataSource() {
                return new LocaleResolver(ApplicationContextModule_ProvideContextFactory.provideContext(KvoteAppComponent.this.applicationContextModule));
            }

            /**
             * Returns a new ReceiptRepository. The receipt DAO is cached on the application
             * component, while the email service, locale resolver and token service are built
             * fresh on each call.
             */
            public final ReceiptRepository provideEmailViewModelDeps() {
                KvoteAppComponent component = KvoteAppComponent.this;
                Object instance = component.receiptDao;
                if (instance instanceof MemoizedSentinel) {
                    synchronized (instance) {
                        Object created = component.receiptDao;
                        if (created instanceof MemoizedSentinel) {
                            KvoteAppDatabase database = component.database();
                            created = database.receiptDao();
                            Objects.requireNonNull(created, "Cannot return null from a non-@Nullable @Provides method");
                            DoubleCheck.reentrantCheck(component.receiptDao, created);
                            component.receiptDao = created;
                        }
                        instance = created;
                    }
                }
                ReceiptDao receiptDao = (ReceiptDao) instance;
                EmailRestService service = KvoteAppComponent.emailRestService(KvoteAppComponent.this);
                LocaleResolver localeResolver = provideDataSource();
                UserTokenService tokenService = provideAuthRepository();
                return new ReceiptRepository(receiptDao, service, localeResolver, tokenService);
            }

            /**
             * Builds a new UserTokenService on every call. Every instance shares the cached
             * PreferencesStore and the cached AuthRestService. The auth service is created on
             * first call from authRetrofit, which in turn may create the preferences store.
             */
            public final UserTokenService provideAuthRepository() {
                PreferencesStore preferencesStore = KvoteAppComponent.this.preferencesStore();
                KvoteAppComponent component = KvoteAppComponent.this;
                Object instance = component.authRestService;
                if (instance instanceof MemoizedSentinel) {
                    synchronized (instance) {
                        Object created = component.authRestService;
                        if (created instanceof MemoizedSentinel) {
                            Retrofit retrofit = component.authRetrofit();
                            created = retrofit.create(AuthRestService.class);
                            DoubleCheck.reentrantCheck(component.authRestService, created);
                            component.authRestService = created;
                        }
                        instance = created;
                    }
                }
                AuthRestService service = (AuthRestService) instance;
                return new UserTokenService(preferencesStore, service);
            }

            /**
             * Builds a new repository from the shared config DAO, a fresh token service, a fresh
             * REST service from retrofit(), and three context-backed holders. The resource,
             * session and context holders are each created once on the application component and
             * shared by every later call.
             */
            public final VippsRepository provideVippsViewModelDeps() {
                ConfigParamDao configParamDao = KvoteAppComponent.configParamDao(KvoteAppComponent.this);
                UserTokenService tokenService = provideAuthRepository();
                VippsRestService service = KvoteAppComponent.this.retrofit().create(VippsRestService.class);
                KvoteAppComponent component = KvoteAppComponent.this;
                Object resourceInstance = component.resourceHolder;
                if (resourceInstance instanceof MemoizedSentinel) {
                    synchronized (resourceInstance) {
                        Object created = component.resourceHolder;
                        if (created instanceof MemoizedSentinel) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                            created = new ResourceHolder(context);
                            DoubleCheck.reentrantCheck(component.resourceHolder, created);
                            component.resourceHolder = created;
                        }
                        resourceInstance = created;
                    }
                }
                ResourceHolder resourceHolder = (ResourceHolder) resourceInstance;
                Object sessionInstance = component.sessionHolder;
                if (sessionInstance instanceof MemoizedSentinel) {
                    synchronized (sessionInstance) {
                        Object created = component.sessionHolder;
                        if (created instanceof MemoizedSentinel) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                            created = new SessionHolder(context);
                            DoubleCheck.reentrantCheck(component.sessionHolder, created);
                            component.sessionHolder = created;
                        }
                        sessionInstance = created;
                    }
                }
                SessionHolder sessionHolder = (SessionHolder) sessionInstance;
                Object contextInstance = component.contextHolder;
                if (contextInstance instanceof MemoizedSentinel) {
                    synchronized (contextInstance) {
                        Object created = component.contextHolder;
                        if (created instanceof MemoizedSentinel) {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                            created = new ContextHolder(context);
                            DoubleCheck.reentrantCheck(component.contextHolder, created);
                            component.contextHolder = created;
                        }
                        contextInstance = created;
                    }
                }
                ContextHolder contextHolder = (ContextHolder) contextInstance;
                return new VippsRepository(configParamDao, tokenService, service, resourceHolder, sessionHolder, contextHolder);
            }

            /**
             * The id picks what get() builds: 0 AlcoholTobacco, 1 Card, 2 Contact, 3 Main, 4
             * Payment, 5 ReceiptList, 6 Receipt, 7 Start, 8 SwedbankPay, 9 BeldaZo. This
             * matches the keys paired with each id in viewModelMap.
             */
            public final class SwitchingProvider<T> implements Provider<T> {
                /**
                 * Selects the view model to build. The value is fixed when viewModelMap creates
                 * the provider.
                 */
                public final int id;

                public SwitchingProvider(int id) {
                    this.id = id;
                }

                /**
                 * Builds a new view model on each call. Repositories and REST services in its
                 * graph are new as well; only objects cached on the application component are
                 * shared. So two requests for the same id give two separate graphs.
                 */
                @Override
                public T get() {
                    KvoteAppComponent component = KvoteAppComponent.this;
                    switch (this.id) {
                        case 0:
                            {
                                // AlcoholTobacco view model depends only on a
                                // CustomsClearanceRepository, and every argument to that
                                // repository is an application singleton.
                                CustomsClearanceRepository customsClearanceRepository = ViewModelComponent.this.provideReceiptRepositoryVm();
                                return (T) new AlcoholTobaccoViewModel(customsClearanceRepository);
                            }
                        case 1:
                            {
                                CardRepository cardRepository = ViewModelComponent.this.provideTravelCalculatorVm();
                                return (T) new CardViewModel(cardRepository);
                            }
                        case 2:
                            {
                                // The contact repository is assembled inline from the shared
                                // contact DAO, a new token service and a new email service.
                                ContactInfoDao contactInfoDao = KvoteAppComponent.contactInfoDao(component);
                                UserTokenService tokenService = ViewModelComponent.this.provideAuthRepository();
                                EmailRestService service = KvoteAppComponent.emailRestService(component);
                                ContactRepository contactRepository = new ContactRepository(contactInfoDao, tokenService, service);
                                return (T) new ContactViewModel(contactRepository);
                            }
                        case 3:
                            {
                                // MainViewModel gets the largest graph. Counted through this case,
                                // it builds four UserTokenService objects: one here, one for
                                // currency, one in provideDeclarationViewModelDeps and one in
                                // provideVippsViewModelDeps. It also builds four Retrofit clients
                                // for the information, currency, declaration and other payment
                                // services. All four token services share one AuthRestService.
                                ViewModelComponent viewModelComponent = ViewModelComponent.this;
                                PreferencesStore preferencesStore = component.preferencesStore();
                                LocaleResolver localeResolver = viewModelComponent.provideDataSource();
                                UserTokenService tokenService = viewModelComponent.provideAuthRepository();
                                InformationRestService service = component.retrofit().create(InformationRestService.class);
                                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                                // The database itself is passed to InformationDatabaseService
                                // alongside DAOs taken from that same database. Since all of them
                                // are cached, they refer to one database instance.
                                KvoteAppDatabase database = component.database();
                                QuotaDao quotaDao = KvoteAppComponent.quotaDao(component);
                                LorveFenDao lorveFenDao = KvoteAppComponent.lorveFenDao(component);
                                QuotaGroupDao quotaGroupDao = KvoteAppComponent.quotaGroupDao(component);
                                ProductDao productDao = KvoteAppComponent.productDao(component);
                                QuantityDao quantityDao = KvoteAppComponent.quantityDao(component);
                                QuantityRestrictionDao quantityRestrictionDao = KvoteAppComponent.quantityRestrictionDao(component);
                                QuantityUnitDao quantityUnitDao = KvoteAppComponent.quantityUnitDao(component);
                                IconDao iconDao = KvoteAppComponent.iconDao(component);
                                BeldaZoDao beldaZoDao = KvoteAppComponent.beldaZoDao(component);
                                ContactInfoDao contactInfoDao = KvoteAppComponent.contactInfoDao(component);
                                ConfigParamDao configParamDao = KvoteAppComponent.configParamDao(component);
                                InformationDatabaseService databaseService = new InformationDatabaseService(context, database,
                                        lorveFenDao, beldaZoDao, productDao, iconDao, quantityDao, quantityUnitDao,
                                        quantityRestrictionDao, quotaDao, quotaGroupDao, contactInfoDao, configParamDao);
                                InformationRepository informationRepository = new InformationRepository(preferencesStore,
                                        localeResolver, tokenService, service, databaseService);
                                CustomsClearanceRepository customsClearanceRepository = viewModelComponent.provideReceiptRepositoryVm();
                                // These second lookups return the same cached DAO instances used
                                // for the information service above. Only the local names differ,
                                // so the goods and information repositories read the same DAOs.
                                LorveFenDao goodsLorveFenDao = KvoteAppComponent.lorveFenDao(component);
                                QuotaDao goodsQuotaDao = KvoteAppComponent.quotaDao(component);
                                ProductDao goodsProductDao = KvoteAppComponent.productDao(component);
                                QuotaGroupDao goodsQuotaGroupDao = KvoteAppComponent.quotaGroupDao(component);
                                QuantityDao goodsQuantityDao = KvoteAppComponent.quantityDao(component);
                                QuantityRestrictionDao goodsQuantityRestrictionDao = KvoteAppComponent.quantityRestrictionDao(component);
                                QuantityUnitDao goodsQuantityUnitDao = KvoteAppComponent.quantityUnitDao(component);
                                IconDao goodsIconDao = KvoteAppComponent.iconDao(component);
                                BeldaZoDao goodsBeldaZoDao = KvoteAppComponent.beldaZoDao(component);
                                ConfigParamDao goodsConfigParamDao = KvoteAppComponent.configParamDao(component);
                                CustomsCalculator customsCalculator = KvoteAppComponent.customsCalculator(component);
                                GoodsRepository goodsRepository = new GoodsRepository(goodsBeldaZoDao, goodsLorveFenDao,
                                        goodsIconDao, goodsProductDao, goodsQuantityDao, goodsQuantityUnitDao,
                                        goodsQuantityRestrictionDao, goodsQuotaDao, goodsQuotaGroupDao, goodsConfigParamDao,
                                        customsCalculator);
                                // The currency repository gets its own locale resolver, token
                                // service and REST service, but the same preferences store as the
                                // information repository.
                                PreferencesStore currencyPreferencesStore = component.preferencesStore();
                                LocaleResolver currencyLocaleResolver = viewModelComponent.provideDataSource();
                                UserTokenService currencyTokenService = viewModelComponent.provideAuthRepository();
                                CurrencyRestService currencyService = component.retrofit().create(CurrencyRestService.class);
                                // The currency DAO is cached inline here, using the same
                                // double-checked steps as the other DAOs. This case is its only
                                // consumer in this file.
                                Object instance = component.currencyDao;
                                if (instance instanceof MemoizedSentinel) {
                                    synchronized (instance) {
                                        Object created = component.currencyDao;
                                        if (created instanceof MemoizedSentinel) {
                                            KvoteAppDatabase currencyDatabase = component.database();
                                            created = currencyDatabase.currencyDao();
                                            Objects.requireNonNull(created,
                                                    "Cannot return null from a non-@Nullable @Provides method");
                                            DoubleCheck.reentrantCheck(component.currencyDao, created);
                                            component.currencyDao = created;
                                        }
                                        instance = created;
                                    }
                                }
                                CurrencyDao currencyDao = (CurrencyDao) instance;
                                // Returns the same calculator instance that was passed to
                                // GoodsRepository above.
                                CustomsCalculator currencyCalculator = KvoteAppComponent.customsCalculator(component);
                                CurrencyRepository currencyRepository = new CurrencyRepository(currencyPreferencesStore,
                                        currencyLocaleResolver, currencyTokenService, currencyService, currencyDao,
                                        currencyCalculator);
                                DeclarationRepository declarationRepository = viewModelComponent.provideDeclarationViewModelDeps();
                                VippsRepository vippsRepository = viewModelComponent.provideVippsViewModelDeps();
                                return (T) new MainViewModel(informationRepository, customsClearanceRepository,
                                        goodsRepository, currencyRepository, declarationRepository, vippsRepository);
                            }
                        case 4:
                            {
                                // The payment view model's graph builds four new token services:
                                // one each in the declaration, certificate, card and other payment
                                // repositories. It also builds five Retrofit clients: one each for
                                // the declaration, certificate, profile and other payment
                                // services, plus the cached auth client.
                                ViewModelComponent viewModelComponent = ViewModelComponent.this;
                                DeclarationRepository declarationRepository = viewModelComponent.provideDeclarationViewModelDeps();
                                CustomsClearanceRepository customsClearanceRepository = viewModelComponent.provideReceiptRepositoryVm();
                                CertificateRepository certificateRepository = viewModelComponent.provideCertificateViewModelDeps();
                                CardRepository cardRepository = viewModelComponent.provideTravelCalculatorVm();
                                VippsRepository vippsRepository = viewModelComponent.provideVippsViewModelDeps();
                                return (T) new PaymentViewModel(declarationRepository, customsClearanceRepository,
                                        certificateRepository, cardRepository, vippsRepository);
                            }
                        case 5:
                            {
                                // Receipt list needs only a ReceiptRepository built by
                                // provideEmailViewModelDeps.
                                ReceiptRepository receiptRepository = ViewModelComponent.this.provideEmailViewModelDeps();
                                return (T) new ReceiptListViewModel(receiptRepository);
                            }
                        case 6:
                            {
                                // The receipt view model builds one new repository of each kind:
                                // customs clearance, receipt and certificate.
                                ViewModelComponent viewModelComponent = ViewModelComponent.this;
                                CustomsClearanceRepository customsClearanceRepository = viewModelComponent.provideReceiptRepositoryVm();
                                ReceiptRepository receiptRepository = viewModelComponent.provideEmailViewModelDeps();
                                CertificateRepository certificateRepository = viewModelComponent.provideCertificateViewModelDeps();
                                return (T) new ReceiptViewModel(customsClearanceRepository, receiptRepository, certificateRepository);
                            }
                        case 7:
                            {
                                ViewModelComponent viewModelComponent = ViewModelComponent.this;
                                CustomsClearanceRepository customsClearanceRepository = viewModelComponent.provideReceiptRepositoryVm();
                                ReceiptRepository receiptRepository = viewModelComponent.provideEmailViewModelDeps();
                                // The popup message DAO is cached on first request and shared by
                                // later StartViewModel instances.
                                Object instance = component.popupMessageDao;
                                if (instance instanceof MemoizedSentinel) {
                                    synchronized (instance) {
                                        Object created = component.popupMessageDao;
                                        if (created instanceof MemoizedSentinel) {
                                            KvoteAppDatabase database = component.database();
                                            created = database.popupMessageDao();
                                            Objects.requireNonNull(created,
                                                    "Cannot return null from a non-@Nullable @Provides method");
                                            DoubleCheck.reentrantCheck(component.popupMessageDao, created);
                                            component.popupMessageDao = created;
                                        }
                                        instance = created;
                                    }
                                }
                                PopupMessageDao popupMessageDao = (PopupMessageDao) instance;
                                LocaleResolver localeResolver = viewModelComponent.provideDataSource();
                                PopupMessageRestService service = component.retrofit().create(PopupMessageRestService.class);
                                UserTokenService tokenService = viewModelComponent.provideAuthRepository();
                                PopupMessageRepository popupMessageRepository = new PopupMessageRepository(popupMessageDao,
                                        localeResolver, service, tokenService);
                                return (T) new StartViewModel(customsClearanceRepository, receiptRepository, popupMessageRepository);
                            }
                        case 8:
                            // Takes no dependencies, so nothing is looked up or cached for this
                            // id.
                            return (T) new SwedbankPayViewModel();
                        case 9:
                            {
                                // BeldaZo view model receives a new CustomsClearanceRepository and
                                // the shared preferences store.
                                CustomsClearanceRepository customsClearanceRepository = ViewModelComponent.this.provideReceiptRepositoryVm();
                                PreferencesStore preferencesStore = component.preferencesStore();
                                return (T) new BeldaZoViewModel(customsClearanceRepository, preferencesStore);
                            }
                        default:
                            // Only ids 0 through 9 are created in viewModelMap. Any other value
                            // means a provider was constructed by hand, and it fails with the id
                            // as the error message.
                            throw new AssertionError(this.id);
                    }
                }
            }
        }

        /**
         * Holds the SavedStateHandle given by the framework and passes it to a new
         * ViewModelComponent on each build. Calling build twice gives two independent components
         * with separate provider fields.
         */
        public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            public SavedStateHandle savedStateHandle;

            public ViewModelComponentBuilder(ExpireCustomsClearanceWorkerFactory accessMarker) {}

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponent(savedStateHandle);
            }
        }

        /**
         * Per-activity component. The activity given to the constructor is not stored, and the
         * component itself keeps no state.
         */
        public final class ActivityComponent extends ActivityComponentBase {
            public ActivityComponent(Activity activity) {}

            /**
             * Assembles the inputs for the default view model factory: the Application, the set of
             * view model class names handled here, and a new ViewModelComponentBuilder. A new set
             * and builder are created on each call.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory applicationContextBuilder() {
                // The context from the module is narrowed to its application context and cast to
                // Application. The null check turns a missing application context into an
                // immediate error rather than a later one.
                Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(KvoteAppComponent.this.applicationContextModule).getApplicationContext();
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                // Holds the last four of the ten names, in the same order as ids 6 through 9 in
                // SwitchingProvider.
                String[] laterKeys = {"no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel",
                        "no.selnevex.fortolling.kvoteapp.viewmodel.StartViewModel",
                        "no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel",
                        "no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel"};
                Object[] keys = new Object[10];
                keys[0] = "no.selnevex.fortolling.kvoteapp.viewmodel.AlcoholTobaccoViewModel";
                keys[1] = "no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel";
                keys[2] = "no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel";
                keys[3] = "no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel";
                keys[4] = "no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel";
                keys[5] = "no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptListViewModel";
                // Copies the four names into positions 6 to 9. For example, keys[6] becomes the
                // ReceiptViewModel name and keys[9] the BeldaZoViewModel name, completing the ten
                // entries after the six set above.
                System.arraycopy(laterKeys, 0, keys, 6, 4);
                ImmutableSet.Builder<String> setBuilder = ImmutableSet.builderWithExpectedSize(10);
                // Adds all ten names after a null check on each. An ImmutableSet builder silently
                // drops duplicates, so a name repeated by mistake would leave nine entries without
                // any error.
                for (int keyIndex = 0; keyIndex < 10; keyIndex++) {
                    Object key = keys[keyIndex];
                    Objects.requireNonNull(key);
                    setBuilder = setBuilder.add((String) key);
                }
                ImmutableSet<String> keySet = setBuilder.build();
                ViewModelComponentBuilder viewModelComponentBuilder = new ViewModelComponentBuilder(null);
                // The key set tells the factory which view models this component can create. The
                // builder is used to make a ViewModelComponent, whose viewModelMap supplies the
                // providers for those names.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext, keySet, viewModelComponentBuilder);
            }

            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentBuilder() {
                return new FragmentComponentBuilder(null);
            }

            /**
             * Sets nothing on the activity. Its view models come from the factory above, not from
             * injected fields.
             */
            @Override
            public void injectMainActivity(MainActivity activity) {}

            /**
             * Per-fragment component. It ignores the fragment passed in and stores nothing, and
             * each of its inject methods leaves the fragment unchanged.
             */
            public final class FragmentComponent extends FragmentComponentBase {
                public FragmentComponent(Fragment fragment) {}

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory applicationContextBuilder() {
                    // Delegates to the enclosing activity component, so fragments and their
                    // activity use the same set of view model names. Each call still builds a new
                    // set and a new builder.
                    return ActivityComponent.this.applicationContextBuilder();
                }

                /**
                 * Like each inject method below, this body is empty. The fragment gets its
                 * dependencies through the view model factory rather than through injected fields.
                 */
                @Override
                public void injectAlcoholTobaccoFragment(AlcoholTobaccoFragment fragment) {}

                @Override
                public void injectReceiptListFragment(ReceiptListFragment fragment) {}

                @Override
                public void injectWebViewFragment(WebViewFragment fragment) {}

                @Override
                public void injectReceiptFragment(ReceiptFragment fragment) {}

                @Override
                public void injectAddTravelItemFragment(AddTravelItemFragment fragment) {}

                @Override
                public void injectPopupMessageDialog(PopupMessageDialog dialog) {}

                @Override
                public void injectStartFragment(StartFragment fragment) {}

                @Override
                public void injectPaymentFragment(PaymentFragment fragment) {}

                @Override
                public void injectPaymentMethodFragment(PaymentMethodFragment fragment) {}

                @Override
                public void injectBeldaZoFragment(BeldaZoFragment fragment) {}

                @Override
                public void injectControlImageFragment(ControlImageFragment fragment) {}

                @Override
                public void injectIndeclarableGoodsDialog(IndeclarableGoodsDialog dialog) {}

                @Override
                public void injectCardFragment(CardFragment fragment) {}

                @Override
                public void injectContactFragment(ContactFragment fragment) {}

                @Override
                public void injectSwedbankPayFragment(SwedbankPayFragment fragment) {}

                @Override
                public void injectSummaryFragment(SummaryFragment fragment) {}

                @Override
                public void injectTravelFragment(TravelFragment fragment) {}

                @Override
                public void injectEmailReceiptFragment(EmailReceiptFragment fragment) {}
            }

            /**
             * Collects the fragment and creates a new FragmentComponent on each build. The marker
             * argument is not read.
             */
            public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentComponentBuilder(ExpireCustomsClearanceWorkerFactory accessMarker) {}

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponent(fragment);
                }
            }
        }

        /**
         * Collects the activity and creates a new ActivityComponent on each build. Every component
         * produced shares the enclosing retained component.
         */
        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public Activity activity;

            public ActivityComponentBuilder(ExpireCustomsClearanceWorkerFactory accessMarker) {}

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponent(activity);
            }
        }
    }

    /**
     * Produces a new retained component on each build, each with its own lazily created lifecycle.
     * All of them share the application-level singletons of the outer instance.
     */
    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public ActivityRetainedComponentBuilder(ExpireCustomsClearanceWorkerFactory accessMarker) {}

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(null);
        }
    }
}
