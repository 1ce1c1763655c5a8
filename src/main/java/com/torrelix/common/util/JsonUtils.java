/*
 * Wraps one shared Gson instance that keeps field names as written and reads and writes dates with
 * milliseconds and a zone offset, for converting objects to and from JSON.
 */
package com.torrelix.common.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtils {

    public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        try {
            result = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is printed and null is returned rather than thrown.
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> clazz) {
        T[] array = gson.fromJson(json, clazz);
        List<T> list = Arrays.asList(array);
        // Copying into an ArrayList makes the result resizable, because Arrays.asList gives a
        // fixed-size view over the array.
        return new ArrayList<>(list);
    }
}
