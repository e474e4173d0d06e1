/*
 * Carries an IM notification as a parcelable message body, adding a group, an id and a timestamp
 * to the base body's fields. It converts the JSON content string on request. The Parcel
 * constructor and writeToParcel must stay in step: the base class handles its own fields first,
 * and these three follow in the fixed order group, id, timestamp.
 */
package com.talreren.common.framework.im.entity.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talreren.im.model.base.MessageBaseBody;
import com.talreren.im.utils.JsonUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: IM App通知消息
 */
public class IMNotificationEntity extends MessageBaseBody {

	/**
	 * 标示分组
	 */
	public String group;

	/**
	 * 内容的ID
	 */
	public String id;
	public long timestamp;


	public IMNotificationEntity(Parcel in) {
		super(in);
		group = in.readString();
		id = in.readString();
		timestamp = in.readLong();
	}

	public <T> T getContentEntity(Class<T> clazz) {
		return JsonUtils.fromJson(content, clazz);
	}

	public JSONObject getJson() {
		// Returns null both when content is empty and when it is not valid JSON, so callers must
		// check for null.
		if (!TextUtils.isEmpty(content)) {
			try {
				return new JSONObject(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public <T> T getListEntity(Type type) {
		return JsonUtils.fromJson(content, type);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(group);
		dest.writeString(id);
		dest.writeLong(timestamp);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<IMNotificationEntity> CREATOR = new Parcelable.Creator<IMNotificationEntity>() {
		@Override
		public IMNotificationEntity createFromParcel(Parcel in) {
			return new IMNotificationEntity(in);
		}

		@Override
		public IMNotificationEntity[] newArray(int size) {
			return new IMNotificationEntity[size];
		}
	};
}
