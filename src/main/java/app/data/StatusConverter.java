/*
 * Lets Room store a CustomsClearanceStatus as its enum constant name and turn that name back into
 * the constant.
 */
package app.data;

import androidx.room.TypeConverter;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;

public final class StatusConverter {

    @TypeConverter
    public final String statusToString(CustomsClearanceStatus status) {
        return status.name();
    }

    @TypeConverter
    public final CustomsClearanceStatus statusFromString(String status) {
        // Throws for a null name or a name that matches no constant.
        return CustomsClearanceStatus.valueOf(status);
    }
}
