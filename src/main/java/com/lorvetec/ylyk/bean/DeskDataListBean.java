package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The older desk's entries in their order, as the desk cache keeps them and the sort screen is
 * handed them.
 */
public class DeskDataListBean implements Serializable {
    private List<DeskDataBean> deskDataBeen = new ArrayList<>();

    public List<DeskDataBean> getDeskDataBeen() {
        return deskDataBeen;
    }

    public void setDeskDataBeen(List<DeskDataBean> deskDataBeen) {
        this.deskDataBeen = deskDataBeen;
    }
}
