package com.solvevia.livevideocallscreen.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StunServer {
    @GET("get_ice_servers.php")
    Call<StunServerPojo> getIceCandidates(@Query("unique_id") String uniqueId);
}
