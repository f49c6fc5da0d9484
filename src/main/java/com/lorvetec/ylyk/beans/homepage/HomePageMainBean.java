/*
 * Models the home page reply as a tree. The top level holds a status code, a message and one
 * DataBean. DataBean holds an ordered list of modules, and each module pairs a flag and a name
 * with one ModuleDataBean. ModuleDataBean has a slot for every kind of section payload, and a
 * given module fills only the slots it uses, so the rest stay null. A reader walks getData, then
 * getModuleList, an element, getModuleData and then the section getter, and any step can yield
 * null.
 */
package com.lorvetec.ylyk.beans.homepage;

import com.lorvetec.ylyk.beans.LiveBean;

import java.util.List;

public class HomePageMainBean {
    /**
     * Primitive int, so it reads 0 when never set. It is stored apart from message, and neither is
     * derived from the other.
     */
    private int code;
    /**
     * Null until setData is called. Every path into the module tree must check it first.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an enclosing HomePageMainBean instance.
     */
    public static class DataBean {
        /**
         * Module order is whatever order the list was given in. The getter returns this same list
         * object, not a copy.
         */
        private List<ModuleListBean> moduleList;

        /**
         * One home page module. moduleFlag and moduleName sit beside the payload, and nothing here
         * ties a flag value to which payload fields are filled.
         */
        public static class ModuleListBean {
            /**
             * Null when the module was built without a payload. Check it before calling any
             * section getter.
             */
            private ModuleDataBean moduleData;
            private String moduleFlag;
            private String moduleName;

            /**
             * Union of all section payloads, with one field per section kind. The class enforces
             * no rule about which fields go together, so each reader must null-check the one it
             * needs.
             */
            public static class ModuleDataBean {
                private List<HomeAlbumListBean> albumList;
                private List<HomeAllLookListBean> allLookList;
                /**
                 * Uses LiveBean from the parent beans package. Note it is not HomeLiveBean, so
                 * live entries here have that type's fields.
                 */
                private List<LiveBean> appLiveList;
                private List<HomeBannerListBean> bannerList;
                /**
                 * Kept as text. Any numeric use requires parsing by the caller.
                 */
                private String calendarProgress;
                private List<HomeCategoryListBean> categoryList;
                private String desc;
                private List<HomeEnglishMagazineBannerBean> englishMagazineBanner;
                private List<HomeFamousTeacherBean> famousTeacher;
                private List<HomeFreeColumnListBean> freeColumnList;
                private String goUrl;
                private String guideCssType;
                /**
                 * A single object rather than a list. It is null when the module carries no guide.
                 */
                private HomeGuideInfoBean guideInfo;
                private String guideUrl;
                /**
                 * A more-link flag held as a String, not a boolean. Compare it by text after a
                 * null check.
                 */
                private String isMore;
                private List<HomeLiveCourseListBean> liveCourseList;
                private String onClass;
                /**
                 * HomePageCourseBean serves both this list and the two single-course fields that
                 * follow.
                 */
                private List<HomePageCourseBean> subscribeAreaAlbumList;
                /**
                 * todayCourse and tomorrowCourse are independent. Either can be null while the
                 * other is set.
                 */
                private HomePageCourseBean todayCourse;
                private HomePageCourseBean tomorrowCourse;
                /**
                 * Each element is a HomeTvLivingListBean, whose fields are all strings.
                 */
                private List<HomeTvLivingListBean> tvLivingList;

                public List<HomeAlbumListBean> getAlbumList() {
                    return this.albumList;
                }

                public List<HomeAllLookListBean> getAllLookList() {
                    return this.allLookList;
                }

                /**
                 * Returns the stored list itself, so changes made through it alter this bean's
                 * state.
                 */
                public List<LiveBean> getAppLiveList() {
                    return this.appLiveList;
                }

                public List<HomeBannerListBean> getBannerList() {
                    return this.bannerList;
                }

                public String getCalendarProgress() {
                    return this.calendarProgress;
                }

                public List<HomeCategoryListBean> getCategoryList() {
                    return this.categoryList;
                }

                public String getDesc() {
                    return this.desc;
                }

                public List<HomeEnglishMagazineBannerBean> getEnglishMagazineBanner() {
                    return this.englishMagazineBanner;
                }

                public List<HomeFamousTeacherBean> getFamousTeacher() {
                    return this.famousTeacher;
                }

