package com.syvitro.cal.bean.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调：有响应体时回调onSuccess（由调用方判断code），没有响应体时回调onError
 * （HTTP的message）；请求失败时回调onError（异常信息）
 */
public abstract class BaseCallback<T extends RespBaseBean> implements Callback<T> {

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null) {
            onSuccess(response);
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
