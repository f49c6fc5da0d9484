/*
 * Holds a result made of an integer code, a message and a list of recommended course items,
 * through plain getters and setters with no logic of its own. Each nested RecommendCourseItem
 * carries album display text, prices, tags and flags as strings, plus a few integers. It
 * implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-type list
 * adapter reads its type field as the view type. Nothing is validated or converted: values are
 * stored and returned exactly as given.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class RecommendListBean {

	/**
	 * Status number kept next to message; this class does not interpret it, and it reads 0 when
	 * never set.
	 */
	private int code;
	private String message;
	/**
	 * Null until setData is called, so readers must check for null before iterating. getData
	 * returns the very list that was passed in, not a copy.
	 */
	private List<RecommendCourseItem> data;

	public int getCode () {
		return code;
	}

	public void setCode ( int code ) {
		this.code = code;
	}

	public String getMessage () {
		return message;
	}

	public void setMessage ( String message ) {
		this.message = message;
	}

	public List<RecommendCourseItem> getData () {
		return data;
	}

	public void setData ( List<RecommendCourseItem> data ) {
		this.data = data;
	}

	/**
	 * One recommended album row, and the element type the list adapter binds, since getItemType
	 * links each row to a layout.
	 */
	public static class RecommendCourseItem implements com.chad.library.adapter.base.entity.MultiItemEntity{

		/**
		 * Plain int that defaults to 0 when not set; nothing here increments it.
		 */
		private int accessCount;
		/**
		 * Cover scale kept as text; no ratio is computed from it in this class.
		 */
		private String lookAlbumCoverScale;
		private String lookAlbumCoverUrl;
		private String lookAlbumDifficulty;
		/**
		 * lookAlbumId and lookGoodsAlbumId are separate fields with separate setters, so setting
		 * one never fills the other.
		 */
		private String lookAlbumId;
		private String lookAlbumName;
		private String lookAlbumCourseNumChar;
		/**
		 * Sale price kept as text, so no rounding or currency arithmetic happens here; any numeric
		 * use has to parse it first.
		 */
		private String lookAlbumSalePrice;
		private String lookAlbumShowState;
		private String lookGoodsAlbumId;
		/**
		 * The setter and getter pass the same list reference through, so a caller that later
		 * changes the list it passed in also changes what this item returns.
		 */
		private List<String> lookAlbumTags;

		private String lookAlbumTeachers;   //标致老师名称

		private String vipTag;  //标志
		private String priceTag; //描述
		private String priceCrossed; //价格
		private String albumFlag;

		public String getGoodsBuyType () {
			return goodsBuyType;
		}

		public void setGoodsBuyType ( String goodsBuyType ) {
			this.goodsBuyType = goodsBuyType;
		}

		private String goodsBuyType;

		public String getLookAlbumTeachers () {
			return lookAlbumTeachers;
		}

		public void setLookAlbumTeachers ( String lookAlbumTeachers ) {
			this.lookAlbumTeachers = lookAlbumTeachers;
		}

		public String getDeskCategoryName () {
			return deskCategoryName;
		}

		public void setDeskCategoryName ( String deskCategoryName ) {
			this.deskCategoryName = deskCategoryName;
		}

		private String deskCategoryName;

		public String getVipTag () {
			return vipTag;
		}

		public void setVipTag ( String vipTag ) {
			this.vipTag = vipTag;
		}

		public String getPriceTag () {
			return priceTag;
		}

		public void setPriceTag ( String priceTag ) {
			this.priceTag = priceTag;
		}

		public String getPriceCrossed () {
			return priceCrossed;
		}

		public void setPriceCrossed ( String priceCrossed ) {
			this.priceCrossed = priceCrossed;
		}

		public String getAlbumFlag () {
			return albumFlag;
		}

		public void setAlbumFlag ( String albumFlag ) {
			this.albumFlag = albumFlag;
		}

		public String getGoodsDescription () {
			return goodsDescription;
		}

		public void setGoodsDescription ( String goodsDescription ) {
			this.goodsDescription = goodsDescription;
		}

		private String goodsDescription; //课程描述

		public boolean isCheck () {
			return isCheck;
		}

		/**
		 * Named setCheck with getter isCheck, which gives the JavaBeans property the name check
		 * while the field keeps the is prefix.
		 */
		public void setCheck ( boolean check ) {
			isCheck = check;
		}

		private boolean isCheck; //是否选中

		public String getLookGoodsAlbumId () {
			return lookGoodsAlbumId;
		}

		public void setLookGoodsAlbumId ( String lookGoodsAlbumId ) {
			this.lookGoodsAlbumId = lookGoodsAlbumId;
		}

		public String getLookAlbumSalePrice () {
			return lookAlbumSalePrice;
		}

		public void setLookAlbumSalePrice ( String lookAlbumSalePrice ) {
			this.lookAlbumSalePrice = lookAlbumSalePrice;
		}

		public List<String> getLookAlbumTags () {
			return lookAlbumTags;
		}

		public void setLookAlbumTags ( List<String> lookAlbumTags ) {
			this.lookAlbumTags = lookAlbumTags;
		}

		private int recommend;
		/**
		 * Returned by both getType and getItemType, so changing it also changes which view type
		 * the adapter picks for this item.
		 */
		private int type;

		public String getLookAlbumCoverScale () {
			return lookAlbumCoverScale;
		}

		public void setLookAlbumCoverScale ( String lookAlbumCoverScale ) {
			this.lookAlbumCoverScale = lookAlbumCoverScale;
		}

		public String getLookAlbumShowState () {
			return lookAlbumShowState;
		}

		public void setLookAlbumShowState ( String lookAlbumShowState ) {
			this.lookAlbumShowState = lookAlbumShowState;
		}

		public String getLookAlbumCourseNumChar () {
			return lookAlbumCourseNumChar;
		}

		public void setLookAlbumCourseNumChar ( String lookAlbumCourseNumChar ) {
			this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
		}

		public int getRecommend () {
			return recommend;
		}

		public void setRecommend ( int recommend ) {
			this.recommend = recommend;
		}

		public int getType () {
			return type;
		}

		public void setType ( int type ) {
			this.type = type;
		}

		public int getAccessCount () {
			return accessCount;
		}

		public void setAccessCount ( int accessCount ) {
			this.accessCount = accessCount;
		}

		public String getLookAlbumCoverUrl () {
			return lookAlbumCoverUrl;
		}

		public void setLookAlbumCoverUrl ( String lookAlbumCoverUrl ) {
			this.lookAlbumCoverUrl = lookAlbumCoverUrl;
		}

		public String getLookAlbumDifficulty () {
			return lookAlbumDifficulty;
		}

		public void setLookAlbumDifficulty ( String lookAlbumDifficulty ) {
			this.lookAlbumDifficulty = lookAlbumDifficulty;
		}

		public String getLookAlbumId () {
			return lookAlbumId;
		}

		public void setLookAlbumId ( String lookAlbumId ) {
			this.lookAlbumId = lookAlbumId;
		}

		public String getLookAlbumName () {
			return lookAlbumName;
		}

		public void setLookAlbumName ( String lookAlbumName ) {
			this.lookAlbumName = lookAlbumName;
		}

		/**
		 * Meets the MultiItemEntity contract by returning type unchanged. For example, an item set
		 * to type 2 reports view type 2, and one never given a type reports 0.
		 */
		@Override
		public int getItemType () {
			return type;
		}
	}
}