                public List<HomeFreeColumnListBean> getFreeColumnList() {
                    return this.freeColumnList;
                }

                public String getGoUrl() {
                    return this.goUrl;
                }

                public String getGuideCssType() {
                    return this.guideCssType;
                }

                public HomeGuideInfoBean getGuideInfo() {
                    return this.guideInfo;
                }

                public String getGuideUrl() {
                    return this.guideUrl;
                }

                public String getIsMore() {
                    return this.isMore;
                }

                public List<HomeLiveCourseListBean> getLiveCourseList() {
                    return this.liveCourseList;
                }

                public String getOnClass() {
                    return this.onClass;
                }

                public List<HomePageCourseBean> getSubscribeAreaAlbumList() {
                    return this.subscribeAreaAlbumList;
                }

                public HomePageCourseBean getTodayCourse() {
                    return this.todayCourse;
                }

                public HomePageCourseBean getTomorrowCourse() {
                    return this.tomorrowCourse;
                }

                public List<HomeTvLivingListBean> getTvLivingList() {
                    return this.tvLivingList;
                }

                /**
                 * Keeps the caller's list reference without copying. Later changes to that list
                 * show up through getAlbumList.
                 */
                public void setAlbumList(List<HomeAlbumListBean> albumList) {
                    this.albumList = albumList;
                }

                public void setAllLookList(List<HomeAllLookListBean> allLookList) {
                    this.allLookList = allLookList;
                }

                public void setAppLiveList(List<LiveBean> appLiveList) {
                    this.appLiveList = appLiveList;
                }

                public void setBannerList(List<HomeBannerListBean> bannerList) {
                    this.bannerList = bannerList;
                }

                public void setCalendarProgress(String calendarProgress) {
                    this.calendarProgress = calendarProgress;
                }

                public void setCategoryList(List<HomeCategoryListBean> categoryList) {
                    this.categoryList = categoryList;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setEnglishMagazineBanner(List<HomeEnglishMagazineBannerBean> englishMagazineBanner) {
                    this.englishMagazineBanner = englishMagazineBanner;
                }

                public void setFamousTeacher(List<HomeFamousTeacherBean> famousTeacher) {
                    this.famousTeacher = famousTeacher;
                }

                public void setFreeColumnList(List<HomeFreeColumnListBean> freeColumnList) {
                    this.freeColumnList = freeColumnList;
                }

                public void setGoUrl(String goUrl) {
                    this.goUrl = goUrl;
                }

                public void setGuideCssType(String guideCssType) {
                    this.guideCssType = guideCssType;
                }

                public void setGuideInfo(HomeGuideInfoBean guideInfo) {
                    this.guideInfo = guideInfo;
                }

                public void setGuideUrl(String guideUrl) {
                    this.guideUrl = guideUrl;
                }

                public void setIsMore(String isMore) {
                    this.isMore = isMore;
                }

                public void setLiveCourseList(List<HomeLiveCourseListBean> liveCourseList) {
                    this.liveCourseList = liveCourseList;
                }

                public void setOnClass(String onClass) {
                    this.onClass = onClass;
                }

                public void setSubscribeAreaAlbumList(List<HomePageCourseBean> subscribeAreaAlbumList) {
                    this.subscribeAreaAlbumList = subscribeAreaAlbumList;
                }

                public void setTodayCourse(HomePageCourseBean todayCourse) {
                    this.todayCourse = todayCourse;
                }

                public void setTomorrowCourse(HomePageCourseBean tomorrowCourse) {
                    this.tomorrowCourse = tomorrowCourse;
                }

                public void setTvLivingList(List<HomeTvLivingListBean> tvLivingList) {
                    this.tvLivingList = tvLivingList;
                }
            }

            /**
             * Returns null for a module whose payload was never set.
             */
            public ModuleDataBean getModuleData() {
                return this.moduleData;
            }

            public String getModuleFlag() {
                return this.moduleFlag;
            }

            public String getModuleName() {
                return this.moduleName;
            }

            public void setModuleData(ModuleDataBean moduleData) {
                this.moduleData = moduleData;
            }

            public void setModuleFlag(String moduleFlag) {
                this.moduleFlag = moduleFlag;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }
        }

        public List<ModuleListBean> getModuleList() {
            return this.moduleList;
        }

        /**
         * Replaces the whole module list reference. Passing null empties the tree below DataBean.
         */
        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }
    }
}
