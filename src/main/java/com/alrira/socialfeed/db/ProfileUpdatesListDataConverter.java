/*
 * Room type converter that stores the profile update list as a JSON text column and reads it back
 * with Gson. A null list or null string passes through as null in either direction.
 */
package com.alrira.socialfeed.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.socialfeed.bo.ProfileUpdateBO;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ProfileUpdatesListDataConverter implements Serializable {

    @TypeConverter
    public String fromArrayListToString(List<ProfileUpdateBO> profileUpdatesList) {
        if (profileUpdatesList == null) {
            return (null);
        }

        Gson gson = new Gson();
        // A TypeToken keeps the generic element type that erasure would otherwise lose, so the
        // list is read back with ProfileUpdateBO elements rather than untyped maps.
        Type type = new TypeToken<List<ProfileUpdateBO>>() {
        }.getType();

        return gson.toJson(profileUpdatesList, type);
    }

    @TypeConverter
    public List<ProfileUpdateBO> stringToArrayList(String s) {
        if (s == null) {
            return (null);
        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileUpdateBO>>() {
        }.getType();

        return gson.fromJson(s, type);
    }

}
