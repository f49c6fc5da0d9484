/*
 * Holds one DAO per entity for a single session over a shared database handle. The constructor
 * clones each DAO's config from the master's map and gives each clone its own identity scope of
 * the requested type, keeping this session's object caches apart from other sessions built from
 * the same map. It then builds the DAOs on those clones and registers them by entity class so
 * generic session operations can find them. clear() empties every cache without touching the
 * database, and the getters return the prebuilt DAOs.
 */
package com.lorvetec.ylyk.dao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config clones; they own the identity caches that clear() empties.
     */
    private final DaoConfig localDataBeanDaoConfig;
    private final DaoConfig saveRecordAudioBeanDaoConfig;
    private final DaoConfig deepNoteBeanDaoConfig;
    private final DaoConfig localCourseBeanDaoConfig;
    private final DaoConfig wordTranslatorBeanDaoConfig;
    private final DaoConfig moreDownloadBeanDaoConfig;
    private final DaoConfig cacheDaoBeanDaoConfig;
    private final DaoConfig wordBookBeanDaoConfig;

    private final LocalDataBeanDao localDataBeanDao;
    private final SaveRecordAudioBeanDao saveRecordAudioBeanDao;
    private final DeepNoteBeanDao deepNoteBeanDao;
    private final LocalCourseBeanDao localCourseBeanDao;
    private final WordTranslatorBeanDao wordTranslatorBeanDao;
    private final MoreDownloadBeanDao moreDownloadBeanDao;
    private final CacheDaoBeanDao cacheDaoBeanDao;
    private final WordBookBeanDao wordBookBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The lookup returns null if the master did not register this DAO class, and clone() then
        // throws. Each clone receives a fresh identity scope matching type, for example none at
        // all for IdentityScopeType.None.
        localDataBeanDaoConfig = daoConfigMap.get(LocalDataBeanDao.class).clone();
        localDataBeanDaoConfig.initIdentityScope(type);

        saveRecordAudioBeanDaoConfig = daoConfigMap.get(SaveRecordAudioBeanDao.class).clone();
        saveRecordAudioBeanDaoConfig.initIdentityScope(type);

        deepNoteBeanDaoConfig = daoConfigMap.get(DeepNoteBeanDao.class).clone();
        deepNoteBeanDaoConfig.initIdentityScope(type);

        localCourseBeanDaoConfig = daoConfigMap.get(LocalCourseBeanDao.class).clone();
        localCourseBeanDaoConfig.initIdentityScope(type);

        wordTranslatorBeanDaoConfig = daoConfigMap.get(WordTranslatorBeanDao.class).clone();
        wordTranslatorBeanDaoConfig.initIdentityScope(type);

        moreDownloadBeanDaoConfig = daoConfigMap.get(MoreDownloadBeanDao.class).clone();
        moreDownloadBeanDaoConfig.initIdentityScope(type);

        cacheDaoBeanDaoConfig = daoConfigMap.get(CacheDaoBeanDao.class).clone();
        cacheDaoBeanDaoConfig.initIdentityScope(type);

        wordBookBeanDaoConfig = daoConfigMap.get(WordBookBeanDao.class).clone();
        wordBookBeanDaoConfig.initIdentityScope(type);

        // Each DAO uses its session-specific config clone, so it reads and fills this session's
        // identity cache.
        localDataBeanDao = new LocalDataBeanDao(localDataBeanDaoConfig, this);
        saveRecordAudioBeanDao = new SaveRecordAudioBeanDao(saveRecordAudioBeanDaoConfig, this);
        deepNoteBeanDao = new DeepNoteBeanDao(deepNoteBeanDaoConfig, this);
        localCourseBeanDao = new LocalCourseBeanDao(localCourseBeanDaoConfig, this);
        wordTranslatorBeanDao = new WordTranslatorBeanDao(wordTranslatorBeanDaoConfig, this);
        moreDownloadBeanDao = new MoreDownloadBeanDao(moreDownloadBeanDaoConfig, this);
        cacheDaoBeanDao = new CacheDaoBeanDao(cacheDaoBeanDaoConfig, this);
        wordBookBeanDao = new WordBookBeanDao(wordBookBeanDaoConfig, this);

        // Registering by entity class lets base-session methods such as insert(entity) choose the
        // DAO from the object's class.
        registerDao(LocalDataBean.class, localDataBeanDao);
        registerDao(SaveRecordAudioBean.class, saveRecordAudioBeanDao);
        registerDao(DeepNoteBean.class, deepNoteBeanDao);
        registerDao(LocalCourseBean.class, localCourseBeanDao);
        registerDao(WordTranslatorBean.class, wordTranslatorBeanDao);
        registerDao(MoreDownloadBean.class, moreDownloadBeanDao);
        registerDao(CacheDaoBean.class, cacheDaoBeanDao);
        registerDao(WordBookBean.class, wordBookBeanDao);
    }
    
    /**
     * Clears only the in-memory identity caches, leaving rows in the database untouched. Objects
     * already handed out are no longer tracked, so a later load creates new instances.
     */
    public void clear() {
        localDataBeanDaoConfig.clearIdentityScope();
        saveRecordAudioBeanDaoConfig.clearIdentityScope();
        deepNoteBeanDaoConfig.clearIdentityScope();
        localCourseBeanDaoConfig.clearIdentityScope();
        wordTranslatorBeanDaoConfig.clearIdentityScope();
        moreDownloadBeanDaoConfig.clearIdentityScope();
        cacheDaoBeanDaoConfig.clearIdentityScope();
        wordBookBeanDaoConfig.clearIdentityScope();
    }

    public LocalDataBeanDao getLocalDataBeanDao() {
        return localDataBeanDao;
    }

    public SaveRecordAudioBeanDao getSaveRecordAudioBeanDao() {
        return saveRecordAudioBeanDao;
    }

    public DeepNoteBeanDao getDeepNoteBeanDao() {
        return deepNoteBeanDao;
    }

    public LocalCourseBeanDao getLocalCourseBeanDao() {
        return localCourseBeanDao;
    }

    public WordTranslatorBeanDao getWordTranslatorBeanDao() {
        return wordTranslatorBeanDao;
    }

    public MoreDownloadBeanDao getMoreDownloadBeanDao() {
        return moreDownloadBeanDao;
    }

    public CacheDaoBeanDao getCacheDaoBeanDao() {
        return cacheDaoBeanDao;
    }

    public WordBookBeanDao getWordBookBeanDao() {
        return wordBookBeanDao;
    }
}
