package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameCategoryResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.StoryResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The GIF and greeting card content service (ApiClient and ApiClient2, base URL
 * "&lt;server&gt;/service/"): birthday GIF categories and GIFs, name-GIF categories and themes, card
 * categories and card themes.
 */
public interface GifCardApiService {
    @FormUrlEncoded
    @POST("gifCategory")
    Call<FrameCategoryResponse> fetchCategories(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("gifList")
    Call<FrameResponse> getGifList(@Field("cat_id") String catId, @Field("page") String page, @Field("package_name") String packageName);

    /**
     * Counts one view of a GIF; the answer is not read.
     */
    @FormUrlEncoded
    @POST("gifView")
    Call<ResponseBody> fetchFrame(@Field("package_name") String packageName, @Field("id") String frameId);

    @FormUrlEncoded
    @POST("nameCategory")
    Call<FrameCategoryResponse> getGifCategories(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("nameThemes")
    Call<StoryResponse> getStoryFrames(@Field("cat_id") String catId, @Field("page") String page, @Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("cardCategory")
    Call<FrameCategoryResponse> getCategories(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("cardThemes")
    Call<StoryResponse> getFrames(@Field("cat_id") String catId, @Field("page") String page, @Field("package_name") String packageName);
}
