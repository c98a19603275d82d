/*
 * Stand-in for the app's server (see StubServer): the Qiniu upload host. Takes the SDK's form
 * upload (multipart POST to "/" with parts token, key (optional), file) and keeps the bytes in
 * memory for GET /files/<key>.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

final class FileStore {
    private final Map<String, byte[]> files = new HashMap<>();

    void put(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    byte[] get(String key) {
        return files.get(key);
    }

    /** Stores the "file" part under "key" (or its hash) and answers as Qiniu does: {"key","hash"}. */
    JsonObject upload(String contentType, byte[] body) {
        String boundary = null;
        for (String p : String.valueOf(contentType).split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw Json.fail(400, "not a multipart upload");
        Map<String, byte[]> parts = parts(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        byte[] file = parts.get("file");
        if (file == null) throw Json.fail(400, "file not specified");
        if (parts.get("token") == null) throw Json.fail(401, "token not specified");
        String hash = sha1(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        return Json.of("key", key, "hash", hash);
    }

    /** The parts of a multipart body by their form name. */
    private static Map<String, byte[]> parts(byte[] body, byte[] delimiter) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the delimiter
            String name = null;
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase().startsWith("content-disposition")) {
                    int n = h.indexOf("name=\"");
                    if (n >= 0) name = h.substring(n + 6, h.indexOf('"', n + 6));
                }
            }
            if (name != null && dataEnd >= dataStart) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.put(name, data);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image type of stored bytes, from their first bytes. */
    static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "application/octet-stream";
    }
}
