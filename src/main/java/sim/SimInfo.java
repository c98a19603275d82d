package sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.syvitro.cal.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info for reports: the SIM card's state and its operator.
 */
public class SimInfo {

    public static JSONObject getSimInfo() {
        JSONObject json = new JSONObject();
        TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            json.put("simState", tm.getSimState());
            json.put("simOperator", tm.getSimOperator());
            json.put("simOperatorName", tm.getSimOperatorName());
            json.put("simCountryIso", tm.getSimCountryIso());
            json.put("networkOperatorName", tm.getNetworkOperatorName());
            json.put("phoneType", tm.getPhoneType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject getSim() {
        return getSimInfo();
    }
}
