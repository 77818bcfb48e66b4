/*
 * Holds the friend list read from the data key; FriendListAdapter reads each entry's avatar, name,
 * power and like count.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 好友列表
 */
public class FriendsData extends Result {

    @SerializedName("data")
    private List<FriendInfo> friendInfos;

    public List<FriendInfo> getFriendInfos() {
        return friendInfos;
    }

    /**
     * Static nested so Gson can create entries directly; its fields are filled by reflection, so
     * there are no setters.
     */
    public static class FriendInfo {
        private int id;//好友的用户id
        private String nickName;
        private String faceImageUrl;
        /**
         * FriendListAdapter shows this after its energy prefix.
         */
        private int power;
        private int likeNum;//被点赞数

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public int getPower() {
            return power;
        }

        public int getLikeNum() {
            return likeNum;
        }

        @Override
        public String toString() {
            return "FriendInfo{" +
                    "id=" + id +
                    ", nickName='" + nickName + '\'' +
                    ", faceImageUrl='" + faceImageUrl + '\'' +
                    ", power=" + power +
                    ", likeNum=" + likeNum +
                    '}';
        }
    }
}
