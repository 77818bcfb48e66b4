/*
 * Holds a user's profile read from the response's data key. It covers names, identity and vehicle
 * details, the phone number, balances and title, plus a QR code image stored as text.
 */
package com.yh.elementstar.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户详细信息
 */
public class UserInfo extends Result {

    @SerializedName("data")
    private Info infos;

    public Info getInfos() {
        return infos;
    }

    /**
     * Static nested so Gson can create it directly; every field is filled by reflection and read
     * only through getters.
     */
    public static class Info {
        private String nickName;
        private String faceImageUrl;
        private String realName;
        private String identity;
        private String motorcycleType;
        private String plateNumber;
        private String mobile;
        /**
         * A double, unlike the int power and xp, so fractional amounts are kept.
         */
        private double amt;//ACNC
        private int power;//能量
        private int xp;//信仰值
        private String honorTitle;
        private String qrCode;//base64二维码图片

        public String getNickName() {
            return nickName;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdentity() {
            return identity;
        }

        public String getMotorcycleType() {
            return motorcycleType;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public double getAmt() {
            return amt;
        }

        public int getPower() {
            return power;
        }

        public int getXp() {
            return xp;
        }

        public String getHonorTitle() {
            return honorTitle;
        }

        /**
         * Returns the encoded text as stored; turning it into an image is left to the caller.
         */
        public String getQrCode() {
            return qrCode;
        }

        /**
         * Leaves qrCode out, so the encoded image never appears in the printed text.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "nickName='" + nickName + '\'' +
                    ", faceImageUrl='" + faceImageUrl + '\'' +
                    ", realName='" + realName + '\'' +
                    ", identity='" + identity + '\'' +
                    ", motorcycleType='" + motorcycleType + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", amt=" + amt +
                    ", power=" + power +
                    ", xp=" + xp +
                    ", honorTitle='" + honorTitle + '\'' +
                    '}';
        }
    }
}
