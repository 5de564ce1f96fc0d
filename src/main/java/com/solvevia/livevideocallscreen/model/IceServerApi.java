package com.solvevia.livevideocallscreen.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IceServerApi {
    @GET("get_ice_servers.php")
    Call<IceServerResponse> getIceServers(@Query("unique_id") String uniqueId);
}
