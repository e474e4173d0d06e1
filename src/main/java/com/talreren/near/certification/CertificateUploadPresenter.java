/*
 * Submits certification material and reports the outcome to a CertificationUploadView. upload()
 * first renames local photos to timestamped jpg names, then uploads them through the media upload
 * library. It then posts the uploaded names, together with a liveness file and an optional
 * signature, to the notify endpoint. uploadPhotos and notifyCertificate are chained with RxJava:
 * network work runs on io threads and results arrive on the main thread. The uploading flag is
 * shared between upload(), which clears it, and notifyCertificate, which sets it.
 * reportErrorWithPhotos reuses the rename and upload steps and only logs the resulting photo URLs.
 */
package com.talreren.near.certification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.util.LoadingManager;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.account.AccountManager;
import com.talreren.business.utils.PhotoUtil;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.framework.network.ZAUploadCallback;
import com.talreren.common.media_upload.UploadCaller;
import com.talreren.common.media_upload.entity.UploadTask;
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl;
import com.talreren.common.media_upload.util.UploadUtil;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.near.certification.iview.CertificateView;
import com.talreren.network.ZANetwork;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CertificateUploadPresenter {

  /**
   * Receives the success and failure callbacks and supplies the context and lifecycle provider
   * used for requests, toasts and the loading indicator.
   */
  public CertificateView.CertificationUploadView view;
  /**
   * Cleared at the start of upload() and set by the first notifyCertificate subscription. While it
   * is true, later notify subscriptions emit nothing.
   */
  public boolean uploading = false;
  public CertificateService certificateService;

  public CertificateUploadPresenter(CertificateView.CertificationUploadView view) {
    this.view = view;
    this.certificateService = ZANetwork.createApi(CertificateService.class);
  }

  /**
   * Sends the message to LogUtils under a fixed tag and also records it, with a fixed prefix,
   * under the data-system code "verify". Concatenating an empty string turns a null message into
   * "null".
   */
  public static void log(String msg) {
    String tag = "alex--";
    LogUtils.info(tag, msg + "");
    DataSystem.newNamedCodeBuilder("verify").record("人脸开关switch = " + msg);
  }

  /**
   * Appends a comma after every entry, so the result keeps a trailing comma: ["a","b"] gives
   * "a,b,". A null list gives an empty string.
   */
  public static String joinWithComma(List<String> strList) {
    if (strList != null) {
      StringBuilder sb = new StringBuilder();
      for (String photoName : strList) {
        sb.append(photoName + ",");
      }
      return sb.toString();
    }
    return "";
  }

  /**
   * Returns the new path of each existing file, or its old path when the rename fails. Paths to
   * files that do not exist are dropped, and a null list gives an empty list.
   */
  public final List<String> renameImageFiles(List<String> fileNames) {
    List<String> renameFileList = new ArrayList<>();
    if (fileNames == null) {
      return renameFileList;
    }
    for (int i = 0; i < fileNames.size(); i++) {
      String fileName = fileNames.get(i);
      File file = new File(fileName);
      if (file.exists()) {
        // Adding the index keeps names distinct within one call even when the clock does not move.
        // At 1000 ms, three files become 1000.jpg, 1001.jpg and 1002.jpg in their own folders.
        long suffix = System.currentTimeMillis() + i;
        String parentPath = file.getParent();
        String replaceName = parentPath + File.separator + suffix + ".jpg";
        boolean isRename = file.renameTo(new File(replaceName));
        if (isRename) {
          renameFileList.add(replaceName);
        } else {
          renameFileList.add(fileName);
        }
      }
    }
    return renameFileList;
  }

  /**
   * Runs the whole submission. Renamed photos are uploaded first, their returned paths are joined
   * and sent with the liveness file to the notify endpoint, and the result goes to the view on the
   * main thread.
   */
  @SuppressLint("CheckResult")
  public void upload(final int source, final long id, List<String> photoNames, String fileName,
      String facialKey) {

    // Clearing the flag here lets each call to upload() send a notify request again, even after an
    // earlier call set it.
    uploading = false;

    List<String> renameFileList = renameImageFiles(photoNames);

    log(",photoPath:" + joinWithComma(photoNames) + ",renameFileList:" + joinWithComma(
        renameFileList));

    // The photo upload and the notify request both run on io threads; only the final consumers
    // switch to the main thread.
    uploadPhotos(renameFileList).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .flatMap(new Function<List<String>, ObservableSource<ZAResponse.Data>>() {
          @Override public ObservableSource<ZAResponse.Data> apply(List<String> strings)
              throws Exception {
            StringBuilder sb = new StringBuilder();
            for (String photoName : strings) {
              sb.append(photoName + ",");
            }
            // Drops the trailing comma: ["a","b"] becomes "a,b", and an empty list stays an empty
            // string.
            String finalStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();

            log("[uploadAction] final photoListStr:" + finalStr);

            return notifyCertificate(source, id, finalStr, fileName, facialKey);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ZAResponse.Data>() {
          @Override public void accept(ZAResponse.Data data) throws Exception {
            log("upload success");
            view.onUploadSucceeded();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {

            // Business and network failures of the notify call carry a code and a message. Any
            // other error, such as a failed photo upload or a missing liveness file, reaches the
            // view with an empty code.
            if (throwable instanceof CertificationNotifyException) {
              CertificationNotifyException notifyException =
                  (CertificationNotifyException) throwable;
              view.onUploadFailed(notifyException.errorCode, notifyException.errorMessage);
            } else {
              view.onUploadFailed("", throwable.getMessage());
            }

            log("[uploadAction] onUploadFail:" + throwable.getMessage());

            LoadingManager.dismissLoading(view.getContext());
          }
        }, new Action() {
          @Override public void run() throws Exception {
            view.onUploadFailed("", "上传失败");

            log("[uploadAction] onUploadFail:upload exception");

            LoadingManager.dismissLoading(view.getContext());
          }
        });
  }

  /**
   * Wraps the callback-based upload library in an Observable that signals either one list of
   * uploaded paths or an error.
   */
  public final Observable<List<String>> uploadPhotos(List<String> filePaths) {
    return Observable.create(new ObservableOnSubscribe<List<String>>() {
      @Override public void subscribe(final ObservableEmitter<List<String>> emitter)
          throws Exception {
        UploadCaller.create().uploadFileListWithFlag(filePaths, new UploadListenerImpl() {
          @Override public void onComplete(@NonNull List<? extends UploadTask> successList,
              @NonNull List<? extends UploadTask> failList) {
            List<String> uploadPaths = new ArrayList<>();
            // Walking the input paths keeps the emitted list in input order. failList is not read,
            // so a partial success emits only the paths that have a successful task.
            for (String filePath : filePaths) {
              UploadTask task = UploadUtil.findTaskByPath(successList, filePath);
              if (task != null && !TextUtils.isEmpty(task.getFilePath())) {
                uploadPaths.add(task.getFilePath());
                log("[onSuccess] path:" + task.getFilePath());
              }
            }
            // When no input path has a successful task, the stream ends with an error instead of
            // emitting an empty list.
            if (uploadPaths.size() > 0) {
              log("[onSuccess] upload image success");
              emitter.onNext(uploadPaths);
            } else {
              log("[onSuccess] upload image failed");
              emitter.onError(new Exception("no file found"));
            }
          }

          @Override public void onError(int errorCode, @Nullable String message) {
            emitter.onError(new Exception(message));
          }
        });
      }
    });
  }

  /**
   * Uploads the given photos after a certification error and logs the resulting photo URLs. With a
   * null or empty list, it only logs the error and the source.
   */
  @SuppressLint("CheckResult")
  public void reportErrorWithPhotos(final String errorMessage, final int source,
      List<String> photoPaths) {
    if (photoPaths != null && photoPaths.size() > 0) {

      List<String> renameFileList = renameImageFiles(photoPaths);

      log("errorMsg:"
          + errorMessage
          + ",certificateSrc:"
          + source
          + ",photoPath:"
          + joinWithComma(photoPaths)
          + ",renameFileList:"
          + joinWithComma(renameFileList));

      // Trampoline schedulers subscribe on the calling thread instead of a pool. The consumers run
      // on whichever thread the upload library uses for its callback.
      uploadPhotos(renameFileList).observeOn(Schedulers.trampoline())
          .subscribeOn(Schedulers.trampoline())
          .subscribe(new Consumer<List<String>>() {
            @Override public void accept(List<String> strings) throws Exception {
              StringBuilder sb = new StringBuilder();
              for (String fileName : strings) {
                // Each uploaded name is turned into a URL built with the current user's id.
                String url = PhotoUtil.getPhotoUrl(AccountManager.getInstance().getUserId(), fileName);
                sb.append(url + ",");
                log("[mergeImage] url:" + url);
              }

              String finalStr = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();

              log("finalStr:" + finalStr);

              // Casts the view to Activity, so this path needs a view that is an Activity.
              LoadingManager.dismissLoading((Activity) view);
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {

              LoadingManager.dismissLoading((Activity) view);
            }
          });
    } else {
      log("errorMsg:" + errorMessage + ",certificateSrc:" + source + "photoPath:null");
    }
  }

  /**
   * Builds a multipart request with the liveness file, the comma-joined photo names and, when
   * present, the signature. It then turns the upload callbacks into signals on the returned
   * Observable.
   */
  public Observable<ZAResponse.Data> notifyCertificate(final int source, final long id,
      final String photoName, final String fileName, final String facialKey) {
    return Observable.create(new ObservableOnSubscribe<ZAResponse.Data>() {
      @Override public void subscribe(final ObservableEmitter<ZAResponse.Data> emitter)
          throws Exception {
        // A subscription made while the flag is set returns without any signal, so its subscriber
        // gets neither data nor an error. upload() and setUploading clear the flag.
        if (uploading) {
          return;
        }
        uploading = true;
        File file = new File(fileName);
        // A missing liveness file ends the stream with an error; the view shows its message.
        if (!file.exists()) {
          emitter.onError(new Exception(view.getContext().getString(R.string.certificate_file_not_exist)));
          log("[uploadLivenssFile] file no exist");
          return;
        }

        log("[uploadLivenssFile] photoName" + photoName + ",fileName:" + file.getAbsolutePath());

        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody photoNames = RequestBody.create(MediaType.parse("text/plain"), photoName);
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // Retrofit writes each map key into the part's Content-Disposition as name="key". The
        // embedded quote and filename attribute therefore give this part the name fileData plus
        // the liveness file's own file name.
        bodyMap.put("fileData\"; filename=\"" + file.getName(), body);
        bodyMap.put("photoNames", photoNames);
        // The signature part is left out for a null or empty key.
        if (!TextUtils.isEmpty(facialKey)) {
          RequestBody signature = RequestBody.create(MediaType.parse("text/plain"), facialKey);
          bodyMap.put("signature", signature);
        }
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
            .api(certificateService.certNotify(source, id, bodyMap))
            .callback(new ZAUploadCallback<ZAResponse<ZAResponse.Data>>() {
              // Emits the response data and completes the stream; a non-empty server message is
              // also shown as a toast.
              @Override public void onBusinessSuccess(ZAResponse<ZAResponse.Data> response) {
                emitter.onNext(response.data);
                emitter.onComplete();
                if (!TextUtils.isEmpty(response.data.msg)) {
                  ToastUtils.showToastText(view.getContext(), response.data.msg);
                }
                log("[uploadLivenssFile] onBusinessSuccess");
              }

              // The error code and message travel in CertificationNotifyException, which upload()
              // unpacks for the view.
              @Override public void onBusinessError(String errorCode, String errorMessage) {

                if (!TextUtils.isEmpty(errorMessage)) {
                  ToastUtils.showToastText(view.getContext(), errorMessage);
                }

                emitter.onError(new CertificationNotifyException(errorCode, errorMessage));

                log("[uploadLivenssFile] onBusinessError");
              }

              // Network-level failures keep the throwable's message but get an empty error code.
              @Override public void onError(Throwable throwable) {
                super.onError(throwable);
                emitter.onError(new CertificationNotifyException("", throwable.getMessage()));

                log("[uploadLivenssFile] onError");
              }

              // If another callback has already ended the stream, the create emitter ignores this
              // extra completion.
              @Override public void onEnd() {
                super.onEnd();
                emitter.onComplete();
              }
            });
      }
    });
  }

  /**
   * Static accessors that read or write a given presenter's fields; setUploading returns the value
   * it stored.
   */
  public static boolean isUploading(CertificateUploadPresenter presenter) {
    return presenter.uploading;
  }

  public static CertificateService getCertificateService(CertificateUploadPresenter presenter) {
    return presenter.certificateService;
  }

  public static CertificateView.CertificationUploadView getView(CertificateUploadPresenter presenter) {
    return presenter.view;
  }

  public static boolean setUploading(CertificateUploadPresenter presenter, boolean uploading) {
    presenter.uploading = uploading;
    return uploading;
  }

  public void release() {
  }
}
