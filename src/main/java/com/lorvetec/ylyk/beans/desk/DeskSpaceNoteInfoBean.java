package com.lorvetec.ylyk.beans.desk;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * Answer to DESK_SPACE_NOTE: one page (up to 10) of another user's space notes.
 */
public class DeskSpaceNoteInfoBean extends BaseResponseBean<DeskSpaceNoteInfoBean.DataBean> {

    public static class DataBean {
        private List<DeskSpaceInteractionBean> list;

        public List<DeskSpaceInteractionBean> getList() {
            return list;
        }
    }
}
