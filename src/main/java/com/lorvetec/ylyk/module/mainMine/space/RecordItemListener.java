/*
 * Declares the click callback for a record item shown under a parent group.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import com.lorvetec.ylyk.beans.InteractionRecordBean;

public interface RecordItemListener {
    void onRecordItemClick(int parentGroupPosition, InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBeanList, int clickedPosition);
}
