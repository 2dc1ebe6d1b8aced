/*
 * Gson helpers for turning objects into JSON and back. Two shared instances are built lazily.
 * getGson writes nulls and backs most fromJson variants, while getDefaultGson drops nulls and
 * backs toJsonWithoutNulls. The other methods build a fresh Gson or GsonBuilder on each call.
 */
package com.vallalor.cloudmeeting.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GsonUtils {

    /**
     * Used by getGson; serializes nulls.
     */
    private static Gson gson;

    /**
     * Used by getDefaultGson; leaves nulls out.
     */
    private static Gson defaultGson;

    public static Gson getGson() {
        // Created on the first call and then reused by every later caller.
        if (gson==null){
            gson=new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }

        public static <T> T fromJson(String json) {
            return getGson().fromJson(json, new TypeToken<T>() {}.getType());
    }

    /**
     * The type comes from T alone, as in fromJson.
     */
    public static <T> T fromJsonTyped(String json,T t) {
        return getGson().fromJson(json,new TypeToken<T>(){}.getType());
    }

    /**
     * Takes the target Type explicitly, e.g. new TypeToken<List<Foo>>(){}.getType(), and returns
     * Object, so the caller casts.
     */
    public static Object fromJsonType(String json, Type type){
        return getGson().fromJson(json,type);
    }

    /**序列化成json*/
    public static String toJson(Object src) {
        // A null source, or one equal to "", yields the empty object "{}" rather than "null" or a
        // quoted string.
        if (src == null || src.equals("")) {
            return new JSONObject().toString();
        }
        //不转义 Html字符
        GsonBuilder html = new GsonBuilder().disableHtmlEscaping();
        // A new Gson is built per call, and nulls are dropped because serializeNulls is not set.
        return  html.create().toJson(src);
    }


    public static <T> String toJsonList(List<T> list){
        Gson gson =new Gson();
        return gson.toJson(list, new TypeToken<List<T>>() {}.getType());
    }

    /**
     * map 转 json
     */
    public static String mapToJson(Map<?, ?> map){
        // Any exception during serialization is caught and turned into a null result.
        try{
            Gson gson =new Gson();
            return gson.toJson(map);
        }catch(Exception e){
            return null;
        }

    }

    public static <T> List<T> jsonToList(String json,Class<T> cls) {
        List<T> list=new ArrayList<>();
        // json must be a JSON array, and each element is converted on its own with cls, so
        // "[{..},{..}]" gives a two-item list. A top-level value that is not an array makes
        // getAsJsonArray throw IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(new Gson().fromJson(elem, cls));
        }
        return list;
    }


    public static Gson getDefaultGson(){
        if (defaultGson==null){
            defaultGson=new GsonBuilder().create();
        }
        return defaultGson;
    }

    public static JsonArray parseJsonArray(String serializedObject) {
        // Malformed text throws from parseString, while valid JSON that is not an array, such as
        // an object, gives an empty JsonArray.
        JsonElement json = JsonParser.parseString(serializedObject);
        if (json.isJsonArray()) {
            return json.getAsJsonArray();
        } else {
            return new JsonArray();
        }
    }

    public static <T> T fromJsonClass(String json, Class<T> classOfT) {
        return getGson().fromJson(json,classOfT);
    }

    public static String toJsonWithoutNulls(Object src) {
        if (src == null || src.equals("")) {
            return new JSONObject().toString();
        }
        // Nulls are left out.
        return getDefaultGson().toJson(src);
    }

    public static <T> T fromJsonWithHashMap(String json, Class<T> classOfT) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Each value of type HashMap is filled key by key with the raw JsonElement, so nested
        // values stay JsonElement instead of becoming strings, numbers or maps.
        gsonBuilder.registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap>() {
            @Override
            public HashMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                HashMap<String, Object> map = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
                return map;
            }
        });
        return gsonBuilder.create().fromJson(json,classOfT);
    }

    public static String toJsonAsObject(Object src){
        // Passing Object.class as the declared type lets Gson choose the adapter from the value's
        // runtime class.
        return new Gson().toJson(src,Object.class);
    }

    public static Map<String,Object> parseJsonMap(String serializedObject) {
        Gson gson = new Gson();
        Map<String, Object> src=null;
        try{
            // With Object values Gson reads every number as Double, so 3 comes back as 3.0.
            // Malformed JSON is printed to stderr and leaves src null, and an empty string also
            // gives null.
            src = gson.fromJson(serializedObject, new TypeToken<Map<String, Object>>() {}.getType());
        }catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            System.err.println(ex.getMessage());
        }
        return src;
    }

    public static <T> T fromJsonPlain(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }
}
