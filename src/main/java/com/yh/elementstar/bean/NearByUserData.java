/*
 * Holds nearby users read from the data key. RankListAdapter shows them and hands one to its
 * add-friend handler.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的用户
 */
public class NearByUserData extends Result {

    @SerializedName("data")
    private List<UserInfo> info;

    public List<UserInfo> getInfo() {
        return info;
    }

    /**
     * Serializable so a single user can travel in an Intent or Bundle; all of its fields are ints
     * and strings, so nothing else needs handling.
     */
    public static class UserInfo implements Serializable {
        private int userId;
        private String nickName;
        private String faceImageUrl;
        private int peopleSum;//该种族附近的总人数

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public int getPeopleSum() {
            return peopleSum;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    ", faceImageUrl='" + faceImageUrl + '\'' +
                    ", peopleSum=" + peopleSum +
                    '}';
        }
    }
}
