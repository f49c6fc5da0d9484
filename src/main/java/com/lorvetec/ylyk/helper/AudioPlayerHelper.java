package com.lorvetec.ylyk.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper of the older tips lists: a refreshed page is taken as a fresh list (convert and formatList
 * are the same step under the two names the lists use), so later appends do not touch the answer.
 * It also keeps the user's note on a course on this phone (the reading pages' selections).
 */
public class AudioPlayerHelper {

    private static final String NOTE_KEY = "COURSE_NOTE_";

    public AudioPlayerHelper(Context context) {
    }

    public <T> List<T> convert(List<T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public <T> List<T> formatList(List<T> items) {
        return convert(items);
    }

    /** The note kept on this phone for the course, or null. */
    public PersonalTipsForTimeBean.InfoListBean.NoteAnswerListBean getNote(String courseId) {
        CacheDaoBean bean = CacheDaoUtil.INSTANCE.queryByFrom(NOTE_KEY + courseId);
        return bean == null ? null : new Gson().fromJson(bean.getData(), PersonalTipsForTimeBean.InfoListBean.NoteAnswerListBean.class);
    }

    /** Keeps content as the course's note, in place of the one before. */
    public void saveNote(String content, String courseId, String albumId) {
        String data = new Gson().toJson(new PersonalTipsForTimeBean.InfoListBean.NoteAnswerListBean(content, courseId, albumId));
        CacheDaoBean bean = CacheDaoUtil.INSTANCE.queryByFrom(NOTE_KEY + courseId);
        if (bean == null) {
            CacheDaoUtil.INSTANCE.add(new CacheDaoBean(null, NOTE_KEY + courseId, data));
        } else {
            bean.setData(data);
            CacheDaoUtil.INSTANCE.update(bean);
        }
    }
}
