/*
 * Wraps one section of search results for a multi-type list. It holds up to three lists (courses,
 * albums and teachers) typed by SearchContentBean's nested classes, plus a title, a more-count and
 * an int search type. getItemType returns that search type, so the value passed to the constructor
 * picks the view type. TEACHER, ALBUM and COURSE are int codes of that kind.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class SearchFindBean implements com.chad.library.adapter.base.entity.MultiItemEntity{
	public static final int TEACHER = 1001;
	public static final int ALBUM = 1002;
	public static final int COURSE = 1003;

	/**
	 * title, moreCount and searchType have no setters, so they are fixed once the object is built;
	 * the three lists can still be replaced later.
	 */
	public SearchFindBean ( List<SearchContentBean.DataBean.CourseBean> courseBeans,
			List<SearchContentBean.DataBean.AlbumBean> searchAlbum,
			List<SearchContentBean.DataBean.TeacherBean> searchTeacher,int searchType,String title,int moreCount ) {
		this.courseBeans = courseBeans;
		this.searchAlbum = searchAlbum;
		this.searchTeacher = searchTeacher;
		this.searchType = searchType;
		this.moreCount = moreCount;
		this.title = title;
	}

	private 	List<SearchContentBean.DataBean.CourseBean> courseBeans;
	private 	List<SearchContentBean.DataBean.AlbumBean> searchAlbum;
	private 	List<SearchContentBean.DataBean.TeacherBean> searchTeacher;


	private int searchType;
	private String title;

	private int moreCount; //显示更多数目

	public int getMoreCount () {
		return moreCount;
	}


	public String getTitle () {
		return title;
	}


	public List<SearchContentBean.DataBean.CourseBean> getCourseBeans () {
		return courseBeans;
	}

	public void setCourseBeans ( List<SearchContentBean.DataBean.CourseBean> courseBeans ) {
		this.courseBeans = courseBeans;
	}

	public List<SearchContentBean.DataBean.AlbumBean> getSearchAlbum () {
		return searchAlbum;
	}

	public void setSearchAlbum ( List<SearchContentBean.DataBean.AlbumBean> searchAlbum ) {
		this.searchAlbum = searchAlbum;
	}

	public List<SearchContentBean.DataBean.TeacherBean> getSearchTeacher () {
		return searchTeacher;
	}

	public void setSearchTeacher ( List<SearchContentBean.DataBean.TeacherBean> searchTeacher ) {
		this.searchTeacher = searchTeacher;
	}

	/**
	 * Returns searchType as is; for example, an instance built with ALBUM reports 1002.
	 */
	@Override
	public int getItemType () {
		return searchType;
	}

}
