/*
 * Holds login-screen state in memory: a message and like count and static resources in static
 * fields, and festival theme config on a lazily created singleton. The two static request methods
 * fetch data through ZANetwork tied to the view's lifecycle and store results through the static
 * setters, while failures leave old values in place. Static resources can also come from a bundled
 * loginConfig.json asset, which is loaded on demand when none has been fetched. Theme config is
 * mirrored into preferences as JSON so getConfigInfo can rebuild it after a restart, and the theme
 * helpers filter and flatten it for the UI.
 */
package com.talreren.near.login.manager;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talreren.base.frame.view.BaseView;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.near.login.entity.FestivalThemeEntity;
import com.talreren.near.login.entity.LoginConfigInfoEntity;
import com.talreren.near.login.entity.StaticResourcesEntity;
import com.talreren.near.login.service.LoginServiceKt;
import com.talreren.near.recommend.entity.LeaveMsgOrLikeCount;
import com.talreren.network.ZANetwork;
import com.talreren.zaloggo.utils.JsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LoginConfigManager {
	/**
	 * Shared by every caller; requestMsgOrLikeCount writes it and the leave-message and like
	 * checks read it, all treating null as nothing fetched yet.
	 */
	public static LeaveMsgOrLikeCount msgOrLikeCount;
	/**
	 * Set either from the network or from the bundled asset; getStaticResources2 falls back to the
	 * asset only while this is null.
	 */
	public static StaticResourcesEntity staticResources;

	/**
	 * Volatile so the double-checked lock in getInstance never hands a partly built instance to
	 * another thread.
	 */
	public static volatile LoginConfigManager instance;
	// 配置信息，如节日主题资源等
	public LoginConfigInfoEntity configInfo;

	/**
	 * Returns its argument so a caller can store and use the value in one expression.
	 */
	public static LeaveMsgOrLikeCount setMsgOrLikeCount(LeaveMsgOrLikeCount msgOrLikeCount) {
		LoginConfigManager.msgOrLikeCount = msgOrLikeCount;
		return msgOrLikeCount;
	}

	public static StaticResourcesEntity setStaticResources(StaticResourcesEntity bean) {
		staticResources = bean;
		return bean;
	}

	public static LoginConfigManager getInstance() {
		if (instance == null) {
			synchronized (LoginConfigManager.class) {
				if (instance == null) {
					instance = new LoginConfigManager();
				}
			}
		}
		return instance;
	}

	public static void requestMsgOrLikeCount(WeakReference<BaseView> wrView) {
		ZANetwork.createLifecycleRequestManager(wrView.get().getLifecycleProvider())
				.api(ZANetwork.createApi(LoginServiceKt.class).getMsgOrLikeCount())
				.callback(new ZANetworkCallback<ZAResponse<LeaveMsgOrLikeCount>>() {
					@Override
					public void onBusinessSuccess(ZAResponse<LeaveMsgOrLikeCount> response) {
						// Stores whatever data the response holds, including null, replacing the
						// previous count.
						setMsgOrLikeCount(response.data);
					}

					// Business and transport errors are ignored, so the last stored count stays in
					// effect.
					@Override
					public void onBusinessError(String errorCode, String errorMessage) {

					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	/**
	 * Same flow as requestMsgOrLikeCount, but a success replaces staticResources and so stops
	 * getStaticResources2 from reading the asset.
	 */
	public static void requestStaticResources(WeakReference<BaseView> wrView) {
		ZANetwork.createLifecycleRequestManager(wrView.get().getLifecycleProvider())
				.api(ZANetwork.createApi(LoginServiceKt.class).getStaticResources())
				.callback(new ZANetworkCallback<ZAResponse<StaticResourcesEntity>>() {
					@Override
					public void onBusinessSuccess(ZAResponse<StaticResourcesEntity> response) {
						setStaticResources(response.data);
					}

					@Override
					public void onBusinessError(String errorCode, String errorMessage) {

					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	/**
	 * Does nothing when no count has been fetched yet.
	 */
	public void clearMsgOrLikeCount() {
		if (msgOrLikeCount != null) {
			msgOrLikeCount.increaseLikedCount();
		}
	}

	/**
	 * Never returns null: missing config or an empty theme list yields an empty list, and themes
	 * whose isVisionTypeOne is true are left out. A fresh list is built on each call, so callers
	 * may modify it.
	 */
	public ArrayList<FestivalThemeEntity> getAvailableFestivalThemes() {
		ArrayList<FestivalThemeEntity> list = new ArrayList<>();
		LoginConfigInfoEntity entity = getConfigInfo();
		if (entity == null) {
			return list;
		}
		ArrayList<FestivalThemeEntity> festivalThemeVisions = entity.getFestivalThemeVisions();
		if (null == festivalThemeVisions || festivalThemeVisions.size() <= 0) {
			return list;
		}
		for (FestivalThemeEntity festivalThemeEntity : festivalThemeVisions) {
			if (!festivalThemeEntity.isVisionTypeOne()) {
				list.add(festivalThemeEntity);
			}
		}
		return list;
	}

	/**
	 * Flattens the available themes into URLs: the first theme's background image comes first when
	 * non-empty, then three URLs per theme in the order image, unselected image, SVGA file. For
	 * example, two themes with a background give 1 + 2 × 3 = 7 entries; the per-theme URLs are
	 * added without an emptiness check.
	 */
	public ArrayList<String> getFestivalThemeTexts() {
		ArrayList<String> list = new ArrayList<>();
		ArrayList<FestivalThemeEntity> festivalList = getAvailableFestivalThemes();
		if (festivalList.isEmpty()) {
			return list;
		}
		// 第一个为背景图url
		String backgroundImgUrl = festivalList.get(0).getBackgroundImgUrl();
		if (!TextUtils.isEmpty(backgroundImgUrl)) {
			list.add(backgroundImgUrl);
		}
		for (FestivalThemeEntity festivalThemeEntity : festivalList) {
			if (!festivalThemeEntity.isVisionTypeOne()) {
				list.add(festivalThemeEntity.getImgUrl());
				list.add(festivalThemeEntity.getNoSelectImgUrl());
				list.add(festivalThemeEntity.getSvgaFileUrl());
			}
		}
		return list;
	}

	/**
	 * True when a count is loaded and its leave-message value is unknown (null) or above zero;
	 * false while nothing has been fetched.
	 */
	public boolean hasNewLeaveMsg() {
		return msgOrLikeCount != null &&
				(msgOrLikeCount.getLeftLeaveMessageCount() == null || msgOrLikeCount.getLeftLeaveMessageCount() > 0);

	}

	/**
	 * Same rule as hasNewLeaveMsg, applied to the liked count.
	 */
	public boolean hasNewLikeCount() {
		return msgOrLikeCount != null &&
				(msgOrLikeCount.getLikedCount() == null || msgOrLikeCount.getLikedCount() > 0);
	}

	/**
	 * Not the negation of hasNewLeaveMsg: both are false when no count is loaded, and this one is
	 * true only for an explicit zero.
	 */
	public boolean hasNoNewLeaveMsg() {
		return msgOrLikeCount != null && msgOrLikeCount.getLeftLeaveMessageCount() != null
				&& msgOrLikeCount.getLeftLeaveMessageCount() == 0;
	}


	public void clearNewLikeCount() {
		if (msgOrLikeCount != null) {
			msgOrLikeCount.decreaseLeftLeaveMessageCount();
		}
	}

	/**
	 * Reads the bundled loginConfig.json as UTF-8 and parses it into staticResources, joining
	 * lines without separators, which JSON parsing tolerates. A missing asset or malformed JSON is
	 * printed and leaves staticResources unchanged.
	 */
	public void loadLoginConfigFromAssets() {
		AssetManager manager = BaseApplication.getContext().getAssets();
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(manager.open("loginConfig.json"), StandardCharsets.UTF_8);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
			}

			bufferedReader.close();
			inputStreamReader.close();

			try {
				staticResources = new Gson().fromJson(builder.toString(), StaticResourcesEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the in-memory config first, otherwise rebuilds it from the JSON cached under
	 * festival_theme_data; an empty cache leaves it null, which the theme helpers treat as no
	 * theme.
	 */
	public LoginConfigInfoEntity getConfigInfo() {
		if (configInfo != null) {
			return configInfo;
		}
		String jsonString = PreferenceUtil.getString(BaseApplication.getContext(), "festival_theme_data", "");
		if (!TextUtils.isEmpty(jsonString)) {
			configInfo = JsonUtils.fromJson(jsonString, LoginConfigInfoEntity.class);
		}
		return configInfo;
	}

	/**
	 * Keeps memory and the preference cache in step: a null config writes an empty string, so a
	 * later getConfigInfo after a restart also returns null.
	 */
	public void setConfigInfo(LoginConfigInfoEntity configInfo) {
		this.configInfo = configInfo;
		if (configInfo != null) {
			PreferenceUtil.putValue(BaseApplication.getContext(), "festival_theme_data", JsonUtils.toJson(configInfo));
		} else { // 无配置信息清空缓存
			PreferenceUtil.putValue(BaseApplication.getContext(), "festival_theme_data", "");
		}
	}

	// 判断是否可显示节日主题
	public boolean hasFestivalTheme() {
		ArrayList<FestivalThemeEntity> list = getAvailableFestivalThemes();
		return !list.isEmpty();
	}

	/**
	 * May still return null when the asset cannot be read or parsed; the load is retried on the
	 * next call because the field stays null.
	 */
	public StaticResourcesEntity getStaticResources2() {
		if (staticResources == null) {
			loadLoginConfigFromAssets();
		}
		return staticResources;
	}

}
