/*
 * Serializable order record holding price, buyer identifiers, payment state and WeChat prepay and
 * transaction details; Lombok @Data supplies its accessors, equals, hashCode and toString.
 */
package com.syvitro.cal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderInfo implements Serializable {
    private Integer id;
    private String orderId;
    private String orderType;
    //下单时的价格
    private Integer price;
    //用户qqOpenid
    private String userQQOpenId;
    //用户微信openid
    private String userWxOpenId;
    //电话
    private String phone;
    //用户登录的uid
    private String userId;
    //创建订单的时间
    private Long createTime;
    //支付状态
    private Integer payState;
    //备注
    private String remark;
    //课程id
    private Integer courseId;
    //预支付id
    private String prepayid;
    //预支付时候生成的随机字符串
    private String nonceStr;
    //微信支付中的订单号
    private String transactionId;
    //微信回调支付后返回的openId
    private String wxPayReturnOpenId;
}
