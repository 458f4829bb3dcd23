package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.network.response.FrameCategoryResponse;
import com.brivorio.birthdayreelmaker.network.response.SongCategoryResponse;
import com.brivorio.birthdayreelmaker.network.response.SongResponse;
import com.brivorio.birthdayreelmaker.network.response.StoryResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's own content service (RetrofitClient, base URL "&lt;server&gt;/service/"): reel
 * categories, reel templates of a category, song categories and songs, one page at a time.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("reelCategory")
    Call<FrameCategoryResponse> fetchCategories(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("reelTemplates")
    Call<StoryResponse> getFrames(@Field("cat_id") String catId, @Field("page") String page, @Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("songCategory")
    Call<SongCategoryResponse> getSongCategories(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("songs")
    Call<SongResponse> getSongs(@Field("cat_id") String catId, @Field("page") String page, @Field("package_name") String packageName);
}
