package com.lorvetec.ylyk.dao;

import java.util.Map;

import org.greenrobot.a.c.d;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a_2;

public class DaoSession extends c_2 {

    private final a_2 localDataBeanDaoConfig;
    private final a_2 saveRecordAudioBeanDaoConfig;
    private final a_2 deepNoteBeanDaoConfig;
    private final a_2 localCourseBeanDaoConfig;
    private final a_2 wordTranslatorBeanDaoConfig;
    private final a_2 moreDownloadBeanDaoConfig;
    private final a_2 cacheDaoBeanDaoConfig;
    private final a_2 wordBookBeanDaoConfig;

    private final LocalDataBeanDao localDataBeanDao;
    private final SaveRecordAudioBeanDao saveRecordAudioBeanDao;
    private final DeepNoteBeanDao deepNoteBeanDao;
    private final LocalCourseBeanDao localCourseBeanDao;
    private final WordTranslatorBeanDao wordTranslatorBeanDao;
    private final MoreDownloadBeanDao moreDownloadBeanDao;
    private final CacheDaoBeanDao cacheDaoBeanDao;
    private final WordBookBeanDao wordBookBeanDao;

    /**
     * daoConfigMap needs an entry for all eight DAO classes. A missing one makes get return null,
     * and this constructor throws NullPointerException.
     */
    public DaoSession(org.greenrobot.a.b.a_2 db, d type, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>, a_2> daoConfigMap) {
        super(db);

        // Each config gets type before the DAO that uses it is built below.
        localDataBeanDaoConfig = daoConfigMap.get(LocalDataBeanDao.class).a();
        localDataBeanDaoConfig.a(type);

        saveRecordAudioBeanDaoConfig = daoConfigMap.get(SaveRecordAudioBeanDao.class).a();
        saveRecordAudioBeanDaoConfig.a(type);

        deepNoteBeanDaoConfig = daoConfigMap.get(DeepNoteBeanDao.class).a();
        deepNoteBeanDaoConfig.a(type);

        localCourseBeanDaoConfig = daoConfigMap.get(LocalCourseBeanDao.class).a();
        localCourseBeanDaoConfig.a(type);

        wordTranslatorBeanDaoConfig = daoConfigMap.get(WordTranslatorBeanDao.class).a();
        wordTranslatorBeanDaoConfig.a(type);

        moreDownloadBeanDaoConfig = daoConfigMap.get(MoreDownloadBeanDao.class).a();
        moreDownloadBeanDaoConfig.a(type);

        cacheDaoBeanDaoConfig = daoConfigMap.get(CacheDaoBeanDao.class).a();
        cacheDaoBeanDaoConfig.a(type);

        wordBookBeanDaoConfig = daoConfigMap.get(WordBookBeanDao.class).a();
        wordBookBeanDaoConfig.a(type);

        // All configs are prepared before any DAO is constructed; each DAO receives its config and
        // this session.
        localDataBeanDao = new LocalDataBeanDao(localDataBeanDaoConfig, this);
        saveRecordAudioBeanDao = new SaveRecordAudioBeanDao(saveRecordAudioBeanDaoConfig, this);
        deepNoteBeanDao = new DeepNoteBeanDao(deepNoteBeanDaoConfig, this);
        localCourseBeanDao = new LocalCourseBeanDao(localCourseBeanDaoConfig, this);
        wordTranslatorBeanDao = new WordTranslatorBeanDao(wordTranslatorBeanDaoConfig, this);
        moreDownloadBeanDao = new MoreDownloadBeanDao(moreDownloadBeanDaoConfig, this);
        cacheDaoBeanDao = new CacheDaoBeanDao(cacheDaoBeanDaoConfig, this);
        wordBookBeanDao = new WordBookBeanDao(wordBookBeanDaoConfig, this);

        // Maps each entity class to its DAO; every DAO built above needs a matching entry here.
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
     * Covers the same eight configs as the constructor; a DAO added there must be added here too.
     */
    public void clear() {
        localDataBeanDaoConfig.c();
        saveRecordAudioBeanDaoConfig.c();
        deepNoteBeanDaoConfig.c();
        localCourseBeanDaoConfig.c();
        wordTranslatorBeanDaoConfig.c();
        moreDownloadBeanDaoConfig.c();
        cacheDaoBeanDaoConfig.c();
        wordBookBeanDaoConfig.c();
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
