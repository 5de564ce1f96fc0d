package com.solvevia.livevideocallscreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IceServerResponse {
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("signaling")
    public String signaling;
    @SerializedName("ice_servers")
    public List<IceServer> iceServerList;

    public static class IceServer {
        @SerializedName("url")
        public String url;
        @SerializedName("username")
        public String username;
        @SerializedName("password")
        public String password;
    }
}
