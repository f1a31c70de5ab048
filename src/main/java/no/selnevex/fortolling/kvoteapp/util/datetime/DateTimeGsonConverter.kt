/*
 * Converts Joda DateTime values to and from JSON for Gson: reading parses the element's string
 * with the DateTime string constructor, and writing emits its toString text, so both sides use ISO
 * 8601.
 */
package no.selnevex.fortolling.kvoteapp.util.datetime

import java.lang.reflect.Type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import org.joda.time.DateTime

class DateTimeGsonConverter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): DateTime? {
        val dateTimeString = json.asString ?: return null
        return DateTime(dateTimeString)
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src becomes the JSON string "null".
        return JsonPrimitive(src.toString())
    }
}
