/*
 * Carries a paged article reply: a Data payload with minId, count and two InfoBean lists, article
 * and banner, on top of the base code and msg. Unlike RespArticleIsCollect, equals and hashCode
 * here do not call super, so two replies with different code or msg but equal payloads compare
 * equal. Data compares its fields in order, ints first, then the lists by ArrayList.equals, which
 * checks each element through InfoBean.equals.
 */
package com.syvitro.cal.bean.api;

import com.syvitro.cal.bean.InfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RespArticleList extends RespBaseBean {
    /**
     * Private, so callers reach it only through getData and setData; it may be null.
     */
    private Data data;

    public RespArticleList(int code, String msg, Data data) {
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

    @Override
    public boolean canEqual(Object o) {
        return o instanceof RespArticleList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespArticleList)) {
            return false;
        }
        RespArticleList other = (RespArticleList) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Data data = getData();
        Data otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        Data data = getData();
        // Example: a null payload hashes to 59+43 = 102.
        return 59 + (data == null ? 43 : data.hashCode());
    }

    @Override
    public String toString() {
        return "RespArticleList(data=" + getData() + ")";
    }

    /**
     * Non-static inner class, so building one directly needs an enclosing RespArticleList.
     */
    public class Data implements Serializable {

        private int minId;
        private int count;
        /**
         * Either list may be null; equals treats two null lists as equal and a null list as
         * unequal to an empty one.
         */
        private ArrayList<InfoBean> article;
        private ArrayList<InfoBean> banner;

        public int getMinId() {
            return minId;
        }

        public void setMinId(int minId) {
            this.minId = minId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<InfoBean> getArticle() {
            return article;
        }

        public void setArticle(ArrayList<InfoBean> article) {
            this.article = article;
        }

        public ArrayList<InfoBean> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<InfoBean> banner) {
            this.banner = banner;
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
            if (getMinId() != other.getMinId()) {
                return false;
            }
            if (getCount() != other.getCount()) {
                return false;
            }
            ArrayList<InfoBean> article = getArticle();
            ArrayList<InfoBean> otherArticle = other.getArticle();
            // When article is null, the lists match only if the other one is also null; otherwise
            // ArrayList.equals compares size and each element in order.
            if (article == null ? otherArticle != null : !article.equals(otherArticle)) {
                return false;
            }
            ArrayList<InfoBean> banner = getBanner();
            ArrayList<InfoBean> otherBanner = other.getBanner();
            return banner == null ? otherBanner == null : banner.equals(otherBanner);
        }

        @Override
        public int hashCode() {
            // Example: minId 0, count 0 and both lists null give (0+59)*59+0 = 3481, then
            // 3481*59+43 = 205422, then 205422*59+43 = 12119941.
            int result = (getMinId() + 59) * 59 + getCount();
            ArrayList<InfoBean> article = getArticle();
            result = result * 59 + (article == null ? 43 : article.hashCode());
            ArrayList<InfoBean> banner = getBanner();
            return result * 59 + (banner == null ? 43 : banner.hashCode());
        }

        @Override
        public String toString() {
            // Lists print through ArrayList.toString, which calls toString on each InfoBean.
            return "RespArticleList.Data(minId=" + getMinId() + ", count=" + getCount() + ", article=" + getArticle()
                    + ", banner=" + getBanner() + ")";
        }
    }
}
