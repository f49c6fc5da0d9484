/*
 * Request entry points implemented by BaseRequestPresenter. Each takes a URL, a tag naming the
 * call in callbacks, a parse class, a showDialog code and a tracking flag; cancelRequests ends
 * them.
 */
package com.lorvetec.ylyk.contract;

import java.util.Map;

public interface RequestSender {

  void postJson(String url, Object jsonObject, String tag, Class clazz, int showDialog, boolean addDisposable);

  void postForm(String url, Map<String, String> params, String tag, Class clazz, int showDialog, boolean addDisposable);

  void getForm(String url, Map<String, String> params, String tag, Class clazz, int showDialog, boolean showLoading,
      boolean addDisposable);

  void cancelRequests();
}
