package com.solvevia.livevideocallscreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StunServerPojo {
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("signaling")
    public String signaling;
    @SerializedName("ice_servers")
    public List<IceServerList> iceServerList;

    public static class IceServerList {
        @SerializedName("url")
        public String url;
        @SerializedName("username")
        public String username;
        @SerializedName("password")
        public String password;
    }
}
