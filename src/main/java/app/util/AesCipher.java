/*
 * Encrypts text with AES under a fixed string key and returns single-line Base64. The two wrappers
 * each pass their own key to encryptWithKey and turn any failure into a printed stack trace and a
 * null result.
 */
package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
    public static String encryptDefault(String content)
    {
        String secret = "REPLACE_KEY_0001";
        try
        {
            return encryptWithKey(content, secret);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptWithKey(String content, String secret) throws Exception
    {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the secret's bytes in the platform default charset; a length other than 16,
        // 24 or 32 bytes makes init throw.
        SecretKey skey = new SecretKeySpec(secret.getBytes(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, skey);
        byte[] byte_encode = content.getBytes("utf-8");
        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte input yields 16 bytes,
        // which is 24 Base64 characters.
        byte[] byte_AES = cipher.doFinal(byte_encode);
        String AES_encode = Base64.encodeToString(byte_AES, Base64.NO_WRAP);
        return AES_encode;
    }

    public static String encryptWithSecondKey(String content)
    {
        String secret = "REPLACE_KEY_0002";
        try
        {
            return encryptWithKey(content, secret);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
