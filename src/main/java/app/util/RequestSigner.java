package app.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Request signatures. sign() gives the value of an endpoint's "key" header: a SHA-256 digest of
 * the payload's JSON (as Gson writes it) joined with the current time code. getSignParams() gives
 * the "sign" and "code" headers that every request carries: the time code and its digest.
 */
public class RequestSigner {

    public static String sign(Object payload) {
        String json = new Gson().toJson(payload);
        return digest(json + timeCode());
    }

    public static HashMap<String, String> getSignParams() {
        String code = timeCode();
        HashMap<String, String> map = new HashMap<>();
        map.put("CODE", code);
        map.put("SIGN", digest(code));
        return map;
    }

    // Seconds since the epoch.
    static String timeCode() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
