package com.brivorio.birthdayreelmaker.happybirthdaygif.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The GIF search service (RetrofinInstance): GIFs matching a search term, a page at a time, and
 * search term suggestions ({"results": [String]}).
 */
public interface ApiInterface {
    @GET("search")
    Call<JsonResponse> getSearch(@Query("q") String q, @Query("locale") String locale, @Query("key") String key, @Query("limit") String limit, @Query("pos") String pos);

    @GET("autocomplete")
    Call<JsonObject> getAutoSearch(@Query("q") String q, @Query("locale") String locale, @Query("key") String key);
}
