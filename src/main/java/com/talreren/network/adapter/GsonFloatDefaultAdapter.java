/*
 * Gson adapter for Float that reads null, an empty string or the string "null" as 0 and otherwise
 * parses the element as a float. A NumberFormatException is wrapped in JsonSyntaxException.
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

public class GsonFloatDefaultAdapter implements JsonSerializer<Float>, JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString can throw for elements that are not single primitives, and the catch
            // lets those go on to getAsFloat. Example: "" gives 0.0f and "abc" gives
            // JsonSyntaxException.
            if (isEmptyElement(json)){
                return 0F;
            }
        } catch (Exception e) {
            // 无法按字符串判断时，继续按数值解析
        }
        try {
            return json.getAsFloat();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public final boolean isEmptyElement(JsonElement json) {
        return json == null || "".equals(json.getAsString()) || "null".equals(json.getAsString());
    }

    @Override
    public JsonElement serialize(Float number, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(number);
    }
}
