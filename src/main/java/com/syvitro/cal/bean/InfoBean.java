/*
 * Describes an info article and turns its comma-separated head image string into URLs for display.
 * processHeadImgList splits the string into a list, and showFirstImg takes the first entry and
 * loads it into a Fresco SimpleDraweeView. TYPE maps the integer type code to an enum.
 */
package com.syvitro.cal.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class InfoBean implements Serializable {

    private int id;

    private int type;

    private String headImgList;//str[逗号分割]

    private String title;//str

    private String summary;//str

    private String content;//str

    private int headImgType;//int

    private int isCollect;//int 是否收藏

    private long updateTime;//long 更新时间

    public enum TYPE{

        UNKNOW(-1),//未知

        ARTICLE(0);//文章

        private int value;

        TYPE(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }

        /**
         * Only 0 maps to ARTICLE. Every other code, including -1, returns UNKNOW.
         */
        public static TYPE valueOf(int value){
            switch (value){

                case 0:
                    return ARTICLE;
                default:
                    return UNKNOW;
            }
        }
    }


    /**
     * Null or empty input yields an empty list. For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg].
     * Entries are not trimmed, and split drops trailing empty strings, so "a.jpg," gives [a.jpg]
     * while ",a.jpg" keeps a leading empty entry.
     */
    public static ArrayList<String> processHeadImgList(String headImgStr){
        ArrayList<String> imgUrlList = new ArrayList<>();
        if (!TextUtils.isEmpty(headImgStr)){
            if (headImgStr.contains(",")){
                String[] imgUrls = headImgStr.split(",");
                for (String imgUrl:imgUrls){
                    imgUrlList.add(imgUrl);
                }
            }else{
                imgUrlList.add(headImgStr);
            }
        }
        return imgUrlList;
    }

    public static void showFirstImg(SimpleDraweeView headImageView,String headImgStr){
        ArrayList<String> headImgList = InfoBean.processHeadImgList(headImgStr);
        // With no URLs the view is left untouched, so whatever image it showed before stays.
        if (headImgList.size()>0){
            headImageView.setImageURI(Uri.parse(headImgList.get(0)));
        }
    }
}
