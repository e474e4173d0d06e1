/*
 * Routes JavaScript requests to static Java handlers by reflection. register scans a handler class
 * once and files its bridge-shaped methods under a file name, in two static maps shared by every
 * WebView. callJava must run after registration: it splits the request URL's path into file and
 * method and parses the "p" query parameter as JSON. It then invokes the matching method with a
 * Callback named by that JSON's __callbackName. Unknown names, bad JSON or a failed invocation all
 * return null.
 */
package com.talreren.common.web.h5.js_bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZAJsBridge {

	/**
	 * bridge类的方法缓存
	 */
	private static Map<Class<? extends IBridge>, HashMap<String, Method>> classMethodCache
			= new HashMap<Class<? extends IBridge>, HashMap<String, Method>>();

	/**
	 * 暴露接口的缓存
	 * <p>
	 * key： file 字段。
	 * <p>
	 * value： 这个 file 对应的 method 的缓存。key为 method 名字。 value 为 method
	 */
	private static Map<String, HashMap<String, Method>> exposedMethods = new HashMap<>();

	/**
	 * 获取类中符合bridge签名的public static方法
	 */
	private static HashMap<String, Method> getAllMethod(Class cls) throws Exception {
		// Only methods declared on the class itself are scanned, and the fourth parameter's type
		// is not checked, so it may be BaseActivity, Object or any host type. When two qualifying
		// overloads share a name, only one is kept.
		HashMap<String, Method> methodMap = new HashMap<>();
		Method[] methods;
		methods = cls.getDeclaredMethods();
		for (Method method : methods) {
			int modifiers = method.getModifiers();
			if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
				String name = method.getName();
				if(name != null){
					Class<?>[] parameterTypes = method.getParameterTypes();
					if(parameterTypes != null && parameterTypes.length == 4
							&& parameterTypes[0] == WebView.class
							&& parameterTypes[1] == JSONObject.class
							&& parameterTypes[2] == Callback.class){
						// 方法参数个数和种类都满足才放入
						methodMap.put(name, method);
					}
				}
			}
		}

		return methodMap;
	}

	/**
	 * 处理所有注册到bridge的类
	 */
	public static void register(String file, Class<? extends IBridge> cls) {
		try {
			// 当class已经加载过则跳过
			if (!classMethodCache.containsKey(cls)) {
				HashMap<String, Method> methods = getAllMethod(cls);
				classMethodCache.put(cls, methods);
				HashMap<String, Method> fileCache = exposedMethods.get(file);
				if (fileCache != null && !fileCache.isEmpty()) {
					fileCache.putAll(methods);
					exposedMethods.put(file, fileCache);
				}else {
					exposedMethods.put(file, methods);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 反射调用接口方法
	 */
	public static Object callJava(WebView webView, String url, Object object) {
		String fileName = "";
		String methodName = "";
		String params = "{}";
		// An empty url leaves fileName as "", and the lookup below fails unless something was
		// registered under "".
		if (!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			// A missing p gives null params, which is later treated as an empty object.
			params = uri.getQueryParameter("p");
			// js 文件签名：file/method
			String path = uri.getPath();
			if (!TextUtils.isEmpty(path) && path.contains("/")) {
				String[] arr = path.split("/");
				if (arr.length > 2) {
					fileName = arr[1];
					methodName = arr[2];
				}
			}
		}

		if (exposedMethods.containsKey(fileName)) {
			HashMap<String, Method> fileCache = exposedMethods.get(fileName);
			if (fileCache != null && fileCache.size() != 0) {
				if (fileCache.containsKey(methodName)) {
					Method method = fileCache.get(methodName);
					try {
						if (method != null) {
							JSONObject paramData;
							if (TextUtils.isEmpty(params)) {
								paramData = new JSONObject();
							} else {
								paramData = new JSONObject(params);
							}
							// __callbackName travels inside the params JSON and is "" when absent.
							String callbackName = paramData.optString("__callbackName");
							// The null receiver works because only static methods are registered.
							// If object does not fit the handler's fourth parameter type, invoke
							// throws and the call ends with null. Void handlers return null too.
							return method.invoke(null, webView, paramData, new Callback(webView, callbackName), object);
						}
						return null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

}
