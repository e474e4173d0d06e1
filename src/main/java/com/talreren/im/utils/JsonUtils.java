/*
 * Converts between JSON text and the messaging model objects with Gson, creating a new Gson for
 * each call. The parse helpers catch any exception, print it and return null, so callers must
 * check for null. The three filtered serializers drop fields by name (body, secretKey, token and
 * sign) wherever those names occur in the object graph, nested objects included. extractBody works
 * on the raw JSON tree instead of a model and re-serializes only the top-level body element.
 */
package com.talreren.im.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.model.base.BaseHeadMessage;
import com.talreren.im.model.message.MessageAckSend;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * 将对象转成json
     * Object obj -> String json
     *
     * @param obj Object
     * @return String
     */
    public static String toJson(Object obj) {
        // A null object yields null rather than the JSON text null that Gson would write.
        if (obj == null) {
            return null;
        }
        return new Gson().toJson(obj);
    }

    /**
     * 将json转成对象
     * String json -> Type type -> Object
     *
     * @param json String
     * @param type Type
     * @return T
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            // Malformed JSON or a type mismatch is swallowed and reported as a null result.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取消息json中的消息体
     *
     * @param json String
     * @return String
     */
    public static String extractBody(String json) {
        if (json == null) {
            return null;
        }
        // The parser throws on malformed JSON, and unlike the other parse methods this one does
        // not catch it, so the exception reaches the caller.
        JsonElement jsonTree = new JsonParser().parse(json);
        if (jsonTree != null && jsonTree.isJsonObject()) {
            JsonObject jsonObj = jsonTree.getAsJsonObject();
            if (jsonObj != null) {
                JsonElement body = jsonObj.get("body");
                if (body != null) {
                    // toString re-serializes the element as compact JSON, so an object body comes
                    // back as its JSON text and a string body keeps its surrounding quotes.
                    return body.toString();
                }
            }
        }
        // A root that is not an object, such as an array, and an object with no body key both give
        // null.
        return null;
    }

    /**
     * 将json解析为消息
     * String json -> ZAIMMessage
     *
     * @param payload String
     * @return ZAIMMessage
     */
    public static ZAIMMessage parseMessage(String payload) {
        try {
            ZAIMMessage message = new Gson().fromJson(payload, ZAIMMessage.class);
            // The raw payload is kept on the message next to the parsed fields. If Gson returns
            // null here, the resulting NullPointerException is caught below and the method returns
            // null.
            message.totalJson = payload;
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将json解析为只含消息头的消息
     * String json -> BaseHeadMessage
     *
     * @param payload String
     * @return BaseHeadMessage
     */
    public static BaseHeadMessage parseHeadMessage(String payload) {
        try {
            return new Gson().fromJson(payload, BaseHeadMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将ack消息json化(不包含消息体内容body）
     *
     * @param ack MessageAckSend
     * @return String
     */
    public static String toJsonWithoutBody(MessageAckSend ack) {
        try {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Fields are matched by name alone, so a field called body in any class
                    // reached from the ack is dropped, not only the top-level one.
                    return f.getName().equals("body");
                }
            });
            Gson gson = gsonb.create();
            return gson.toJson(ack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将连接信息json化（不包含secretKey内容）
     *
     * @param connect ZAIMConnect
     * @return String
     */
    public static String connectToJsonWithoutSecret(ZAIMConnect connect) {
        try {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Only fields named secretKey are excluded, at any depth; other fields are
                    // serialized as usual.
                    return f.getName().equals("secretKey");
                }
            });
            Gson gson = gsonb.create();
            return gson.toJson(connect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将用户信息json化（不包含token和sign的内容）
     *
     * @param userInfo ZAIMUserInfo
     * @return String
     */
    public static String userInfoToJsonWithoutSecrets(ZAIMUserInfo userInfo) {
        try {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }

                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Fields named token or sign are skipped at any depth, so nested objects that
                    // carry them lose them too.
                    return f.getName().equals("token") || f.getName().equals("sign");
                }
            });
            Gson gson = gsonb.create();
            return gson.toJson(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
