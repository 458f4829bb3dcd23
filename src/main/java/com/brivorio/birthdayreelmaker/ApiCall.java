package com.brivorio.birthdayreelmaker;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A request made by a service method. enqueue runs it in the background and hands the response or
 * the failure to the callback on the client's callback executor (the main thread).
 */
public final class ApiCall<T> {
    /**
     * Lets service methods return ApiCall&lt;T&gt;; RetrofitBuilder adds it to every client.
     */
    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Executor executor = retrofit.callbackExecutor();
            return new CallAdapter<Object, ApiCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public ApiCall<?> adapt(Call<Object> call) {
                    return new ApiCall<>(call, executor);
                }
            };
        }
    };

    public final Call<T> call;
    public final Executor executor;

    public ApiCall(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    public void enqueue(final ApiCallback<T> callback) {
        final ApiCall<T> apiCall = this;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(apiCall, new ApiResponse<>(response));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> c, final Throwable th) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(apiCall, th);
                    }
                });
            }
        });
    }

    public Request request() {
        return call.request();
    }
}
