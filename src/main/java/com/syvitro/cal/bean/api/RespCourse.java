/*
 * Models a course reply: a Data payload describing one course, with its name, two prices, discount
 * text, images, intro text and home-page display settings, on top of the base code and msg. Among
 * the reply subclasses here, it alone offers a no-arg constructor. Equality and hashing look only
 * at data and skip super, so code and msg do not affect them. Data compares all ten of its fields
 * in declaration order.
 */
package com.syvitro.cal.bean.api;

import java.io.Serializable;

public class RespCourse extends RespBaseBean {

    /**
     * Non-static inner class, so new instances need an enclosing RespCourse, as in course.new
     * Data().
     */
    public class Data implements Serializable {
        private int courseId;
        private String courseName;
        /**
         * Both prices are plain ints with no unit set here, and equality compares them exactly.
         */
        private int originalPrice;
        private int currentPrice;
        private String discountInfo;
        private String headImg;
        /**
         * A single String rather than a collection, so equality compares the whole text at once.
         */
        private String introImgList;
        private String introNote;
        /**
         * An int, not a boolean, so any value may appear; equals and hashCode treat it as a
         * number.
         */
        private int isShowHome;
        private String showHomeInfo;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(String discountInfo) {
            this.discountInfo = discountInfo;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getIntroImgList() {
            return introImgList;
        }

        public void setIntroImgList(String introImgList) {
            this.introImgList = introImgList;
        }

        public String getIntroNote() {
            return introNote;
        }

        public void setIntroNote(String introNote) {
            this.introNote = introNote;
        }

        public int getIsShowHome() {
            return isShowHome;
        }

        public void setIsShowHome(int isShowHome) {
            this.isShowHome = isShowHome;
        }

        public String getShowHomeInfo() {
            return showHomeInfo;
        }

        public void setShowHomeInfo(String showHomeInfo) {
            this.showHomeInfo = showHomeInfo;
        }

        /**
         * Equals calls this on the other object, so a subclass that narrows canEqual refuses
         * comparisons in both directions.
         */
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
            // Checks run in field order and stop at the first mismatch. Ints are compared with !=,
            // and Strings with equals, where two nulls count as equal.
            if (getCourseId() != other.getCourseId()) {
                return false;
            }
            String courseName = getCourseName();
            String otherCourseName = other.getCourseName();
            if (courseName == null ? otherCourseName != null : !courseName.equals(otherCourseName)) {
                return false;
            }
            if (getOriginalPrice() != other.getOriginalPrice()) {
                return false;
            }
            if (getCurrentPrice() != other.getCurrentPrice()) {
                return false;
            }
            String discountInfo = getDiscountInfo();
            String otherDiscountInfo = other.getDiscountInfo();
            if (discountInfo == null ? otherDiscountInfo != null : !discountInfo.equals(otherDiscountInfo)) {
                return false;
            }
            String headImg = getHeadImg();
            String otherHeadImg = other.getHeadImg();
            if (headImg == null ? otherHeadImg != null : !headImg.equals(otherHeadImg)) {
                return false;
            }
            String introImgList = getIntroImgList();
            String otherIntroImgList = other.getIntroImgList();
            if (introImgList == null ? otherIntroImgList != null : !introImgList.equals(otherIntroImgList)) {
                return false;
            }
            String introNote = getIntroNote();
            String otherIntroNote = other.getIntroNote();
            if (introNote == null ? otherIntroNote != null : !introNote.equals(otherIntroNote)) {
                return false;
            }
            if (getIsShowHome() != other.getIsShowHome()) {
                return false;
            }
            String showHomeInfo = getShowHomeInfo();
            String otherShowHomeInfo = other.getShowHomeInfo();
            return showHomeInfo == null ? otherShowHomeInfo == null : showHomeInfo.equals(otherShowHomeInfo);
        }

        @Override
        public int hashCode() {
            // Each field folds in as result*59 plus its hash, and a null String contributes 43.
            // Example: with all ints 0 and all Strings null the steps are 59, then 59*59+43 =
            // 3524, 3524*59+0 = 207916, 207916*59+0 = 12267044, and so on through the ten fields;
            // int overflow simply wraps.
            int result = getCourseId() + 59;
            String courseName = getCourseName();
            result = result * 59 + (courseName == null ? 43 : courseName.hashCode());
            result = result * 59 + getOriginalPrice();
            result = result * 59 + getCurrentPrice();
            String discountInfo = getDiscountInfo();
            result = result * 59 + (discountInfo == null ? 43 : discountInfo.hashCode());
            String headImg = getHeadImg();
            result = result * 59 + (headImg == null ? 43 : headImg.hashCode());
            String introImgList = getIntroImgList();
            result = result * 59 + (introImgList == null ? 43 : introImgList.hashCode());
            String introNote = getIntroNote();
            result = result * 59 + (introNote == null ? 43 : introNote.hashCode());
            result = result * 59 + getIsShowHome();
            String showHomeInfo = getShowHomeInfo();
            return result * 59 + (showHomeInfo == null ? 43 : showHomeInfo.hashCode());
        }

        @Override
        public String toString() {
            return "RespCourse.Data(courseId=" + getCourseId() + ", courseName=" + getCourseName() + ", originalPrice="
                    + getOriginalPrice() + ", currentPrice=" + getCurrentPrice() + ", discountInfo=" + getDiscountInfo()
                    + ", headImg=" + getHeadImg() + ", introImgList=" + getIntroImgList() + ", introNote="
                    + getIntroNote() + ", isShowHome=" + getIsShowHome() + ", showHomeInfo=" + getShowHomeInfo() + ")";
        }
    }

    /**
     * Leaves data null, code 0 and msg null, so isSuccess returns true until code is changed.
     */
    public RespCourse() {
    }

    public RespCourse(int code, String msg, Data data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Public and without an initializer, so its place after the constructors changes nothing; it
     * starts as null.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespCourse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespCourse)) {
            return false;
        }
        RespCourse other = (RespCourse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Data data = getData();
        Data otherData = other.getData();
        // Two replies with null data compare equal whatever their code or msg.
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        Data data = getData();
        // Null data hashes to 102; otherwise the result is 59 plus the Data hash.
        return 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        // Prints only data; code and msg are omitted.
        return "RespCourse(data=" + getData() + ")";
    }
}
