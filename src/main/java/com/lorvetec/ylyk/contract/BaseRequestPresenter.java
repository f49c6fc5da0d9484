/*
 * Sends GET, form POST, JSON POST/PUT and file-download requests through one shared ApiService.
 * Each call runs on the IO scheduler and delivers its result on the Android main thread. Gson
 * parses each response into the caller's class or into the subclass's generic type argument. A
 * "token失效" message while a user is logged in triggers logout instead of a result. Subclasses
 * receive outcomes through onRequestSuccess and onRequestError, while the RequestView shows
 * loading, no-network and error UI according to the showDialog code. Subscriptions live in one
 * CompositeDisposable, and cancelRequests clears them, unregisters from EventBus and drops the
 * view, after which UI calls are skipped.
 */
package com.lorvetec.ylyk.contract;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.EmptyBean;
import com.lorvetec.ylyk.beans.RequestErrorBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.managers.download.DownloadCallback;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.UserSession;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * T is never used as a value; only the subclass's declared type argument is read by reflection to
 * fill responseType.
 */
public abstract class BaseRequestPresenter<T> implements RequestSender {

  private ApiService api;
  /**
   * Holds only the subscriptions whose caller passed addDisposable true (downloads are always
   * added); each one deletes itself when it ends.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private RequestView view;
  private Gson gson = new Gson();
  /**
   * The parse target used when a request passes a null class, e.g. "extends
   * BaseRequestPresenter<UserBean>" yields UserBean.
   */
  private final Type responseType;

