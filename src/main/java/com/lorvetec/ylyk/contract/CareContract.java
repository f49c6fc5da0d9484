package com.lorvetec.ylyk.contract;

import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.MyCareFransBean;

/**
 * The screens the older user presenter (presenter.user.UserInfoPresenter) answers: a liked list,
 * the medals of the users shown, a page of follows or fans, and the desk's user info.
 */
public interface CareContract {

    /** A page of the users one follows (type 2) or of one's fans. */
    interface CareView {
        void onDataLoaded(MyCareFransBean bean, boolean success);

        void onLoadFailed(String err);
    }

    /** A liked list: courses (type "2") or notes and answers (type "1"). */
    interface LikeListView {
        void onPrepare();

        void onDataLoaded(Object data, boolean isEmpty);

        void onError(String errMsg);
    }

    /** The medals of listed users: data holds "list", user id to medal. */
    interface LikeDetailView {
        void onMedalLoaded(Object data, boolean isEmpty);

        void onMessage(String msg);
    }

    /** The desk tabs: the user's desk summary (name, days and time learned, vip). */
    interface DeskView {
        void onUserInfoLoaded(IndexUserInfoBean bean, boolean fromNet);

        void onDataError(String error);
    }

    /** The older mine tab: the user's listening today (loadLearnCalendar), and sync and message hooks. */
    interface SyncView {
        void onSyncStart();

        void onSyncEnd();

        void onMessageTick(String message);

        void onLearnCalendarLoaded(com.lorvetec.ylyk.bean.LearnCalendarListBean data, boolean cache);
    }

    /** The reading page: the user's listening per course on a day (type "2": by course). */
    interface LearnCalendarView {
        void onCalendarLoaded(com.lorvetec.ylyk.bean.LearnCalendarListBean data, boolean isSuccess);

        void onError(String errorMsg);
    }
}
