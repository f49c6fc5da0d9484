/*
 * Reactive HTTP calls that BaseRequestPresenter makes. GET and form POST take string parameters.
 * Two JSON POST variants and a PUT take a prebuilt body. All of these return the response text,
 * and one more call streams a download body.
 */
package com.lorvetec.ylyk.contract;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

public interface ApiService {

  Observable<String> getWithParams(String url, Map<String, String> params);

  Observable<String> postWithParams(String url, Map<String, String> params);

  Observable<ResponseBody> downloadStream(String url);

  Observable<String> postJsonBody(String url, RequestBody body);

  Observable<String> postRawJsonBody(String url, RequestBody body);

  Observable<String> putJsonBody(String url, RequestBody body);
}
