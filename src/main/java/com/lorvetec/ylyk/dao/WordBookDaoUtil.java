/*
 * Exposes one shared instance that wraps the session's WordBookBeanDao with word-book operations.
 * It saves, updates and deletes entries, and it lists them newest first, by the high-frequency
 * flag, or by course in part and start order. The DAO is fetched once, when the enum is first
 * initialised, so the DaoManager session must be usable by then.
 */
package com.lorvetec.ylyk.dao;

import java.util.List;

public enum  WordBookDaoUtil {
    INSTANCE;

    private WordBookBeanDao wordBookBeanDao=DaoManager.getDaoManager().getDaoSession().getWordBookBeanDao();

    public void update(WordBookBean user) {
        wordBookBeanDao.update(user);
    }

    public List<WordBookBean> queryAll() {
        // detachAll clears the DAO's identity scope, so the list is built from fresh rows rather
        // than cached instances. The queryByCourseId methods skip this and may return cached
        // instances.
        wordBookBeanDao.detachAll();
        return wordBookBeanDao.queryBuilder()
                                        .orderDesc(WordBookBeanDao.Properties.Create_time).list();
    }

    public List<WordBookBean> queryByHighName(int high ) {
        wordBookBeanDao.detachAll();
        return wordBookBeanDao.queryBuilder()
                .where(WordBookBeanDao.Properties.Is_high_frequency.eq(high))
                .orderDesc(WordBookBeanDao.Properties.Create_time).list();
    }

    public List<WordBookBean> queryByCourseId(int courseId ) {
        // Sorted by PART_NUMBER, and by START within each part.
        return wordBookBeanDao.queryBuilder()
                .where(WordBookBeanDao.Properties.Course_id.eq(courseId))
                .orderAsc(WordBookBeanDao.Properties.Part_number,WordBookBeanDao.Properties.Start).list();
    }
    public List<WordBookBean> queryByCourseId(int courseId,String word) {
        return wordBookBeanDao.queryBuilder()
                .where(WordBookBeanDao.Properties.Course_id.eq(courseId), WordBookBeanDao.Properties.Word.eq(word))
                .list();
    }

    public void add(WordBookBean wordBookBean) {
        // insertOrReplace overwrites any row that has the same _id. An entity with a null key_id
        // becomes a new row.
        wordBookBeanDao.insertOrReplace(wordBookBean);
    }
    public void addAll(List<WordBookBean> listWord) {
        // Each entity is written by its own call, outside any shared transaction, so a failure
        // part way through leaves the earlier rows saved.
        for (int i = 0; i < listWord.size(); i++) {
            WordBookBean wordBookBean=listWord.get(i);
            wordBookBeanDao.insertOrReplace(wordBookBean);
        }
    }


    public void delete(WordBookBean wordBookBean) {
        wordBookBeanDao.delete(wordBookBean);
    }

    public void deleteWord(String word,int courseId) {

        List<WordBookBean> list=wordBookBeanDao.queryBuilder().where(WordBookBeanDao.Properties.Course_id.eq(courseId), WordBookBeanDao.Properties.Word.eq(word)).list();

        // Deletes every match in one transaction; an empty result deletes nothing.
        wordBookBeanDao.deleteInTx(list);
    }
    public void deleteAll() {
        wordBookBeanDao.deleteAll();
    }

}
