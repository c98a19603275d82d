// Stand-in for MobTech's SMSSDK (served only by the vendor's own repository, not by any public
// registry; no network, no phone): asking for a code by SMS or voice makes a 4-digit code for that
// phone and reports it sent to the registered handlers; submitting the code made for the phone
// succeeds (once), any other code fails. getSentCode tells the code, as the text message would.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {

    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /** "Sends" a code by SMS; data of the callback is false: the number was not verified without a code. */
    public static void getVerificationCode(String country, String phone) {
        newCode(country, phone);
        notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    /** "Calls" the phone to read out a code. */
    public static void getVoiceVerifyCode(String country, String phone) {
        newCode(country, phone);
        notifyHandlers(EVENT_GET_VOICE_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = key(country, phone);
        String sent;
        synchronized (CODES) {
            sent = CODES.get(key);
            if (sent != null && sent.equals(code)) {
                CODES.remove(key);
            }
        }
        if (sent != null && sent.equals(code)) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable(sent == null ? "no code was sent to this phone" : "wrong verification code"));
        }
    }

    /** The code last sent to the phone and not yet used, or null. */
    public static String getSentCode(String country, String phone) {
        synchronized (CODES) {
            return CODES.get(key(country, phone));
        }
    }

    private static void newCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        synchronized (CODES) {
            CODES.put(key(country, phone), code);
        }
    }

    private static String key(String country, String phone) {
        return country + "-" + phone;
    }

    private static void notifyHandlers(int event, int result, Object data) {
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(event, result, data);
        }
    }
}
