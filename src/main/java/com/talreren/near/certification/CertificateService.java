/*
 * Retrofit API for the certification endpoints; each method returns an RxJava Observable of a
 * ZAResponse wrapping a typed payload. Retrofit resolves paths that start with "/" from the host
 * root of the base URL and appends the others to the base URL's path.
 */
package com.talreren.near.certification;

import com.talreren.common.framework.network.ZAResponse;
import com.talreren.near.certification.entity.CertifyBaseDataEntity;
import com.talreren.near.certification.entity.CertifyCallBackParamsEntity;
import com.talreren.near.certification.entity.LiveNessCheckEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface CertificateService {
  @FormUrlEncoded
  @POST("certification/submit.do") Observable<ZAResponse<CertifyCallBackParamsEntity>> certificationCommit(
      @Field("realName") String realName, @Field("idCardNo") String idCardNo,
      @Field("source") int source);

  @POST("certification/config.do") Observable<ZAResponse<CertifyBaseDataEntity>> getCertificateData();

  /**
   * Each map key becomes a part name and each value its body. The presenter fills this map with
   * the liveness file, the photo names and an optional signature.
   */
  @Multipart @POST("/certification/submitNotify")
  Observable<ZAResponse<ZAResponse.Data>> certNotify(@Part("source") int source,
      @Part("id") long id, @PartMap Map<String, RequestBody> bodyMap);

  @POST("/certification/artificial/checkLiveNess")
  Observable<ZAResponse<LiveNessCheckEntity>> getLiveNessInfo();
}
