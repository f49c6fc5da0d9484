package com.lorvetec.ylyk.beans.desk;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * Answer to ALBUM_LIST_IN_CATEGORY: the albums kept in one desk category.
 */
public class CategoryAlbum extends BaseResponseBean<CategoryAlbum.DataBean> {

    public static class DataBean {
        private List<DeskAlbumBean> albumList;

        public List<DeskAlbumBean> getAlbumList() {
            return albumList;
        }
    }
}
