/*
 * Offers one shared instance for storing and looking up key-to-translation pairs through the
 * session's WordTranslatorBeanDao, which is fetched when the enum is first initialised. A lookup
 * by key returns every row whose KEY is exactly equal, so any duplicates all come back, in no set
 * order.
 */
package com.lorvetec.ylyk.dao;

import java.util.List;

public enum  WordTranslatorUtil {
    INSTANCE;

    private WordTranslatorBeanDao wordTranslatorBeanDao=DaoManager.getDaoManager().getDaoSession().getWordTranslatorBeanDao();

    public void update(WordTranslatorBean wordTranslatorBean) {
        wordTranslatorBeanDao.update(wordTranslatorBean);
    }

    public List<WordTranslatorBean> queryAll() {
        return wordTranslatorBeanDao.loadAll();
    }

    public List<WordTranslatorBean> queryByKeyName(String keyName ) {
        return wordTranslatorBeanDao.queryBuilder()
                .where(WordTranslatorBeanDao.Properties.Key.eq(keyName))
                .list();
    }

    public void add(WordTranslatorBean wordTranslatorBean) {
        // Replaces a row only when the bean's id matches an existing _id. A bean with a null id is
        // always inserted, even if its key is already stored, because KEY has no unique
        // constraint.
        wordTranslatorBeanDao.insertOrReplace(wordTranslatorBean);
    }
    public void delete(WordTranslatorBean wordTranslatorBean) {
        wordTranslatorBeanDao.delete(wordTranslatorBean);
    }

    public void deleteAll() {
        wordTranslatorBeanDao.deleteAll();
    }

}
