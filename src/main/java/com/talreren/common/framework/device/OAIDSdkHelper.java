/*
 * Obtains the device's OAID through the MSA SDK and hands either the real id or a fixed
 * sixteen-digit code to the AppIdsUpdater. init loads a PEM certificate, preferring a downloaded
 * copy under the app's files dir over the bundled asset. It passes the PEM text to
 * MdidSdkHelper.InitCert once, then calls initSdk and maps the SDK's return code to a code string.
 * When the certificate is expired or not yet valid, fetchCertificate asks the server for a newer
 * one, saves it to the same path and, if asked, runs init again. callCount limits that loop, and
 * onSupport delivers the id once the SDK answers.
 */
package com.talreren.common.framework.device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.StreamUtils;
import com.talreren.base.util.StringUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.framework.use_case.Callback;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;
import com.talreren.network.entity.BaseEntity;
import com.talreren.network.fileLoad.service.FileLoadService;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OAIDSdkHelper implements IIdentifierListener {
    /**
     * Receives either a real OAID or one of the fixed sixteen-digit code strings set in init and
     * onSupport; it may be null, and both places check for that.
     */
    public final AppIdsUpdater updater;
    /**
     * Set by initSdk just before the SDK starts, so onSupport can log how long the id took.
     */
    public long startTime;
    public boolean certInitialized = false; // 证书仅初始化一次
    /**
     * Counts re-inits triggered by a downloaded certificate; init returns at once when this is
     * above 1.
     */
    public int callCount = 0;

    public interface AppIdsUpdater {
        void update(@NonNull String id);
    }

    /**
     * Server reply for the certificate query: certificateLink is used as both the download host
     * and the download path, and version is stored in preferences as "oaid_data_version".
     */
    public class OaidEntity extends BaseEntity {
        public String certificateLink;
        public int version;

        @Override
        public String[] uniqueKey() {
            return new String[0];
        }
    }

    public interface OaidService {
        @FormUrlEncoded
        @POST("/systemConfig/getAndroidOaidCertificate")
        Observable<ZAResponse<OaidEntity>> getAndroidOaidCertificate(@Field("version") int version);
    }

    public OAIDSdkHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    /**
     * Returns the SDK's int status code, which init maps to a code string; the SDK also receives
     * the app's debug flag and this object as the listener for onSupport.
     */
    public final int initSdk(Context context) {
        startTime = System.currentTimeMillis();
        return MdidSdkHelper.InitSdk(context, BaseApplication.getInstance().isDebug(), true, false, false, this);
    }

    static {
        // Hosts without the SDK's native library still build the helper; init() then ends in its
        // own error paths.
        try {
            System.loadLibrary("msaoaidsec");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the server for the current certificate, then downloads the file it links to. Every
     * failure path (business error, network error, blank link, short body, write error) records an
     * "oaid" log and calls reportError with the same code. isReInitFlag decides whether a
     * successful save also re-runs init.
     */
    public final void fetchCertificate(Context context, int version, boolean isReInitFlag) {
        ZANetwork.createLifecycleRequestManager(null)
                .request(ZANetwork.createApi(OaidService.class).getAndroidOaidCertificate(version))
                .callback(new ZANetworkCallback<ZAResponse<OaidEntity>>() {
                    @Override
                    public void onBusinessError(String code, String msg) {
                        DataSystem.newNamedCodeBuilder("oaid").level(4)
                                .record("获取最新证书出错：code=" + code + "msg=" + msg);
                        reportError("0000000000000007");
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<OaidEntity> response) {
                        // A blank link means there is nothing to download, so only the error code
                        // is reported.
                        if (!StringUtils.isBlank(response.data.certificateLink)) {
                            ZANetwork.createRequestManager()
                                    .request(ZANetwork.createServiceForHost(FileLoadService.class, response.data.certificateLink).download(response.data.certificateLink))
                                    .callback(new com.talreren.network.Callback<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody body) {
                                            UseCaseUtil.createManager().useCase(new UseCase<Void>() {
                                                @Override
                                                public Void exe() {
                                                    // OkHttp reports -1 for an unknown length, so only
                                                    // bodies known to be longer than 500 bytes are
                                                    // written; others are closed unread.
                                                    if (body.contentLength() > 500) {
                                                        InputStream inputStream = body.byteStream();
                                                        FileOutputStream out = null;
                                                        try {
                                                            File oaidPathFile = new File(BaseApplication.getContext().getFilesDir() + "/oaid");
                                                            if (!oaidPathFile.exists()) {
                                                                oaidPathFile.mkdirs();
                                                            } else {
                                                                oaidPathFile.delete();
                                                                oaidPathFile.mkdirs();
                                                            }
                                                            // Must match the path and name that loadCertificate
                                                            // reads back.
                                                            File targetFile = new File(oaidPathFile, "com.talreren.near.cert.pem");
                                                            out = new FileOutputStream(targetFile.getAbsolutePath());
                                                            int read;
                                                            byte[] bytes = new byte[1024];
                                                            while ((read = inputStream.read(bytes)) != -1) {
                                                                out.write(bytes, 0, read);
                                                                out.flush();
                                                            }

                                                            // Stores the saved certificate's version;
                                                            // loadCertificate sends it with the next query,
                                                            // defaulting to 0 when none has been saved.
                                                            PreferenceUtil.putValue(BaseApplication.getContext(), "oaid_data_version", response.data.version);
                                                            // The increment comes before init. For example, the
                                                            // first re-init runs with callCount 1, and a second
                                                            // one reaches init with callCount 2 and returns at
                                                            // once, which stops an endless download loop.
                                                            if (isReInitFlag) {
                                                                callCount++;
                                                                init(context);
                                                            }
                                                        } catch (Exception e) {
                                                            DataSystem.newNamedCodeBuilder("oaid").level(4).record("下载证书出错");
                                                            LogUtils.error("oaid证书下载失败", e);
                                                            reportError("0000000000000007");
                                                        } finally {
                                                            StreamUtils.closeInputStream(inputStream);
                                                            StreamUtils.closeOutputStream(out);
                                                        }
                                                    } else {
                                                        body.close();
                                                        reportError("0000000000000007");
                                                    }

                                                    return null;
                                                }
                                            }).execute(null);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            DataSystem.newNamedCodeBuilder("oaid").level(4)
                                                    .record("下载证书出错：" + (e != null ? e.toString() : ""));
                                            reportError("0000000000000007");
                                        }
                                    });
                        } else {
                            reportError("0000000000000007");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DataSystem.newNamedCodeBuilder("oaid").level(4)
                                .record("获取最新证书出错：" + (e != null ? e.toString() : ""));
                        reportError("0000000000000007");
                    }
                });
    }

    /**
     * Returns the PEM text when the certificate is valid right now, or "" when it is expired, not
     * yet valid or fails to parse; init treats "" as nothing to initialise with. The stream is
     * parsed as X.509 only to read the validity dates and is closed afterwards, so a second stream
     * is opened to read the text.
     */
    public String loadCertificate(Context context) {
        InputStream is = null;
        String result;
        try {
            // 证书存放的内部路径
            File oaidCertFile = new File(BaseApplication.getContext().getFilesDir() + "/oaid", "com.talreren.near.cert.pem");
            if (!oaidCertFile.exists()) {
                DataSystem.newNamedCodeBuilder("oaid").level(4).record("本地下载的证书目录不存在");
                is = context.getAssets().open("com.talreren.near.cert.pem");
            } else {
                DataSystem.newNamedCodeBuilder("oaid").level(4).record("本地下载的证书目录存在,版本为：" +
                        PreferenceUtil.getInt(BaseApplication.getContext(), "oaid_data_version", 0));
                is = new FileInputStream(oaidCertFile);
            }
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(is);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            LogUtils.info("证书版本:" + certificate.getVersion());
            LogUtils.info("证书序列号:" + certificate.getSerialNumber().toString(16));

            Date notBefore = certificate.getNotBefore();
            String notBeforeValue = sdf.format(notBefore);
            LogUtils.info("证书⽣效⽇期:" + notBeforeValue);
            DataSystem.newNamedCodeBuilder("oaid").level(4).record("证书⽣效⽇期:" + notBeforeValue);

            Date notAfter = certificate.getNotAfter();
            String notAfterValue = sdf.format(notAfter);
            LogUtils.info("证书失效⽇期:" + notAfterValue);
            DataSystem.newNamedCodeBuilder("oaid").level(4).record("证书失效⽇期:" + notAfterValue);

            Date currentDate = new Date(System.currentTimeMillis());
            if (is != null) {
                is.close();
            }
            // Both bounds are strict, so a time exactly at notBefore or notAfter counts as invalid
            // and goes to the expired branch.
            if (currentDate.after(notBefore) && currentDate.before(notAfter)) {
                // 7*24*60*60*1000 = 604,800,000 ms and fits in an int. A certificate ending in 3
                // days (259,200,000 ms) starts a background download without re-init, so the
                // current certificate is still used now and the new one is picked up on a later
                // load.
                if (notAfter.getTime() - currentDate.getTime() > 0 &&
                        notAfter.getTime() - currentDate.getTime() < 7 * 24 * 60 * 60 * 1000) {
                    DataSystem.newNamedCodeBuilder("oaid").level(4).record("证书7天内过期");
                    final int localVersion = PreferenceUtil.getInt(BaseApplication.getContext(), "oaid_data_version", 0);
                    fetchCertificate(context, localVersion, false);
                }
                if (!oaidCertFile.exists()) {
                    is = context.getAssets().open("com.talreren.near.cert.pem");
                } else {
                    is = new FileInputStream(oaidCertFile);
                }
                result = readText(is);
                StreamUtils.closeInputStream(is);

            } else {
                DataSystem.newNamedCodeBuilder("oaid").level(4).record("证书过期");
                final int localVersion = PreferenceUtil.getInt(BaseApplication.getContext(), "oaid_data_version", 0);
                // Passes true so the downloaded certificate immediately triggers init again; this
                // call itself returns "".
                fetchCertificate(context, localVersion, true);
                result = "";
            }
        } catch (Exception e) {
            DataSystem.newNamedCodeBuilder("oaid").level(4).record("解析证书出错！");
            StreamUtils.closeInputStream(is);
            result = "";
        }
        return result;
    }

    /**
     * Loads the certificate through a UseCase and finishes setup in onNext. The callCount guard
     * only stops re-entry from fetchCertificate, because a plain first call sees 0.
     */
    public void init(final Context context) {
        if (callCount > 1) {
            return;
        }
        UseCaseUtil.createManager().useCase(new UseCase<String>() {
            @Override
            public String exe() {
                return loadCertificate(context);
            }
        }).execute(new Callback<String>() {
            @Override
            public void onNext(String s) {
                int nres;
                try {
                    // InitCert is attempted until it first succeeds; after that, later init calls
                    // go straight to initSdk.
                    if (!certInitialized) {
                        LogUtils.info("PEM文件中的所有文本内容:" + s);
                        DataSystem.newNamedCodeBuilder("oaid").log("PEM文件中的所有文本内容:" + s);
                        // A blank text returns before initSdk, so the updater is not called on
                        // this path.
                        if (StringUtils.isBlank(s)) {
                            DataSystem.newNamedCodeBuilder("oaid").log("PEM文件中的所有文本内容为空");
                            return;
                        }
                        certInitialized = MdidSdkHelper.InitCert(context, s);
                        if (!certInitialized) {
                            LogUtils.warn("OAIDSdkHelper", "getDeviceIds: cert init failed");
                        }
                    }

                    nres = initSdk(context);
                    DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:" + nres);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 0 matches no branch below, so the updater gets nothing after an exception.
                    nres = 0;
                    DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() exception:" + e.getMessage());
                }

                // 初始化失败时以错误码代替 OAID 回传
                if (updater != null) {
                    // Each failure status becomes a distinct fixed code for the updater, and the
                    // log line beside it carries the SDK's description. The two statuses that only
                    // log (1008614, 1008610) leave the id to onSupport.
                    if (nres == 1008616) {
                        updater.update("0000000000000001");
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:初始化错误，证书未初始化或证书无效");
                    } else if (nres == 1008612) {
                        updater.update("0000000000000003");
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:不支持的设备");
                    } else if (nres == 1008613) {
                        updater.update("0000000000000004");
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:加载配置文件出错");
                    } else if (nres == 1008611) {
                        updater.update("0000000000000002");
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:不支持的设备厂商");
                    } else if (nres == 1008615) {
                        updater.update("0000000000000005");
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:反射调用出错");
                    } else if (nres == 1008614) {
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                    } else if (nres == 1008610) {
                        DataSystem.newNamedCodeBuilder("oaid").log("callFromReflect() nres:调用成功，获取接口是同步的");
                    }
                }
            }
        });
    }

    /**
     * Joins the lines with '\n', adding one after the last line too, and returns "" if reading
     * fails. It does not close the stream; callers do that.
     */
    public final String readText(InputStream is) {
        String text = "";
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append('\n');
            }
            text = stringBuilder.toString();
        } catch (Exception ex) {
            DataSystem.newNamedCodeBuilder("oaid").level(4).record("读取证书出错！");
        }
        return text;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        String logMsg = "OnSupport()" + " _supplier:"
                + (null == idSupplier
                ? "null"
                : ("isSupported:" + idSupplier.isSupported() + ", oaid:" + idSupplier.getOAID()));
        logMsg += ", getOAIDDuration:" + (System.currentTimeMillis() - startTime) + "ms";
        DataSystem.newNamedCodeBuilder("oaid").log(logMsg);

        String id;
        if (null == idSupplier || !idSupplier.isSupported()) {
            id = "0000000000000006";
        } else {
            if (idSupplier.isLimited()) {
                id = "0000000000000008";
            } else {
                id = idSupplier.getOAID();
            }
        }
        if (updater != null) {
            updater.update(id);
        }
    }

    @Deprecated
    public void reportError(String errorCode) {
    }
}
