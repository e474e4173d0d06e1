package com.talreren.business.media.preview.api_service;

import com.talreren.business.media.preview.entity.MediaInfo;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.widget.linear_view.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 媒体预览相关接口
 **/
public interface MediaService {

    /**
     * 获取相册信息
     * @param objectId  相冊持有人ID
     * @param currentPage 当前页
     * @param pageSize  每页数量
     * **/
    @FormUrlEncoded
    @POST("photo/getPhotoList.do")
    Observable<ZAResponse<ResultEntity<MediaInfo>>> getPhotoAlbum(
            @Field("objectID") long objectId,
            @Field("page") int currentPage,
            @Field("pageSize") int pageSize);


    /**
     * 获取相册信息(只能获取自己)
     * @param currentPage 当前页
     * @param pageSize  每页数量
     * **/
    @FormUrlEncoded
    @POST("photo/getPhotoList.do")
    Observable<ZAResponse<ResultEntity<MediaInfo>>> getMyselfPhotoAlbum(
            @Field("page") int currentPage,
            @Field("pageSize") int pageSize);
}
