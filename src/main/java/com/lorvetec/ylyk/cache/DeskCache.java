package com.lorvetec.ylyk.cache;

import com.google.gson.Gson;
import com.lorvetec.ylyk.bean.DeskDataBean;
import com.lorvetec.ylyk.bean.DeskDataListBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;

import java.util.Iterator;

/**
 * The older desk's entries kept on the device, as JSON in one cache row ("DESK_DATA_LIST"), so the
 * desk shows them before the server answers. Nothing stored gives an empty list.
 */
public class DeskCache {

    private static final String KEY = "DESK_DATA_LIST";
    private final Gson gson = new Gson();

    public DeskDataListBean getDeskDataList() {
        CacheDaoBean row = CacheDaoUtil.INSTANCE.queryByFrom(KEY);
        DeskDataListBean list = row == null ? null : gson.fromJson(row.getData(), DeskDataListBean.class);
        if (list == null) list = new DeskDataListBean();
        if (list.getDeskDataBeen() == null) list.setDeskDataBeen(new java.util.ArrayList<>());
        return list;
    }

    public void saveDeskDataList(DeskDataListBean list) {
        String json = gson.toJson(list);
        CacheDaoBean row = CacheDaoUtil.INSTANCE.queryByFrom(KEY);
        if (row == null) {
            row = new CacheDaoBean();
            row.setKey(KEY);
            row.setData(json);
            CacheDaoUtil.INSTANCE.add(row);
        } else {
            row.setData(json);
            CacheDaoUtil.INSTANCE.update(row);
        }
    }

    public void updateDeskDataList(DeskDataListBean list) {
        saveDeskDataList(list);
    }

    /** Drops the entry whose desk_info id is deskId. */
    public void removeDeskItem(int deskId) {
        DeskDataListBean list = getDeskDataList();
        for (Iterator<DeskDataBean> it = list.getDeskDataBeen().iterator(); it.hasNext(); ) {
            DeskDataBean bean = it.next();
            if (bean.getDesk_info() != null && String.valueOf(deskId).equals(bean.getDesk_info().getId())) {
                it.remove();
            }
        }
        saveDeskDataList(list);
    }
}
