/*
 * Gson adapter for Long that reads null, an empty string or the string "null" as 0 and otherwise
 * parses the element as a long. A NumberFormatException is wrapped in JsonSyntaxException.
 * Serialising wraps the value in a JsonPrimitive.
 */
package com.talreren.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonLongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString can throw for elements that are not single primitives, and the catch
            // lets those go on to getAsLong. Example: the string "1.5" fails long parsing and
            // becomes JsonSyntaxException.
            if (isEmptyElement(json)){
                return 0L;
            }
        } catch (Exception e) {
            // 无法按字符串判断时，继续按数值解析
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public final boolean isEmptyElement(JsonElement json) {
        return json == null || "".equals(json.getAsString()) || "null".equals(json.getAsString());
    }

    @Override
    public JsonElement serialize(Long number, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(number);
    }
}
