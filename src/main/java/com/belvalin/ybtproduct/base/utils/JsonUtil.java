package com.belvalin.ybtproduct.base.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String encode(Object o) throws IOException {
        return MAPPER.writeValueAsString(o);
    }

    public static <T> T decode(String json, Class<T> clazz) throws IOException {
        return MAPPER.readValue(json, clazz);
    }

    public static <T> T decode(String json, TypeReference<T> type) throws IOException {
        return MAPPER.readValue(json, type);
    }
}
