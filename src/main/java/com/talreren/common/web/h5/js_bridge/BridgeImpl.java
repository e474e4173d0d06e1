/*
 * Handlers that page JavaScript reaches through ZAJsBridge. Every public static method here with
 * four parameters, the first three being WebView, JSONObject and Callback, is found by reflection
 * and invoked with the JSON decoded from the request. Each handler reads its fields from that JSON
 * and acts on the hosting activity, dialog or WebView. Some answer through the Callback with an
 * object built by a getJSONObject overload holding code, msg and data, where code 0 means success.
 * toURLDecoded is shared by the handlers that receive URL-encoded strings.
 */
package com.talreren.common.web.h5.js_bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.util.BitmapUtils;
import com.talreren.base.util.FilePathUtils;
import com.talreren.base.util.ToastUtils;
import com.talreren.base.widget.BaseTitleBar;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.iprovider.account.IAccountProvider;
import com.talreren.common.utils.Base64Utils;
import com.talreren.common.utils.ClipboardUtil;
import com.talreren.common.utils.PermissionUtil;
import com.talreren.common.web.h5.BaseHtmlActivity;
import com.talreren.common.web.h5.http.HttpApiService;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.image.loader.ZAImageLoader;
import com.talreren.lib.image.loader.target.SimpleBitmapTarget;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.network.ZANetwork;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeImpl implements IBridge {

	/**
	 * Dispatches on the integer "type" field; only TYPE_GET_BASE64_PICTURE is handled, and any
	 * other value does nothing and sends no reply.
	 */
	public static void getData(WebView webView, JSONObject param, Callback callback, BaseHtmlActivity baseActivity) {
		if (param == null) {
			return;
		}
		int type = param.optInt("type");
		switch (type) {
			case BridgeParamDataType.TYPE_GET_BASE64_PICTURE:
				String pictureBase64 = "";
				// The image comes from the hosting activity's "file_path" intent extra; when that
				// is empty or the file does not exist, the reply still goes out with code 0 and an
				// empty data string.
				String mFilePath = baseActivity.getIntent().getStringExtra("file_path");
				if (!TextUtils.isEmpty(mFilePath) && new File(mFilePath).exists()) {
					// Line breaks are stripped so that, once the prefix below is added, the page
					// receives one unbroken data URI.
					String fileBase64 = Base64Utils.encodeFileToBase64(mFilePath).replaceAll("\n", "");
					pictureBase64 = "data:image/jpg;base64," + fileBase64;
				}
				// js回调返回数据
				callback.apply(getJSONObject(0, "ok", pictureBase64));
				break;
			default:
				break;
		}
	}

	public static void setStatusBarLightMode(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		if (param == null) {
			return;
		}
		JSONObject data = param.optJSONObject("params");
		if (data == null) {
			return;
		}
		// mode defaults to 1 when absent, and only 0 selects a dark status bar:
		// {"params":{"mode":0}} calls setStatusBarDark(true), while 1, 2 or a missing mode call it
		// with false. Hosts that are not BaseHtmlActivity are ignored, and no reply is sent.
		int mode = data.optInt("mode", 1);
		boolean isDark = mode == 0;
		if (baseActivity instanceof BaseHtmlActivity) {
			((BaseHtmlActivity) baseActivity).setStatusBarDark(isDark);
		}
	}

	public static void webViewReadyClose(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		if (webView == null || param == null || !(baseActivity instanceof BaseHtmlActivity)) {
			return;
		}

		// Only a true "close" disables the activity's back-navigation interception; false or a
		// missing key leaves it as it is, since nothing here turns it back on.
		boolean isClose = param.optBoolean("close");
		if (isClose) {
			((BaseHtmlActivity) baseActivity).disableInterceptGoBack();
		}
	}

	public static void makeAPhoneCall(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		if (param == null) {
			return;
		}
		// The number arrives URL-encoded, so "%2B" becomes "+"; a value that fails to decode
		// yields "", and the call stops below.
		String number = toURLDecoded(param.optString("phoneNumber"));
		if (TextUtils.isEmpty(number)) {
			return;
		}
		// ACTION_VIEW with a tel: URI hands the number to whatever app handles that scheme; no
		// reply is sent.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("tel:" + number));
		baseActivity.startActivity(intent);
	}

	public static void showToast(WebView webView, JSONObject param, Callback callback, Object object) {
		if (webView == null || param == null) {
			return;
		}
		// The toast uses the WebView's own context, so it works whatever host object is passed;
		// empty content is ignored silently.
		Context context = webView.getContext();
		String content = param.optString("content");
		if (context == null || TextUtils.isEmpty(content)) {
			return;
		}
		ToastUtils.showToastText(context, content);
	}

	public static void clientAjaxGET(WebView webView, JSONObject param, Callback callback, final BaseActivity baseActivity) {
		if (webView == null || param == null) {
			return;
		}
		String url = param.optString("url");
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Start and end are logged around setting up the request; the page gets its result only
		// through the callback methods below.
		DataSystem.newNamedCodeBuilder("framework").log("clientAjaxGET() start. url:" + url);
		// The request is bound to the activity's lifecycle provider, and because httpGetRequest
		// takes its address through @Url, Retrofit fetches the full url given rather than a path
		// under the service's base.
		ZANetwork.createLifecycleRequestManager(baseActivity.getLifecycleProvider())
				.api(ZANetwork.createServiceForHost(HttpApiService.class, url).httpGetRequest(url))
				.callback(new ZANetworkCallback<ZAResponse<Object>>() {
					@Override
					public void onBusinessError(String errorCode, String errorMessage) {
						if (callback == null) {
							return;
						}
						try {
							// errorCode is a String, so the String overload is chosen and code
							// reaches the page as a JSON string, unlike the numeric 0 and -1 of
							// the other branches.
							callback.apply(getJSONObject(errorCode, errorMessage, ""));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onBusinessSuccess(ZAResponse<Object> response) {
						if (callback == null) {
							return;
						}
						try {
							Object data = response.data;
							// A null body becomes an empty string, so data is always present;
							// otherwise the page gets the text of data.toString().
							callback.apply(getJSONObject(0, "ok", data == null ? "" : data.toString()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable) {
						if (callback == null) {
							return;
						}
						try {
							// Transport failures answer with code -1 and the full stack trace text
							// as msg.
							callback.apply(getJSONObject(-1, Log.getStackTraceString(throwable), ""));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		DataSystem.newNamedCodeBuilder("framework").log("clientAjaxGET() end. url:" + url);
	}

	public static void openUrl(WebView webView, JSONObject param, Callback callback, Object object) {
		if (param == null) {
			return;
		}

		// The key is the upper-case "URL". A link opens only when it decodes to something
		// non-empty and target is exactly "_blank". It then opens in a new BaseHtmlActivity, using
		// an Activity host directly or a Dialog host's context. Any other target or host type, a
		// PopupWindow for instance, does nothing.
		String URL = param.optString("URL");
		String target = param.optString("target");
		String decoredUrl = toURLDecoded(URL);

		if (!TextUtils.isEmpty(decoredUrl) && !TextUtils.isEmpty(target)) {
			if (target.equals("_blank")) {
				if (object instanceof Activity) {
					BaseHtmlActivity.startUrl((Activity) object, decoredUrl);

				} else if (object instanceof Dialog) {
					BaseHtmlActivity.startUrl(((Dialog) object).getContext(), decoredUrl);
				}
			}
		}
	}

	public static void login(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		// The account provider is looked up by its ARouter path; when none is found the success
		// notification is skipped, yet the activity still finishes and the page still gets code 0.
		IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance().build("/business/provider/AccountProvider").navigation();
		if (accountProvider != null) {
			accountProvider.onLoginSuccess(baseActivity);
		}

		baseActivity.finish();

		if (callback != null) {
			try {
				//0：成功；0以外：失败；
				JSONObject jsonObject = getJSONObject(0, "ok", new JSONObject());
				callback.apply(jsonObject);
			} catch (Exception e) {
				DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
			}
		}
	}

	public static void closeWebView(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		// Only finishes the host activity; param and callback are unused, and nothing is sent
		// back.
		if (baseActivity != null) {
			baseActivity.finish();
		}
	}

	/**
	 * 关闭以Dialog形式加载的webView
	 */
	public static void closeWebviewDialog(WebView webView, JSONObject param, Callback callback, Object object) {
		// param must be non-null even though it is not read; Dialog and PopupWindow hosts are
		// dismissed, and any other object is ignored.
		if (param == null || object == null) {
			return;
		}
		if (object instanceof Dialog) {
			((Dialog) object).dismiss();
		} else if (object instanceof PopupWindow) {
			((PopupWindow) object).dismiss();
		}
	}

	public static void setClipboard(WebView webView, JSONObject param, Callback callback, Object object) {
		if (webView == null || param == null) {
			return;
		}
		Context context = webView.getContext();
		String text = param.optString("text");
		// A missing context or empty text answers code -1 "text is empty" instead of touching the
		// clipboard.
		if (context == null || TextUtils.isEmpty(text)) {
			if (callback != null) {
				try {
					JSONObject jsonObject = getJSONObject(-1, "text is empty", new JSONObject());
					callback.apply(jsonObject);
				} catch (Exception e) {
					DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
				}
			}
			return;
		}
		ClipboardUtil.copyToClipboard(context, text);
		if (callback != null) {
			try {
				//	0：成功；0以外：失败；
				JSONObject jsonObject = getJSONObject(0, "ok", new JSONObject());
				callback.apply(jsonObject);
			} catch (Exception e) {
				DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
			}
		}
	}

	public static void setTitle(WebView webView, JSONObject param, Callback callback, BaseActivity baseActivity) {
		if (param == null) {
			return;
		}
		try {
			// visible defaults to 1, and only 1 shows the bar; title defaults to "", so omitting
			// it blanks the current title text.
			int visible = param.optInt("visible", 1);
			boolean showTitle = visible == 1;
			String title = param.optString("title", "");
			String bgColor = param.optString("bgColor", "");
			String textColor = param.optString("textColor", "");

			if (baseActivity instanceof BaseHtmlActivity) {
				BaseTitleBar baseTitleBar = ((BaseHtmlActivity) baseActivity).getBaseTitleBar();
				((BaseHtmlActivity) baseActivity).setTitleBarVisible(showTitle);
				baseTitleBar.setTitleText(title);
				// Color.parseColor accepts forms like "#RRGGBB". A bad value throws
				// IllegalArgumentException into the catch below, which also skips textColor when
				// bgColor fails. The visibility and title already applied stay in place.
				if (!TextUtils.isEmpty(bgColor)) {
					baseTitleBar.getTitleBar().setBackgroundColor(Color.parseColor(bgColor));
				}
				if (!TextUtils.isEmpty(textColor)) {
					baseTitleBar.getTitleTv().setTextColor(Color.parseColor(textColor));
				}
			}
		} catch (Exception e) {
			DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
		}
	}

	public static void saveImage(WebView webView, final JSONObject param, Callback callback, BaseActivity baseActivity) {
		if (param == null) {
			return;
		}
		// Without storage permission the save waits for the user's grant, and a denial drops the
		// request silently; no reply is sent on any path.
		if (!PermissionUtil.hasStoragePermission(baseActivity)) {
			PermissionUtil.requestSdCardPermission(baseActivity, "存储权限获取失败", "“靠近”需要获取设备的存储权限，用于存储文件。因未能获取相应权限，该功能无法正常使用，你可以在手机设置中再次开启。", new PermissionUtil.PermissionCallBack() {
				@Override
				public void onGranted() {
					dealSaveImage(param);
				}

				@Override
				public void onDenied() {

				}
			});
		} else {
			dealSaveImage(param);
		}
	}

	private static void dealSaveImage(JSONObject param) {
		String url = param.optString("url");
		// The file name is a millisecond timestamp fixed when the load starts, not when the bitmap
		// arrives.
		final String name = System.currentTimeMillis() + ".jpg";
		if (!TextUtils.isEmpty(url)) {
			ZAImageLoader.getLoader()
					.with(BaseApplication.getContext())
					.load(url)
					.intoSimple(new SimpleBitmapTarget() {
						@Override
						public void onResourceReady(Bitmap bitmap) {
							// A null bitmap or a failed write (null path) ends the save silently;
							// on success the DCIM file is announced with a media-scanner broadcast
							// so gallery apps can list it.
							if (bitmap == null) {
								return;
							}
							String filePath = BitmapUtils.saveBitmapAsJpeg(new File(FilePathUtils.getDcimDir(BaseApplication.getContext()), name), bitmap);
							if (filePath == null) {
								return;
							}
							Uri uri = Uri.fromFile(new File(filePath));
							Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
							BaseApplication.getContext().sendBroadcast(intent);
						}
					});
		}
	}

	public static String toURLDecoded(String str) {
		// null and "" both return "" without decoding.
		if (str == null || str.equals("")) {
			return "";
		}
		try {
			// The string is turned into bytes with the platform charset and read back as UTF-8.
			// URLDecoder then turns %xx escapes into characters and '+' into a space, so "a%20b+c"
			// becomes "a b c".
			byte[] bytes = str.getBytes();
			String charset = "UTF-8";
			str = new String(bytes, charset);
			str = URLDecoder.decode(str, charset);
		} catch (Exception exception) {
			DataSystem.log(ZAQMSFormat.throwableLogWithMessage(exception, "JSBridge异常"));
			// Any failure, such as a malformed escape like "%zz", is logged and yields "", which
			// callers treat as missing input.
			str = "";
		}
		return str;
	}

	/**
	 * javascript 回调
	 */
	public static JSONObject getJSONObject(int code, String msg, JSONObject data) {
		// Builds {"code":..,"msg":..,"data":..}, and putOpt leaves data out when it is null. On
		// JSONException the error is logged and null is returned instead of a partial object.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", code);
			jsonObject.put("msg", msg);
			jsonObject.putOpt("data", data);
		} catch (JSONException e) {
			DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
			return null;
		}
		return jsonObject;
	}

	/**
	 * javascript 回调
	 */
	public static JSONObject getJSONObject(int code, String msg, String data) {
		// Same shape with text data: an empty string is kept, so getData and clientAjaxGET always
		// send a data key.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", code);
			jsonObject.put("msg", msg);
			jsonObject.putOpt("data", data);
		} catch (JSONException e) {
			DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
			return null;
		}
		return jsonObject;
	}

	/**
	 * javascript 回调
	 */
	public static JSONObject getJSONObject(String code, String msg, String data) {
		// Same shape with a String code, so code is written as a JSON string, e.g. "1001" rather
		// than 1001.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", code);
			jsonObject.put("msg", msg);
			jsonObject.putOpt("data", data);
		} catch (JSONException e) {
			DataSystem.log(ZAQMSFormat.throwableLogWithMessage(e, "JSBridge异常"));
			return null;
		}
		return jsonObject;
	}
}
