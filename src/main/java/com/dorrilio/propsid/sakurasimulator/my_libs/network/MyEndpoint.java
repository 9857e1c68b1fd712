package com.dorrilio.propsid.sakurasimulator.my_libs.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MyEndpoint {
    /**
     * url is a whole URL or a path relative to the Firebase Storage host.
     */
    @GET
    Call<PropsIDDataResponse> getPropsIDDataJSON(@Url String url);
}
