/*
 * Singleton wrapper over SaveRecordAudioBeanDao that lists all rows, runs equality queries on the
 * user name, course id and file path columns, and deletes a single row.
 */
package com.lorvetec.ylyk.dao;

import java.util.List;

/**
 * The user's saved recordings (SaveRecordAudioBean rows), looked up by user, course or file.
 */
public enum SaveRecordAudioDaoUtil {
    INSTANCE;

    private SaveRecordAudioBeanDao saveRecordAudioBeanDao;

    /**
     * Runs once, on first use of INSTANCE, so the DaoManager session must be available by then;
     * every later call shares this one DAO.
     */
    SaveRecordAudioDaoUtil() {
        saveRecordAudioBeanDao = DaoManager.getDaoManager().getDaoSession().getSaveRecordAudioBeanDao();
    }

    public List<SaveRecordAudioBean> queryAll() {
        return saveRecordAudioBeanDao.loadAll();
    }

    public List<SaveRecordAudioBean> queryByUserName(String userName) {
        return saveRecordAudioBeanDao.queryBuilder().where(SaveRecordAudioBeanDao.Properties.UserName.eq(userName)).list();
    }

    /**
     * Asks for at most one row. When several recordings share the course id, the one returned is
     * whichever the query yields first, and null comes back when none match.
     */
    public SaveRecordAudioBean queryByCourseId(String courseId) {
        List<SaveRecordAudioBean> beans = saveRecordAudioBeanDao.queryBuilder()
                .where(SaveRecordAudioBeanDao.Properties.CourseId.eq(courseId)).limit(1).list();
        return beans.isEmpty() ? null : beans.get(0);
    }

    public List<SaveRecordAudioBean> queryByRecordFilePath(String recordFilePath) {
        return saveRecordAudioBeanDao.queryBuilder().where(SaveRecordAudioBeanDao.Properties.RecordFilePath.eq(recordFilePath)).list();
    }

    /**
     * Removes the row that matches the bean's key.
     */
    public void delete(SaveRecordAudioBean bean) {
        saveRecordAudioBeanDao.delete(bean);
    }
}
