/*
 * Posts one order to the pay gateway. The request fields are collected in a TreeMap, so both the
 * signature input and the form body come out in key order. The MD5 signature of the joined fields
 * plus the app key is added as sign, and the form is URL-encoded and posted. Every key of the JSON
 * reply is then copied into a string map for the caller.
 */
package ly.rrnjnx.com.wxpay_common.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import ly.rrnjnx.com.wxpay_common.config.SybConstants;

import org.json.JSONObject;

/**
 * The pay gateway's order call: signed form fields posted to SYB_APIURL, the JSON reply as a map.
 */
public class SybService {

    public Map<String, String> pay(long userId, String reqsn, String trxamt, String body, String remark,
                                   String subAppid, String subMchid, String notifyUrl) throws Exception {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("cusid", SybConstants.SYB_CUSID);
        params.put("appid", SybConstants.SYB_APPID);
        params.put("version", "11");
        params.put("trxamt", trxamt);
        params.put("reqsn", reqsn);
        params.put("paytype", "W06");
        params.put("randomstr", String.valueOf(System.currentTimeMillis()));
        params.put("body", body);
        params.put("remark", remark);
        params.put("acct", String.valueOf(userId));
        params.put("sub_appid", subAppid);
        params.put("sub_mchid", subMchid);
        params.put("notify_url", notifyUrl);
        // Joins every field as key=value&, raw rather than URL-encoded, in key order; sign is not
        // in the map yet, so it is left out of its own input.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // With fields a=1 and b=2, the hashed text is a=1&b=2&key= followed by the app key.
        params.put("sign", md5(signed + "key=" + SybConstants.SYB_APPKEY));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(SybConstants.SYB_APIURL + "pay").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // HttpURLConnection throws from getInputStream on an HTTP error status, so such a reply
        // surfaces as an exception rather than a map.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        JSONObject json = new JSONObject(bytes.toString("UTF-8"));
        Map<String, String> rsp = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            rsp.put(key, json.getString(key));
        }
        return rsp;
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Upper-case hex with two digits per byte, so the MD5 digest gives 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
