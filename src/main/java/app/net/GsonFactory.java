/*
 * Supplies the Gson used by the network layer as a Kotlin zero-argument function. RetrofitProvider
 * passes the shared INSTANCE to LazyKt.lazy, so Gson is built only on first use.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.util.datetime.DateTimeGsonConverter;

import org.joda.time.DateTime;

public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    // Builds Gson with DateTimeGsonConverter registered for DateTime
    @Override
    public final Gson invoke() {
        return new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeGsonConverter()).create();
    }
}
