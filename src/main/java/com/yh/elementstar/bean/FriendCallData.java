/*
 * Holds pending friend requests read from the data key. Each request carries its own id, the
 * requester's user id, nickname and avatar address, which FriendListApplyAdapter shows.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 好友申请列表
 */
public class FriendCallData extends Result {

    /**
     * Named differently from the JSON key, so the annotation maps data onto it.
     */
    @SerializedName("data")
    private List<CallData> mData;

    public List<CallData> getmData() {
        return mData;
    }

    /**
     * Static so Gson can create each entry without an outer instance.
     */
    public static class CallData {
        private int id;//申请id
        private int userId;//申请人的用户id
        private String nickName;
        private String faceImageUrl;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        @Override
        public String toString() {
            return "CallData{" +
                    "id=" + id +
                    ", userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    ", faceImageUrl='" + faceImageUrl + '\'' +
                    '}';
        }
    }
}
