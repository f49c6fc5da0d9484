/*
 * Captures one request so it can be described or sent again later. It records a type string, URL,
 * tag, a Class, a progress number, a remove flag, and either a request body object or a string
 * parameter map. The two constructors differ only in which of those two payloads they fill.
 * toString prints all eight fields on one line.
 */
package com.lorvetec.ylyk.beans;

import java.util.Map;

public class RequestErrorBean {
	private String type;
	private String url;
	private Object requestBean;
	private String tag;
	/**
	 * Raw Class with no type parameter, so callers get no compile-time check on which class it
	 * names.
	 */
	private Class clazz;
	private int progress;
	private boolean remove;//是否请求成功后移除
	private Map<String,String> params;

	/**
	 * Fills requestBean and leaves params null, so getParams returns null for objects built this
	 * way.
	 */
	public RequestErrorBean(String type, String url, Object requestBean, String tag, Class clazz, int progress, boolean remove ) {
		this.type = type;
		this.url = url;
		this.requestBean = requestBean;
		this.tag = tag;
		this.clazz = clazz;
		this.progress = progress;
		this.remove = remove;
	}

	/**
	 * Fills params and leaves requestBean null, so code that reads either payload must check which
	 * one is present.
	 */
	public RequestErrorBean(String type, String url, Map<String,String> params, String tag, Class clazz, int progress, boolean remove ) {
		this.type = type;
		this.url = url;
		this.tag = tag;
		this.clazz = clazz;
		this.progress = progress;
		this.remove = remove;
		this.params = params;
	}

	public Class getClazz() {
		return clazz;
	}

	public Map<String,String> getParams() {
		return params;
	}

	public int getProgress() {
		return progress;
	}

	public Object getRequestBean() {
		return requestBean;
	}

	public String getTag() {
		return tag;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public boolean isRemove() {
		return remove;
	}

	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}

	public void setParams(Map<String,String> params) {
		this.params = params;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}

	public void setRequestBean(Object requestBean) {
		this.requestBean = requestBean;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "RequestErrorBean{" +
				"type='" + type + '\'' +
				", url='" + url + '\'' +
				", requestBean=" + requestBean +
				", tag='" + tag + '\'' +
				", clazz=" + clazz +
				", progress=" + progress +
				", remove=" + remove +
				", params=" + params +
				'}';
	}
}
