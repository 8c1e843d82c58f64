/*
 * Sends HTTP POST requests with a multipart, form-encoded or JSON body through HttpClient and
 * returns the reply body as a string. Each post method renders its body to text, wraps it in an
 * HttpRequest and executes it. It then reads the error stream if there is one, otherwise the input
 * stream, through readStream, and closes the client in its finally block. IOException and
 * CustomException are printed and leave the result as the empty string. Class loading installs a
 * TLS socket factory as the process-wide default for HttpsURLConnection, and buildQuery with
 * urlEncode builds the form body for postForm.
 */
package com.meizu.statsapp.util;

import android.util.Pair;

import com.meizu.gslb.network.CustomException;
import com.meizu.gslb.util.GslbLog;
import com.meizu.statsapp.network.HttpClient;
import com.meizu.statsapp.network.HttpRequest;
import com.meizu.statsapp.network.HttpResponse;
import com.meizu.statsapp.network.multipart.MultipartWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class HttpUtils {

    private static final String logTag = HttpUtils.class.getSimpleName();

    private static AllowAllHostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();

    static {
        // Runs once at class load; the factory set below is used by every HttpsURLConnection
        // created afterwards in the process, not only by this class.
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation is used
            sc.init(null, null, new SecureRandom());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // If getInstance or init failed, the previous default factory is left in place.
        if (sc != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }
    }

    /**
     * The body is text, so the same fixed boundary is used both to write the parts and in the
     * Content-Type header; the two must stay identical or the server cannot split the parts.
     */
    public static String postMultipart(String url, MultipartWriter[] parts) {
        String response = "";
        HttpURLConnection con = null;
        HttpClient httpClient = new HttpClient();
        try {
            StringBuffer strBuf = new StringBuffer();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            MultipartWriter.writeParts(bos, parts, boundary.getBytes());
            ByteArrayInputStream fis = new ByteArrayInputStream(bos.toByteArray());
            // The multipart bytes are turned back into a String through readStream, which decodes
            // them with the platform default charset.
            strBuf.append(readStream(fis));

            List< Pair<String, String>> headers = new ArrayList<>();
            headers.add(new Pair<>("Content-Type", "multipart/form-data;boundary="
                    + boundary));
            HttpRequest req = new HttpRequest(url, null, headers, strBuf.toString());
            HttpResponse res = (HttpResponse) httpClient.execute(req);
            con = res.getConnection();

            GslbLog.e("response code:" + con.getResponseCode());
            InputStream error = con.getErrorStream();
            // The input stream is fetched only when getErrorStream returned null, so exactly one
            // stream is read and closed; an error status with a body returns that body like a
            // success.
            InputStream input = error == null ? con.getInputStream() : null;
            if (error != null) {
                response = readStream(error);
                error.close();
            } else if (input != null) {
                response = readStream(input);
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CustomException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the client is closed even when a
            // NullPointerException or other unchecked exception passes through uncaught.
            httpClient.close();
        }
        // Empty string means either a caught failure or a reply with no readable stream; callers
        // cannot tell these apart from an empty body.
        return response;
    }

    /**
     * A null params map throws NullPointerException out of buildQuery, which is not caught here.
     */
    public static String postForm(String url, Map<String, String> params) {
        String response = "";
        HttpURLConnection con = null;
        HttpClient httpClient = new HttpClient();
        try {
            StringBuffer strBuf = new StringBuffer();

            strBuf.append(buildQuery(params, "UTF-8"));

            HttpRequest req = new HttpRequest(url, null, strBuf.toString());
            HttpResponse res = (HttpResponse) httpClient.execute(req);
            con = res.getConnection();

            GslbLog.e("response code:" + con.getResponseCode());
            InputStream error = con.getErrorStream();
            InputStream input = error == null ? con.getInputStream() : null;
            if (error != null) {
                response = readStream(error);
                error.close();
            } else if (input != null) {
                response = readStream(input);
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CustomException e) {
            e.printStackTrace();
        } finally {
            httpClient.close();
        }
        return response;
    }

    /**
     * A null json throws NullPointerException at toString, which propagates to the caller after
     * the finally block closes the client.
     */
    public static String postJson(String url, JSONObject json) {
        String response = "";
        HttpURLConnection con = null;
        HttpClient httpClient = new HttpClient();
        try {
            StringBuffer strBuf = new StringBuffer();

            strBuf.append(json.toString());

            HttpRequest req = new HttpRequest(url, null, strBuf.toString());
            HttpResponse res = (HttpResponse) httpClient.execute(req);
            con = res.getConnection();

            GslbLog.e("response code:" + con.getResponseCode());
            InputStream error = con.getErrorStream();
            InputStream input = error == null ? con.getInputStream() : null;
            if (error != null) {
                response = readStream(error);
                error.close();
            } else if (input != null) {
                response = readStream(input);
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CustomException e) {
            e.printStackTrace();
        } finally {
            httpClient.close();
        }
        return response;
    }

    /**
     * Reads byte by byte until read returns -1 and decodes with the platform default charset; an
     * empty stream gives the empty string, and the stream is left open for the caller to close.
     */
    public static String readStream(InputStream uploadOutput) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        while (true) {
            int ch = uploadOutput.read();
            if (ch == -1) {
                break;
            }
            bo.write(ch);
        }
        String s = bo.toString();
        return s;
    }

    private static String boundary = "******";

    static class AllowAllHostnameVerifier implements HostnameVerifier {

        public boolean verify(String s, SSLSession sslSession) {

            // Delegates to the platform default verifier, so hostnames are checked exactly as
            // HttpsURLConnection would check them.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }

    /**
     * 构造Query
     *
     * @param params 参数列表
     * @param charset 编码
     * @return string
     */
    private static String buildQuery(Map<String, String> params, String charset) {
        // Pairs are joined with '&' in the map's iteration order, for example {a="x y", b=null}
        // becomes a=x+y&b= because URLEncoder turns a space into '+' and a null value becomes
        // empty.
        StringBuilder query = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = urlEncode(entry.getKey(), charset);
            String value = entry.getValue();
            String encodedValue = value != null ? urlEncode(value, charset) : "";
            if (query.length() > 0) {
                query.append("&");
            }

            query.append(name).append("=").append(encodedValue);
        }
        return query.toString();
    }

    /**
     * url编码
     *
     * @param input input
     * @param charset 编码
     * @return String
     */
    private static String urlEncode(String input, String charset) {
        try {
            // A null charset falls back to ISO-8859-1; an unknown charset name is rethrown as
            // IllegalArgumentException, which postForm does not catch.
            return URLEncoder.encode(input, charset == null ? "ISO-8859-1" : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

}
