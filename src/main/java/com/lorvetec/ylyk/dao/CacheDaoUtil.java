/*
 * Wraps the session's CacheDaoBeanDao in a single enum instance. The DAO is fetched once, when
 * INSTANCE is first used, so DaoManager must be able to supply a session by then.
 */
package com.lorvetec.ylyk.dao;

import java.util.List;

public enum  CacheDaoUtil {
    INSTANCE;

    private CacheDaoBeanDao cacheDaoBeanDao;

    CacheDaoUtil() {
        cacheDaoBeanDao = DaoManager.getDaoManager().getDaoSession().getCacheDaoBeanDao();
    }

    public void update(CacheDaoBean cacheDaoBean) {
        cacheDaoBeanDao.update(cacheDaoBean);
    }

    public List<CacheDaoBean> queryAll() {
        return cacheDaoBeanDao.loadAll();
    }

    public CacheDaoBean queryByFrom(String from) {
        // limit(1) keeps unique() from throwing when several rows share a KEY. It returns the
        // first match, or null when none exists.
        return cacheDaoBeanDao.queryBuilder().where(CacheDaoBeanDao.Properties.Key.eq(from)).limit(1).unique();
    }

    public void add(CacheDaoBean cacheDaoBean) {
        // Replacement is by primary key id, not by KEY, so adding a new bean with an existing key
        // creates a second row.
        cacheDaoBeanDao.insertOrReplace(cacheDaoBean);
    }

    public void delete(CacheDaoBean cacheDaoBean) {
        cacheDaoBeanDao.delete(cacheDaoBean);
    }

    public void deleteAll() {
        cacheDaoBeanDao.deleteAll();
    }

}
