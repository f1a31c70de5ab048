package l.a.a.b.g;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/** Shortened name under which the code calls Kotlin stdlib and Hilt runtime members; each hands on to the library. */
public final class h {
    private h() {
    }

    public static Context A3(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }

    public static void M(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static <T> int U(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T extends Comparable<?>> int V(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static <T> Lazy<T> Z2(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> boolean b0(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> List<T> e3(T element) {
        return CollectionsKt.listOf(element);
    }

    public static ViewModelProvider.Factory g1(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
