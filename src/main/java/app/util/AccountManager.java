package app.util;

import com.google.gson.Gson;
import com.syvitro.cal.bean.HasPayBean;
import com.syvitro.cal.bean.OrderInfo;

/**
 * Whether the signed-in user may use the paid course features. The answer comes from the user's
 * order as the server last reported it: CoursePayFragment stores that order in the preferences
 * (HAS_PAY_COURSE_JSON, empty when there is none). Nothing here marks anything paid.
 */
public class AccountManager {

    public static HasPayBean getInstance() {
        HasPayBean bean = new HasPayBean();
        bean.setUserLogin(UserSession.isLoggedIn());
        if (!bean.isUserLogin()) {
            bean.setHasPay(false);
            bean.setTips("请先登录账号");
            return bean;
        }
        OrderInfo order = null;
        String json = SharedPrefs.getString2("HAS_PAY_COURSE_JSON", "");
        if (EmptyChecks.isStringNotEmpty(json)) {
            order = new Gson().fromJson(json, OrderInfo.class);
        }
        bean.setHasPay(order != null && UserSession.getUserId().equals(order.getUserId()));
        bean.setTips(bean.isHasPay() ? "" : "该内容为专业星球专属，加入星球后即可查看");
        return bean;
    }

    public static HasPayBean getPayOrder() {
        return getInstance();
    }

    public static HasPayBean getPayInfo() {
        return getInstance();
    }

    public static HasPayBean getUserInfo() {
        return getInstance();
    }
}
