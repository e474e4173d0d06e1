/*
 * Retrofit declaration of a form-encoded POST to like/send.do. It sends the liked id and a source
 * code and returns an Observable of the wrapped like result.
 */
package com.talreren.business.like;

import com.talreren.common.framework.network.ZAResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LikeService {
    @POST("like/send.do")
    @FormUrlEncoded
    Observable<ZAResponse<LikeEntity>> sendLike(@Field("likedId") long likedId,
                                                @Field("source") int source);
}
