package app.net;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters$31;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import l.a.a.b.g.h;

import no.selnevex.fortolling.kvoteapp.util.datetime.DateTimeGsonConverter;

import org.joda.time.DateTime;

/**
 * A singleton Function0 whose invoke returns a new Gson on each call.
 */
public final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonFactory INSTANCE = new GsonFactory();

    public GsonFactory() {
        super(0);
    }

    // Builds Gson as GsonBuilder would, with DateTimeGsonConverter registered for DateTime
    @Override
    public final Gson invoke() {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        Map hashMap = new HashMap();
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        DateTimeGsonConverter dateTimeGsonConverter = new DateTimeGsonConverter();
        boolean matchRawType = true;
        h.E(true);
        // The converter is registered as an InstanceCreator only if it implements that interface
        // at runtime.
        if (((Object) dateTimeGsonConverter instanceof InstanceCreator)) {
            hashMap.put(DateTime.class, (InstanceCreator) (Object) dateTimeGsonConverter);
        }
        TypeToken typeToken = new TypeToken(DateTime.class);
        // For a plain class token like DateTime the type and raw type match, so matchRawType stays
        // true.
        if (typeToken.type != typeToken.rawType) {
            matchRawType = false;
        }
        arrayList.add(new TreeTypeAdapter.SingleTypeFactory(dateTimeGsonConverter, typeToken, matchRawType, null));
        if (((Object) dateTimeGsonConverter instanceof TypeAdapter)) {
            arrayList.add(new TypeAdapters$31(new TypeToken(DateTime.class), (TypeAdapter) (Object) dateTimeGsonConverter));
        }
        // Factories are reversed so that later registrations take precedence. arrayList2 is always
        // empty here, so arrayList4 adds nothing.
        List arrayList3 = new ArrayList((arrayList.size() + arrayList2.size()) + 3);
        arrayList3.addAll(arrayList);
        Collections.reverse(arrayList3);
        List arrayList4 = new ArrayList(arrayList2);
        Collections.reverse(arrayList4);
        arrayList3.addAll(arrayList4);
        return new Gson(excluder, fieldNamingPolicy, hashMap, false, false, false, true, false, false, false, longSerializationPolicy, null, 2, 2, arrayList, arrayList2, arrayList3);
    }
}
