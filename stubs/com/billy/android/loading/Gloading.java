/*
 * Stand-in for Gloading (com.billy.android.loading.Gloading): shows a loading, error or empty view
 * over an activity's content. The app's Adapter builds the view for each status; the Holder returned
 * by wrap(activity) puts that view on top of the activity's content and keeps the data and the retry
 * task the adapter reads.
 */
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Gloading {

    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private static Gloading defaultGloading;

    private Adapter adapter;

    private Gloading() {
    }

    public static Gloading getDefault() {
        if (defaultGloading == null) {
            defaultGloading = new Gloading();
        }
        return defaultGloading;
    }

    /** Sets the adapter that builds the status views of getDefault(). */
    public static void initDefault(Adapter adapter) {
        getDefault().adapter = adapter;
    }

    public Holder wrap(Activity activity) {
        return new Holder(adapter, activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        private Runnable retryTask;
        private Object data;
        private View currentStatusView;

        Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        /** Asks the adapter for the view of this status and shows it over the content. */
        public void showLoadingStatus(int status) {
            if (adapter == null) {
                return;
            }
            View view = adapter.getView(this, currentStatusView, status);
            if (view == null) {
                return;
            }
            if (view != currentStatusView && currentStatusView != null) {
                wrapper.removeView(currentStatusView);
            }
            if (view.getParent() != wrapper) {
                wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            view.bringToFront();
            currentStatusView = view;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public Object getData() {
            return data;
        }
    }
}
