package com.baijiayun.livecore.network.retrofit.interceptor;

import android.content.Context;

import h.b0;
import h.c0;
import h.e0;
import h.f0;
import h.x;
import h.y;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MockInterceptor implements x {

    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
    }

    private String readJsonFromAssets(Context context, String fileName) throws IOException {
        InputStream is = context.getAssets().open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }
        return stringBuilder.toString();
    }

    @Override
    public e0 intercept(a chain) throws IOException {
        c0 request = chain.D();

        if ("true".equals(request.d("Mock"))) {
            // 读取 JSON 文件
            String jsonResponse = readJsonFromAssets(context, "mock_response.json");

            // 构造伪造的响应
            return new e0.a()
                    .r(request)
                    .p(b0.HTTP_1_1)
                    .g(200)
                    .m("OK")
                    .b(f0.create(y.g("application/json"), jsonResponse))
                    .c();
        }

        // 如果没有标记，则正常请求
        return chain.b(request);
    }
}
