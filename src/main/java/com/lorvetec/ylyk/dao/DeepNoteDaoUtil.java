/*
 * Offers the session's DeepNoteBeanDao through a single enum instance whose DAO is fetched once,
 * on first use of INSTANCE, so DaoManager must already be able to supply a session. queryByFrom
 * returns the first note for a course id, or null if there is none. limit(1) stops unique() from
 * throwing when a course has several notes.
 */
package com.lorvetec.ylyk.dao;

import java.util.List;

public enum DeepNoteDaoUtil {
    INSTANCE;

    private DeepNoteBeanDao deepNoteBeanDao;

    DeepNoteDaoUtil() {
        deepNoteBeanDao = DaoManager.getDaoManager().getDaoSession().getDeepNoteBeanDao();
    }

    public void update(DeepNoteBean deepNoteBean) {
        deepNoteBeanDao.update(deepNoteBean);
    }

    public List<DeepNoteBean> queryAll() {
        return deepNoteBeanDao.loadAll();
    }

    public DeepNoteBean queryByFrom(int deep_course_id) {
        return deepNoteBeanDao.queryBuilder().where(DeepNoteBeanDao.Properties.Deep_course_id.eq(deep_course_id)).limit(1).unique();
    }

    public void add(DeepNoteBean deepNoteBean) {
        // Replacement is by primary key id, so a new bean for an existing course id adds another
        // row.
        deepNoteBeanDao.insertOrReplace(deepNoteBean);
    }

    public void delete(DeepNoteBean deepNoteBean) {
        deepNoteBeanDao.delete(deepNoteBean);
    }

    public void deleteAll() {
        deepNoteBeanDao.deleteAll();
    }

}
