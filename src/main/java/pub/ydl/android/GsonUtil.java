/*
 * Converts between JSON strings and beans, lists and maps with Gson, building a fresh default Gson
 * from one shared builder on every call. Each method has its own failure result. gson2Bean and
 * gson2ListMaps return null. gson2List returns null for empty input and a possibly partial list on
 * a parse error. gson2Maps returns an empty map. Values typed as Object come back as Gson's
 * generic types, so JSON numbers become Double.
 */
package pub.ydl.android;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson工具类：<br>
 * <pre>
 *     1. Json 字符串转对象;<br>
 *     2. json 字符串转 List;<br>
 *     3. json 字符串转 Map;<br>
 * </pre>
 */
public class GsonUtil {

    private final static String TAG = "GsonUtil";

    /**
     * Shared but never configured, so every create() yields Gson with default settings.
     */
    private static GsonBuilder mGsonBuilder;

    static {
        mGsonBuilder = new GsonBuilder();
    }

    private GsonUtil(){}

    /**
     * Json字符串转对象
     * @param json Json字符串
     * @param t 对象Class
     * @return 反序列化对象
     */
    public static <T> T gson2Bean(String json, Class<T> t) {
        T bean = null;
        try {
            Gson gson = mGsonBuilder.create();
            // Gson returns null for null or empty input. Only syntax errors are caught here; other
            // runtime exceptions reach the caller.
            bean = gson.fromJson(json, t);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            System.err.println(e.getMessage());
        }
        return bean;
    }

    /**
     * Json字符串转 List<Bean>
     * @param json 需要传递Json字符串转一个包含对象的集合
     * @param t 转换的对象
     * @param <T> 返回的对象
     * @return 对象集合, json为空时返回null
     */
    public static <T> List<T> gson2List(String json, Class<T> t){
        // TextUtils.isEmpty covers both null and "".
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        List<T> listObjects = new ArrayList<T>();
        Gson gson = mGsonBuilder.create();
        try {
            // Non-array JSON makes getAsJsonArray throw, which the catch turns into an empty list.
            // If a later element fails to convert, the list keeps the elements already added; for
            // "[{ok},{bad}]" it holds one entry.
            JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                T entity = gson.fromJson(jsonElement, t);
                listObjects.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listObjects;
    }

    /**
     * Json字符串转 List<Map<String, Object>>
     * @param json 需要传递Json字符串转一个包含map的集合
     * @return List<Map<String, Object>>
     */
    public static List<Map<String, Object>> gson2ListMaps(String json) {
        List<Map<String, Object>> listMaps = null;
        try {
            Gson gson = mGsonBuilder.create();
            // The anonymous TypeToken subclass keeps the generic List<Map<String, Object>> type
            // that a plain Class would lose.
            listMaps = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listMaps;
    }

    /**
     * Json字符串转 Map<String, Object>
     * @param json 需要传递Json字符串转一个map
     * @return Map<String, Object>
     */
    public static Map<String, Object> gson2Maps(String json) {
        Map<String, Object> map = null;
        try {
            Gson gson = mGsonBuilder.create();
            map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            System.err.println(e.getMessage());
        }
        // Null from empty input or a syntax error becomes a new mutable HashMap, so a returned map
        // is never null.
        if (null == map) {
            return new HashMap<String, Object>();
        }
        return map;
    }

    /**
     * 把Bean对象转成Json字符串
     * @param ojbect 需要转换的对象
     * @return String
     */
    public static String gson2String(Object ojbect) {
        // A String is returned as-is instead of being serialized; "abc" yields abc, not the quoted
        // JSON string "\"abc\"".
        if (ojbect instanceof String) {
            return (String)ojbect;
        }
        Gson gson = mGsonBuilder.create();
        return gson.toJson(ojbect);
    }


}
