// Stand-in for the Alibaba cloud feedback SDK (com.aliyun.ams:alicloud-android-feedback is not served
// by any registry): the callback of FeedbackAPI.getFeedbackUnreadCount.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String message);
}
