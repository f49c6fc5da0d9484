/*
 * An OkHttp interceptor that answers any request whose Mock header is "true" with a canned 200
 * JSON response read from the app's assets, without calling the rest of the chain. Every other
 * request passes through unchanged.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MockInterceptor implements Interceptor {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole asset as text by joining its lines with nothing between them, so line breaks
     * are dropped. Try-with-resources closes the reader and the stream it wraps.
     */
    private String readJsonFromAssets(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The match is exact and case-sensitive, so a value of "True" or a missing header sends
        // the request on normally.
        if ("true".equals(request.header("Mock"))) {
            // 读取 JSON 文件
            String jsonResponse = readJsonFromAssets(context, "mock_response.json");

            // 构造伪造的响应
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), jsonResponse))
                    .build();
        }

        // 如果没有标记，则正常请求
        return chain.proceed(request);
    }
}
