/*
 * Loads, caches and refreshes a JSON data dictionary and turns its arrays into DictionaryBean
 * lists. getDictionaryJson serves from a soft-referenced cache, then from the saved file, then
 * from the bundled asset. downLoadDicWithVersion sends the stored version to the server, and
 * saveDic2File writes the response to that file and stores the version found in it for the next
 * request. parseDictionaryBeans adds, renames or removes a placeholder first entry according to
 * firstItemType.
 */
package com.talreren.common.widget.picker_view;

import android.text.TextUtils;

import com.talreren.base.frame.view.BaseView;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.StreamUtils;
import com.talreren.base.util.StringUtils;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.network.Callback;
import com.talreren.network.ZANetwork;
import com.talreren.network.fileLoad.service.FileLoadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataDictionaryHelper {
    /**
     * The saved dictionary lives at filesDir + "/dic/temp_dictionary.json". getDictionaryJson
     * reads that path and saveDic2File writes it.
     */
    private static final String FILE_DIR_NAME = "/dic";
    private static final String FILE_DATA = "temp_dictionary.json";
    /**
     * Version sent when the "dic_data_version" preference has not been stored yet.
     */
    private static final String VERSION = "8";
    /**
     * Soft reference, so the parsed dictionary can be reclaimed under memory pressure; the next
     * getDictionaryJson call then reads it again from file or asset. Setting it to null has the
     * same effect.
     */
    public static SoftReference<JSONObject> cachedDictionary;


    /**
     * 获取到字典数据后 另起线程 存到本地
     */
    public static void downLoadDic(ResponseBody dic_data) {
        saveDic2File(dic_data);
    }

    /**
     * 请求服务器获取字典数据
     */
    public static void downLoadDic(final String curVersion, WeakReference<BaseView> mWeakReference) {
        DataSystem.newNamedCodeBuilder("framework").record("DataDictionaryHelper downLoadDic curVersion:" + curVersion);
        // With version "8" this gives the base URL + "system/getDictionary.do?version=8".
        String url = buildUrlWithParam(ZANetwork.buildBaseUrl() + "system/getDictionary.do", "version", curVersion);
        // The request is bound to the view's lifecycle provider, so the view must still be
        // reachable here. The body from onNext goes to the ResponseBody overload and then to
        // saveDic2File.
        ZANetwork.createLifecycleRequestManager(mWeakReference.get().getLifecycleProvider())
                .api(ZANetwork.createServiceForHost(FileLoadService.class, url).download(url))
                .callback(new Callback<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        downLoadDic(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the Callback's default handling runs; the saved file and
                        // stored version stay as they were.
                        super.onError(e);
                    }
                });

    }

    public static String buildUrlWithParam(String pathPrefix, String paramKey, String paramValue) {
        return pathPrefix + "?" + paramKey + "=" + paramValue;
    }

    public static void downLoadDicWithVersion(BaseView view) {
        // Uses the version saveDic2File stored after the last save, or VERSION when none has been
        // stored.
        String version = PreferenceUtil.getString(BaseApplication.getContext(), "dic_data_version", VERSION);
        downLoadDic(version, new WeakReference<>(view));
    }

    /**
     * 获取字典数据中制定key的部分数据
     *
     * @param key 字典key值
     */
    public static JSONArray getDictionaryArray(String key) {
        JSONObject object = getDictionaryJson();
        if (object != null) {
            try {
                // Expects a "dictionary" object holding an array under key. A missing key or a
                // wrong type throws JSONException, which is logged and becomes null.
                return object.getJSONObject("dictionary").getJSONArray(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取字典数据
     */
    public static JSONObject getDictionaryJson() {
        JSONObject jsonObject = null;
        if (cachedDictionary != null && cachedDictionary.get() != null) {
            return cachedDictionary.get();
        }
        // 1.尝试读取文件
        InputStream fileStream = null;
        try {
            File file = new File(BaseApplication.getContext().getFilesDir() + FILE_DIR_NAME, FILE_DATA);
            fileStream = new FileInputStream(file);
            // The downloaded file keeps the dictionary under "data", while the asset below is used
            // whole. A missing file, blank text or invalid JSON (parseJsonStream returns null, so
            // getJSONObject fails) is swallowed and the asset is tried.
            jsonObject = (JSONObject) parseJsonStream(fileStream).getJSONObject("data");
            // Cached before the version is read, so a dictionary without a version is still
            // reused.
            cachedDictionary = new SoftReference<>(jsonObject);
            String version = cachedDictionary.get().optString("version");
            if (!TextUtils.isEmpty(version)) {
                DataSystem.newNamedCodeBuilder("framework").record("DataDictionaryHelper getDataDicJson from download file success, version:" + version);
            }
            return jsonObject;
        } catch (Exception ignore) {
            // 2. 读取文件失败了　　读assets文件
        } finally {
            StreamUtils.closeInputStream(fileStream);
        }

        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getContext().getAssets().open("data_dictionary.json");//文件名
            // If the asset parses to null, the optString call below throws and is logged, null is
            // returned, and the next call retries because the cache check needs a non-null
            // referent.
            jsonObject = parseJsonStream(inputStream);
            cachedDictionary = new SoftReference<>(jsonObject);
            String version = cachedDictionary.get().optString("version");
            if (!TextUtils.isEmpty(version)) {
                DataSystem.newNamedCodeBuilder("framework").record("DataDictionaryHelper getDataDicJson from assets file success, version:" + version);
            }
        } catch (Exception e) {
            LogUtils.debug(e.getMessage(), e);
        } finally {
            StreamUtils.closeInputStream(inputStream);
        }
        return jsonObject;
    }

    /**
     * json片段解析成列表
     *
     * @param firstItemType 2 首项为保密/不限，没有则补上；3 首项为不限/保密，没有则补上；
     *                      其他值 首项为保密/不限或不限/保密时删除
     */
    public static ArrayList<DictionaryBean> parseDictionaryBeans(JSONArray data, @FIRST_ITEM_TYPE int firstItemType)
            throws JSONException {
        ArrayList<DictionaryBean> dictionaryBeans = new ArrayList<>();
        JSONObject jsonObject;
        DictionaryBean dictionaryBean;
        for (int i = 0; i < data.length(); i++) {
            jsonObject = data.getJSONObject(i);
            // Each element needs a string "value" and an int "key"; otherwise JSONException
            // reaches the caller and the whole list is lost.
            dictionaryBean = new DictionaryBean(jsonObject.getString("value"), jsonObject.getInt("key"));
            dictionaryBeans.add(dictionaryBean);
        }
        // 保密/不限
        String mSecrecyValue = BaseApplication.getInstance().getResources().getString(R.string.m);
        // 不限/保密
        String mNotLimitValue = BaseApplication.getInstance().getResources().getString(R.string.t);
        // Type 2 renames an mNotLimitValue head to mSecrecyValue and keeps its key; a head that is
        // neither gets a new mSecrecyValue bean with key -1 in front. Example: [A(1), B(2)]
        // becomes [mSecrecyValue(-1), A(1), B(2)]. An empty list stays empty.
        if (firstItemType == 2 && dictionaryBeans.size() > 0) {
            if (dictionaryBeans.get(0).value.equals(mNotLimitValue)) {
                dictionaryBeans.get(0).value = mSecrecyValue;
            } else if (!dictionaryBeans.get(0).value.equals(mSecrecyValue)) {
                dictionaryBeans.add(0, new DictionaryBean(mSecrecyValue, -1));
            }
        } else if (firstItemType == 3 && dictionaryBeans.size() > 0) {
            if (dictionaryBeans.get(0).value.equals(mSecrecyValue)) {
                dictionaryBeans.get(0).value = mNotLimitValue;
            } else if (!dictionaryBeans.get(0).value.equals(mNotLimitValue)) {
                dictionaryBeans.add(0, new DictionaryBean(mNotLimitValue, -1));
            }
        } else {
            // Any other type drops one leading placeholder of either kind, so [mSecrecyValue,
            // A(1)] becomes [A(1)]. Only index 0 is checked.
            if (dictionaryBeans.size() > 0 && (dictionaryBeans.get(0).value.equals(mSecrecyValue) || dictionaryBeans.get(0).value.equals(mNotLimitValue))) {
                dictionaryBeans.remove(0);
            }
        }
        return dictionaryBeans;
    }

    /**
     * Reads the whole stream as text. Blank text, or text that is not a JSON object, gives null,
     * so callers must handle null as well as thrown I/O errors.
     */
    public static JSONObject parseJsonStream(InputStream inputStream) throws Exception {
        String jsonStr = StreamUtils.streamToString(inputStream);
        if (!StringUtils.isBlank(jsonStr)) {
            try {
                return new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 保存字典数据到本地文件
     *
     * @param responseBody 字典数据
     */
    public static void saveDic2File(final ResponseBody responseBody) {
        if (responseBody == null) {
            return;
        }
        DataSystem.newNamedCodeBuilder("framework").record("DataDictionaryHelper saveDic2File");
        UseCaseUtil.createManager().useCase(new UseCase<Object>() {
            @Override
            public Object exe() {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                ByteArrayOutputStream outputStream = null;
                try {
                    // 只保存大于500字节的响应
                    if (responseBody.contentLength() > 500) {
                        inputStream = responseBody.byteStream();
                        File file = new File(BaseApplication.getContext().getFilesDir() + FILE_DIR_NAME);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        file = new File(file, FILE_DATA);
                        fos = new FileOutputStream(file.getAbsolutePath());
                        outputStream = new ByteArrayOutputStream();
                        byte[] arr = new byte[1024];
                        int size;
                        // Each chunk goes both to disk and to a memory buffer, so the version can
                        // be read afterwards without reopening the file.
                        while ((size = inputStream.read(arr)) != -1) {
                            fos.write(arr, 0, size);
                            fos.flush();
                            outputStream.write(arr, 0, size);
                        }
                        byte[] bytes = outputStream.toByteArray();
                        if (bytes.length > 0) {
                            String jsonStr = new String(bytes, StandardCharsets.UTF_8);
                            if (!StringUtils.isBlank(jsonStr)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr).getJSONObject("data");
                                    String version = jsonObject.optString("version");
                                    if (!TextUtils.isEmpty(version)) {
                                        DataSystem.newNamedCodeBuilder("framework").record("DataDictionaryHelper saveDic2File success, version:" + version);
                                        // Stored only when non-empty, for downLoadDicWithVersion
                                        // to send. cachedDictionary is not reset here, so a
                                        // dictionary already in memory stays in use until it is
                                        // collected or cleared.
                                        PreferenceUtil.putValue(BaseApplication.getContext(), "dic_data_version", version);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debug(BaseApplication.getContext().getResources().getString(R.string.c), e);
                } finally {
                    StreamUtils.closeInputStream(inputStream);
                    StreamUtils.closeOutputStream(fos);
                    StreamUtils.closeOutputStream(outputStream);
                }
                return null;
            }
        }).execute();
    }

    /**
     * Source-only marker for firstItemType parameters. It lists no allowed values, so any int
     * compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FIRST_ITEM_TYPE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DATA_TYPE {
    }
}
