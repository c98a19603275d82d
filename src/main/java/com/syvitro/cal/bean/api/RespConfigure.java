/*
 * Holds a configuration reply whose Data payload carries the settings as a raw JSON string.
 * strToConfigureBean turns such a string into a Configure with Gson. Nothing here links the two,
 * so a caller has to take the string from Data and pass it in. This class does not override equals
 * or hashCode, so it inherits RespBaseBean's equality on code and msg, while its own toString
 * shows only data.
 */
package com.syvitro.cal.bean.api;

import com.google.gson.Gson;

import java.io.Serializable;

public class RespConfigure extends RespBaseBean {
    private Data data;

    public RespConfigure(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Any exception from Gson, such as one for malformed JSON, is printed and turned into null, so
     * callers must check the result for null before reading settings.
     */
    public static Configure strToConfigureBean(String configJsonStr) {
        try {
            // Gson maps JSON keys to Configure's private field names; for example, a key
            // wallpaperADNumber fills that field. Unknown keys are ignored, and missing ones keep
            // Java defaults of false and 0.
            return new Gson().fromJson(configJsonStr, Configure.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class Configure implements Serializable {
        private boolean wallpaperADisShow;
        private int wallpaperADNumber;
        private int zhihuADNumber;
        /**
         * Gson fills this field from the key isShowStudyRoom, because it goes by field name and
         * not by the setShowStudyRoom accessor.
         */
        private boolean isShowStudyRoom;

        public boolean isWallpaperADisShow() {
            return wallpaperADisShow;
        }

        public void setWallpaperADisShow(boolean wallpaperADisShow) {
            this.wallpaperADisShow = wallpaperADisShow;
        }

        public int getWallpaperADNumber() {
            return wallpaperADNumber;
        }

        public void setWallpaperADNumber(int wallpaperADNumber) {
            this.wallpaperADNumber = wallpaperADNumber;
        }

        public int getZhihuADNumber() {
            return zhihuADNumber;
        }

        public void setZhihuADNumber(int zhihuADNumber) {
            this.zhihuADNumber = zhihuADNumber;
        }

        public boolean isShowStudyRoom() {
            return isShowStudyRoom;
        }

        public void setShowStudyRoom(boolean isShowStudyRoom) {
            this.isShowStudyRoom = isShowStudyRoom;
        }

        public boolean canEqual(Object o) {
            return o instanceof Configure;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Configure)) {
                return false;
            }
            Configure other = (Configure) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (isWallpaperADisShow() != other.isWallpaperADisShow()) {
                return false;
            }
            if (getWallpaperADNumber() != other.getWallpaperADNumber()) {
                return false;
            }
            if (getZhihuADNumber() != other.getZhihuADNumber()) {
                return false;
            }
            return isShowStudyRoom() == other.isShowStudyRoom();
        }

        @Override
        public int hashCode() {
            // Booleans hash as 79 when true and 97 when false. Example: both flags false and both
            // counts 0 give 59+97 = 156, 156*59 = 9204, 9204*59 = 543036, then 543036*59+97 =
            // 32039221.
            int result = 59 + (isWallpaperADisShow() ? 79 : 97);
            result = result * 59 + getWallpaperADNumber();
            result = result * 59 + getZhihuADNumber();
            return result * 59 + (isShowStudyRoom() ? 79 : 97);
        }

        @Override
        public String toString() {
            return "RespConfigure.Configure(wallpaperADisShow=" + isWallpaperADisShow() + ", wallpaperADNumber="
                    + getWallpaperADNumber() + ", zhihuADNumber=" + getZhihuADNumber() + ", isShowStudyRoom="
                    + isShowStudyRoom() + ")";
        }
    }

    /**
     * Non-static inner class, like Configure, so direct construction needs an enclosing
     * RespConfigure.
     */
    public class Data implements Serializable {
        /**
         * Kept as text; it is parsed only when passed to strToConfigureBean.
         */
        private String jsonStr;

        public String getJsonStr() {
            return jsonStr;
        }

        public void setJsonStr(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        public boolean canEqual(Object o) {
            return o instanceof Data;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data other = (Data) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String jsonStr = getJsonStr();
            String otherJsonStr = other.getJsonStr();
            return jsonStr == null ? otherJsonStr == null : jsonStr.equals(otherJsonStr);
        }

        @Override
        public int hashCode() {
            String jsonStr = getJsonStr();
            return 59 + (jsonStr == null ? 43 : jsonStr.hashCode());
        }

        @Override
        public String toString() {
            // Prints the field directly; a null string shows as null inside the quotes.
            return "Data{" +
                    "jsonStr='" + jsonStr + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Shows only data and leaves out code and msg, even though equality is decided by those
        // two.
        return "RespConfigure{" +
                "data=" + data +
                '}';
    }
}