  public BaseRequestPresenter(BaseActivity context) {
    this.view = context;
    this.api = ApiRepository.INSTANCE;
    // getGenericSuperclass looks only one level up, so a raw subclass, or a subclass of a
    // subclass, falls back to Object.class and Gson then yields its generic map/list form.
    Type genType = getClass().getGenericSuperclass();
    if (genType instanceof ParameterizedType) {
      ParameterizedType type = (ParameterizedType) genType;
      responseType = type.getActualTypeArguments()[0];
    } else {
      responseType = Object.class;
    }
    // This runs before the subclass constructor body, so an override of isEventBusEnabled must not
    // rely on subclass fields; it must also return the same value later so cancelRequests
    // unregisters.
    if (isEventBusEnabled()) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Parser for postForm. The token check is a plain substring test on the raw text; when logged in
   * it logs out and returns EmptyBean, which onNext ignores, and when logged out the text is
   * parsed normally.
   */
  private Object parseBody(Class clazz, String response) throws Exception {
    if (response.contains("\"message\":\"token失效\"")) {
      if (UserSession.isLogin()) {
        logoutOnTokenExpired();
        return new EmptyBean();
      }
    }
    if (clazz == null) {
      return gson.fromJson(response, responseType);
    }
    return gson.fromJson(response, clazz);
  }

  /**
   * Parser for postJsonRaw. The "uploadLearnRecord" tag skips the token check and is always
   * parsed; "uploadVideoLearnRecord" also reports "token失效" to onRequestError before logout. This
   * runs after observeOn, so those callbacks happen on the main thread.
   */
  private Object parseResponse(String tag,Class clazz, String response) throws Exception {
    if (!"uploadLearnRecord".equals(tag)) {
      if (response.contains("\"message\":\"token失效\"")) {
        if (UserSession.isLogin()) {
          if ("uploadVideoLearnRecord".equals(tag)) {
            onRequestError(tag, "token失效");
          }
          logoutOnTokenExpired();
          return new EmptyBean();
        }
      }
    }
    if (clazz == null) {
      return gson.fromJson(response, responseType);
    }
    return gson.fromJson(response, clazz);
  }

  /**
   * Stops player timers and cancels any running course download before asking the view to open
   * login; once cancelRequests has nulled the view, only the first two steps happen.
   */
  private void logoutOnTokenExpired() {
    MediaPlayManager.INSTANCE.stopTimers();
    if (CourseDownloader.getInstance().isDownloading()) {
      CourseDownloader.getInstance().cancelAll(true);
    }
    if (view != null) {
      view.jumpToLogin();
    }
  }

  /**
   * Parser for putJson, with the same tag exemptions as parseResponse and no special handling of
   * "data".
   */
  private Object parsePutResponse(String tag, Class clazz, String response) throws Exception {
    if (!"uploadLearnRecord".equals(tag)) {
      if (response.contains("\"message\":\"token失效\"")) {
        if (UserSession.isLogin()) {
          if ("uploadVideoLearnRecord".equals(tag)) {
            onRequestError(tag, "token失效");
          }
          logoutOnTokenExpired();
          return new EmptyBean();
        }
      }
    }
    if (clazz == null) {
      return gson.fromJson(response, responseType);
    }
    return gson.fromJson(response, clazz);
  }

  /**
   * Parser for getForm; same token rule as parseBody, with no tag exemptions.
   */
  private Object parseGetBody(Class clazz, String response) throws Exception {
    if (response.contains("\"message\":\"token失效\"")) {
      if (UserSession.isLogin()) {
        logoutOnTokenExpired();
        return new EmptyBean();
      }
    }
    if (clazz == null) {
      return gson.fromJson(response, responseType);
    }
    return gson.fromJson(response, clazz);
  }

  /**
   * Parser for postJson. Beyond the token rule, a primitive "data" is wrapped by hand:
   * {"code":200,"message":"ok","data":true} becomes a BaseResponseBean with data Boolean.TRUE
   * whatever clazz is.
   */
  private Object parseBaseResponse(String tag, Class clazz, String response) throws Exception {
    if (!"uploadLearnRecord".equals(tag)) {
      if (response.contains("\"message\":\"token失效\"")) {
        if (UserSession.isLogin()) {
          if ("uploadVideoLearnRecord".equals(tag)) {
            onRequestError(tag, "token失效");
          }
          logoutOnTokenExpired();
          return new EmptyBean();
        }
      }
    }
    // This matches "data" anywhere in the text, including inside values. JSONObject.opt gives null
    // when there is no top-level data key, and the response is then parsed by Gson below.
    if (response.contains("data")) {
      JSONObject jsonObject = new JSONObject(response);
      Object data = jsonObject.opt("data");
      // Primitive "data" values are wrapped by hand instead of being mapped by Gson
      if (data instanceof Number || data instanceof Boolean || data instanceof String) {
        BaseResponseBean <Object> dataBaseResponseBean = new BaseResponseBean<>();
        JSONObject object = new JSONObject (response);
        // The casts require an int code and a string message; anything else, including JSON null,
        // throws and reaches onError.
        dataBaseResponseBean.setCode ((Integer) object.get ("code"));
        dataBaseResponseBean.setMessage ((String) object.get ("message"));
        dataBaseResponseBean.setData (object.get ("data"));
        return dataBaseResponseBean;
      }
    }
    if (clazz == null) {
      return gson.fromJson(response, responseType);
    }
    return gson.fromJson(response, clazz);
  }

  /**
   * A null class means the response is parsed as responseType; code 1 shows the loading dialog
   * and, offline, the no-network dialog.
   */
  public void postJsonDefault(String url, Object jsonObject, String tag) {
    postJson(url, jsonObject, tag, null, 1, true);
  }

  /**
   * Differs from postJson in four ways. It uses postRawJsonBody and parseResponse, so there is no
   * primitive-data wrapping. It shows the loading dialog for codes 1 and 2. Errors are shown as a
   * toast rather than serviceError. Offline, it records noNetwork even for code 2.
   */
  public void postJsonRaw(String url, Object jsonObject, String tag, Class clazz, int showDialog, boolean addDisposable) {
    // These argument checks throw synchronously to the caller, before the network check or any UI
    // change.
    if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url is null");
    if (jsonObject == null) throw new IllegalArgumentException("json is null");
    if (SystemUtils.isNetworkAvailable()) {
      if (view != null && (showDialog == 1 || showDialog == 2)) {
        view.showLoadingDialog();
      }
      String json;
      // JSONObject is sent as its own text because Gson would reflect over its internal fields
      // instead.
      if (jsonObject instanceof JSONObject) {
        json = jsonObject.toString();
      } else {
        json = gson.toJson(jsonObject);
      }
      if (TextUtils.isEmpty(json)) throw new IllegalArgumentException("json String is null");
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      api.postRawJsonBody(url, requestBody)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<String, Object>() {
            @Override
            public Object apply(String response) throws Exception {
              return parseResponse(tag, clazz, response);
            }
          })
          .subscribe(new Observer<Object>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
              disposable = d;
              // An untracked subscription is not cancelled by clearDisposables or cancelRequests,
              // so its callbacks can still fire afterwards; the view null checks keep them from
              // touching UI.
              if (addDisposable) disposables.add(disposable);
            }

            @Override
            public void onNext(Object object) {
              // A null or EmptyBean result delivers no success and leaves dialogs as they are,
              // since EmptyBean marks a token-expired response already handled by logout.
              if (object != null && !(object instanceof EmptyBean)) {
                if (view != null && (showDialog == 1 || showDialog == 2)) {
                  view.dismissLoadingDialog();
                  view.dismissNoNetworkDialog();
                }
                // Exceptions from the subclass handler are reported to CrashReport instead of
                // travelling to onError.
                try {
                  onRequestSuccess(tag, object);
                } catch (Exception e) {
                  CrashReport.postCatchedException(e);
                }
              }
              // delete only drops the reference from the container without disposing, which is
              // enough because the stream has already ended.
              disposables.delete(disposable);
            }

            @Override
            public void onError(Throwable e) {
              e.printStackTrace();
              LogUtils.verbose("post json onError", e.getMessage ());
              if (view != null && (showDialog == 1 || showDialog == 2)) {
                view.dismissLoadingDialog();
              }
              // This toast appears whatever the showDialog code is.
              ToastUtils.showShort(tag + "访问出错：" + e.getMessage());
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
            }

            @Override
            public void onComplete() {
              disposables.delete(disposable);
            }
          });
    } else {
      if (view != null) {
        view.dismissLoadingDialog();
        switch (showDialog) {
          case 1:
            view.showNoNetworkDialog("");
            break;
          case 2:
            view.showToast("网络连接不可用，请检查");
            break;
        }
        if (!"uploadLearnRecord".equals(tag)) {
          if (!"uploadVideoLearnRecord".equals(tag)) {
            view.noNetwork(new RequestErrorBean("postJson", url, jsonObject, tag, clazz, showDialog, addDisposable));
          }
        }
      } else {
        onRequestError(tag, "网络连接不可用，请检查");
      }
    }
  }

  /**
   * CompositeDisposable.clear disposes every tracked call but keeps the container usable, so later
   * requests can still be added.
   */
  public void clearDisposables() {
    disposables.clear();
  }

  @Override
  public void postJson(final String url, Object jsonObject, final String tag, final Class clazz, final int showDialog, final boolean addDisposable) {
    if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url is null");
    if (jsonObject == null) throw new IllegalArgumentException("json is null");
    if (SystemUtils.isNetworkAvailable()) {
      if (view != null && showDialog == 1) {
        view.showLoadingDialog();
      }
      String json;
      if (jsonObject instanceof JSONObject) {
        json = jsonObject.toString();
      } else {
        json = gson.toJson(jsonObject);
      }
      if (TextUtils.isEmpty(json)) throw new IllegalArgumentException("json String is null");
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      api.postJsonBody(url, requestBody)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<String, Object>() {
            @Override public Object apply(String response) throws Exception {
              return parseBaseResponse(tag,clazz, response);
            }
          })
          .subscribe(new Observer<Object>() {

            private Disposable disposable;

            @Override public void onSubscribe(Disposable d) {
              disposable = d;
              if (addDisposable) disposables.add(disposable);
            }

            @Override public void onNext(Object object) {
              if (object != null && !(object instanceof EmptyBean)) {
                if (view != null && showDialog == 1) {
                  view.dismissLoadingDialog();
                  view.dismissNoNetworkDialog();
                }
                try {
                  onRequestSuccess(tag, object);
                } catch (Exception e) {
                  CrashReport.postCatchedException(e);
                }
              }
              disposables.delete(disposable);
            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              LogUtils.error(">>>>>>>post response onError", e.getMessage (), "tag:" + tag);
              if (view != null && showDialog == 1) {
                view.dismissLoadingDialog();
                view.serviceError(tag, e.getMessage());
              }
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
              // Since && binds tighter than ||, "getCourseDetail" posts the event only in
              // loop-play mode, while "getNextCourseDetail" posts it on every error.
              if (PlayerState.isLoopPlayMode() && "getCourseDetail".equals(tag) || "getNextCourseDetail".equals(tag)) {
                EventBus.getDefault().post("EVENT_AUDIO_PLAYER_DATA_ERROR");
              }
            }

            @Override public void onComplete() {
              disposables.delete(disposable);
            }
          });
    } else {
      if (view != null) {
        view.dismissLoadingDialog();
        switch (showDialog) {
          case 1:
            view.showNoNetworkDialog("");
            break;
          case 2:
            view.showToast("网络连接不可用，请检查");
            break;
        }
        if (!"uploadLearnRecord".equals(tag)) {
          if (!"uploadVideoLearnRecord".equals(tag)) {
            // Code 2 skips noNetwork here, unlike postJsonRaw and putJson.
            if (showDialog != 2) {
              view.noNetwork(new RequestErrorBean("postJson", url, jsonObject, tag, clazz, showDialog, addDisposable));
            }
          }
        }
      } else {
        onRequestError(tag, "网络连接不可用，请检查");
      }
    }
  }

  /**
   * A null params map becomes an empty one so the API call always gets a map; unlike postJson,
   * onRequestSuccess is not wrapped in try/catch.
   */
  @Override public void postForm(final String url, final Map<String, String> params, final String tag, final Class clazz, final int showDialog, final boolean addDisposable) {
    if (TextUtils.isEmpty(url)) {
      throw new IllegalArgumentException("url is null");
    }
    Map<String, String> p;
    if (params == null) {
      p = new HashMap<>();
    } else {
      p = params;
    }
    if (SystemUtils.isNetworkAvailable()) {
      if (view != null && showDialog == 1) {
        view.showLoadingDialog();
      }
      api.postWithParams(url, p)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<String, Object>() {
            @Override public Object apply(String response) throws Exception {
              return parseBody(clazz, response);
            }
          })
          .subscribe(new Observer<Object>() {

            private Disposable disposable;

            @Override public void onSubscribe(Disposable d) {
              disposable = d;
              if (addDisposable) disposables.add(disposable);
            }

            @Override public void onNext(Object object) {
              if (object != null && !(object instanceof EmptyBean)) {
                if (view != null && showDialog == 1) {
                  view.dismissLoadingDialog();
                  view.dismissNoNetworkDialog();
                }
                onRequestSuccess(tag, object);
              }
              disposables.delete(disposable);
            }

            @Override public void onError(Throwable e) {
              LogUtils.error(tag, "post请求失败", e.getMessage ());
              if (view != null && showDialog == 1) {
                view.dismissLoadingDialog();
                view.serviceError(tag, e.getMessage());
              }
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
            }

            @Override public void onComplete() {
              disposables.delete(disposable);
            }
          });
    } else {
      // Here onRequestError runs before any UI handling whether or not a view exists, and upload
      // tags are not exempt from noNetwork.
      onRequestError(tag, "网络连接不可用，请检查");
      if (view != null) {
        view.dismissLoadingDialog();
        switch (showDialog) {
          case 1:
            view.showNoNetworkDialog("");
            break;
          case 2:
            view.showToast("网络连接不可用，请检查");
            break;
        }
        view.noNetwork(new RequestErrorBean("post", url, p, tag, clazz, showDialog, addDisposable));
      }
    }
  }

  /**
   * showDialog decides whether the loading dialog is shown and errors reported to the view, while
   * showLoading alone decides the dismissal on success. For example, getFormSilent (0, true)
   * dismisses a dialog it never showed.
   */
  @Override public void getForm(final String url, final Map<String, String> params, final String tag, final Class clazz, final int showDialog, final boolean showLoading, final boolean addDisposable) {
    if (TextUtils.isEmpty(url)) {
      throw new IllegalArgumentException("url is null");
    }
    Map<String, String> p;
    if (params == null) {
      p = new HashMap<>();
    } else {
      p = params;
    }
    if (SystemUtils.isNetworkAvailable()) {
      if (view != null && showDialog == 1) {
        view.showLoadingDialog();
      }
      api.getWithParams(url, p)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<String, Object>() {
            @Override public Object apply(String response) throws Exception {
              return parseGetBody(clazz, response);
            }
          })
          .subscribe(new Observer<Object>() {

            private Disposable disposable;

            @Override public void onSubscribe(Disposable d) {
              disposable = d;
              if (addDisposable) disposables.add(disposable);
            }

            @Override public void onNext(Object object) {
              LogUtils.verbose(tag, "get请求json转换成功");
              if (object != null && !(object instanceof EmptyBean)) {
                if (showLoading && view != null) {
                  view.dismissLoadingDialog();
                  view.dismissNoNetworkDialog();
                }
                try {
                  onRequestSuccess(tag, object);
                } catch (Exception e) {
                  CrashReport.postCatchedException(e);
                }
              }
              disposables.delete(disposable);
            }

            @Override public void onError(Throwable e) {
              LogUtils.error(tag, "get请求失败", e.getMessage ());
              if (view != null && showDialog == 1) {
                view.dismissLoadingDialog();
                view.serviceError(tag, e.getMessage());
              }
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
            }

            @Override public void onComplete() {
              disposables.delete(disposable);
            }
          });
    } else {
      onRequestError(tag, "网络连接不可用，请检查");
      if (view != null) {
        view.dismissLoadingDialog();
        switch (showDialog) {
          case 1:
            view.showNoNetworkDialog("");
            break;
          case 2:
            view.showToast("网络连接不可用，请检查");
            break;
        }
        // The bean's last argument receives showLoading, where the other methods pass
        // addDisposable.
        view.noNetwork(new RequestErrorBean("get", url, p, tag, clazz, showDialog, showLoading));
      }
    }
  }

  /**
   * Unregistering relies on isEventBusEnabled giving the same answer as in the constructor; after
   * the view is nulled, every later UI call in this class is skipped.
   */
  @Override public void cancelRequests() {
    if (isEventBusEnabled()) {
      EventBus.getDefault().unregister(this);
    }
    clearDisposables();
    if (view != null) {
      view = null;
    }
  }

  /**
   * Called on the main thread with the parsed object: responseType or clazz, a BaseResponseBean
   * for primitive data in postJson, or the written File for downloadFile.
   */
  protected abstract void onRequestSuccess(String tag, Object object);

  /**
   * msg may be the exception message (possibly null), the no-network text, or "token失效".
   */
  protected abstract void onRequestError(String tag, String msg);

  protected boolean isEventBusEnabled() {
    return false;
  }

  public void putJsonDefault(String url, Object jsonObject, Class clazz, String tag) {
    putJson(url, jsonObject, tag, clazz, 2, true);
  }

  public void getFormDefault(String url, Map<String, String> params, Class clazz, String tag) {
    getForm(url, params, tag, clazz, 1, true, true);
  }

  /**
   * No loading dialog, dismisses dialogs on success, and is untracked so cancelRequests cannot
   * stop it.
   */
  public void getFormSilent(String url, Map<String, String> params, Class clazz, String tag) {
    getForm(url, params, tag, clazz, 0, true, false);
  }

  /**
   * No loading dialog and no dismissal on success, but tracked.
   */
  public void getFormNoLoading(String url, Map<String, String> params, Class clazz, String tag) {
    getForm(url, params, tag, clazz, 0, false, true);
  }

  public void getFormQuiet(String url, Map<String, String> params, Class clazz, String tag) {
    getForm(url, params, tag, clazz, 0, true, true);
  }

  public void postJsonWithLoading(String url, Object jsonObject, Class clazz, String tag) {
    postJson(url, jsonObject, tag, clazz, 1, true);
  }

  /**
   * Code 0 and untracked, so its result arrives even after clearDisposables.
   */
  public void postJsonSilent(String url, Object jsonObject, Class clazz, String tag) {
    postJson(url, jsonObject, tag, clazz, 0, false);
  }

  public void postJsonQuiet(String url, Object jsonObject, Class clazz, String tag) {
    postJson(url, jsonObject, tag, clazz, 0, true);
  }

  /**
   * Code 2: no loading dialog, a toast when offline, and no noNetwork record.
   */
  public void postJsonAlways(String url, Object jsonObject, Class clazz, String tag) {
    postJson(url, jsonObject, tag, clazz, 2, true);
  }

  public void postFormWithLoading(String url, Map<String, String> params, Class clazz, String tag) {
    postForm(url, params, tag, clazz, 1, true);
  }

  public void postFormSilent(String url, Map<String, String> params, Class clazz, String tag) {
    postForm(url, params, tag, clazz, 0, false);
  }

  public void postFormQuiet(String url, Map<String, String> params, Class clazz, String tag) {
    postForm(url, params, tag, clazz, 0, true);
  }

  public void postJsonRawAlways(String url, Object jsonObject, Class clazz, String tag) {
    postJsonRaw(url, jsonObject, tag, clazz, 2, true);
  }

  /**
   * Like postJson but sent as PUT through parsePutResponse. There is no primitive wrapping, no
   * EventBus post on error and no try/catch around success. Offline it records noNetwork even for
   * code 2, under the method name "postJson".
   */
  public void putJson(final String url, Object jsonObject, final String tag, final Class clazz, final int showDialog, final boolean addDisposable) {
    if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url is null");
    if (jsonObject == null) throw new IllegalArgumentException("json is null");
    if (SystemUtils.isNetworkAvailable()) {
      if (view != null && showDialog == 1) {
        view.showLoadingDialog();
      }
      String json;
      if (jsonObject instanceof JSONObject) {
        json = jsonObject.toString();
      } else {
        json = gson.toJson(jsonObject);
      }
      if (TextUtils.isEmpty(json)) throw new IllegalArgumentException("json String is null");
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      api.putJsonBody(url, requestBody)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Function<String, Object>() {
            @Override public Object apply(String response) throws Exception {
              return parsePutResponse(tag,clazz, response);
            }
          })
          .subscribe(new Observer<Object>() {

            private Disposable disposable;

            @Override public void onSubscribe(Disposable d) {
              disposable = d;
              if (addDisposable) disposables.add(disposable);
            }

            @Override public void onNext(Object object) {
              if (object != null && !(object instanceof EmptyBean)) {
                if (view != null && showDialog == 1) {
                  view.dismissLoadingDialog();
                  view.dismissNoNetworkDialog();
                }
                onRequestSuccess(tag, object);
              }
              disposables.delete(disposable);
            }

            @Override public void onError(Throwable e) {
              e.printStackTrace();
              LogUtils.verbose("post json onError", e.getMessage ());
              if (view != null && showDialog == 1) {
                view.dismissLoadingDialog();
                view.serviceError(tag, e.getMessage());
              }
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
            }

            @Override public void onComplete() {
              disposables.delete(disposable);
            }
          });
    } else {
      if (view != null) {
        view.dismissLoadingDialog();
        switch (showDialog) {
          case 1:
            view.showNoNetworkDialog("");
            break;
          case 2:
            view.showToast("网络连接不可用，请检查");
            break;
        }
        if (!"uploadLearnRecord".equals(tag)) {
          if (!"uploadVideoLearnRecord".equals(tag)) {
            view.noNetwork(new RequestErrorBean("postJson", url, jsonObject, tag, clazz, showDialog, addDisposable));
          }
        }
      } else {
        onRequestError(tag, "网络连接不可用，请检查");
      }
    }
  }

  /**
   * Writes a download to filePath and passes the File to onRequestSuccess; it never touches the
   * view and always tracks its subscription.
   */
  public void downloadFile(String url, final String filePath, final String tag, final DownloadCallback downloadCallback) {
    if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url is null");
    if (TextUtils.isEmpty(filePath)) throw new IllegalArgumentException("filePath is null");
    if (SystemUtils.isNetworkAvailable()) {
      final File file = new File(filePath);
      // filePath needs a parent directory, because getParentFile is dereferenced.
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
        // An IOException here ends the call through onRequestError.
        onRequestError(tag, e.getMessage());
        return;
      }
      // The parent directories and the empty file are created on the calling thread before
      // subscribing.
      api.downloadStream(url)
          .subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .map(new Function<ResponseBody, String>() {
            @Override
            public String apply(@NonNull ResponseBody file_response) throws Exception {
              if (downloadCallback != null) {
                downloadCallback.onContentLength(file_response.contentLength());
              }
              CacheUtils.writeStreamToFile(file_response.byteStream(), file, downloadCallback);
              // The string only signals completion; onNext hands over the captured file.
              return "complete";
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<String>() {
            private Disposable disposable;
            @Override
            public void onNext(String str) {
              onRequestSuccess(tag, file);
              disposables.delete(disposable);
            }

            @Override
            public void onError(Throwable e) {
              onRequestError(tag, e.getMessage());
              disposables.delete(disposable);
            }

            @Override
            public void onComplete() {
              disposables.delete(disposable);
            }

            @Override
            public void onSubscribe(Disposable d) {
              disposable = d;
              disposables.add(disposable);
            }
          });
    } else {
      onRequestError(tag, "网络连接不可用，请检查");
    }
  }
}
