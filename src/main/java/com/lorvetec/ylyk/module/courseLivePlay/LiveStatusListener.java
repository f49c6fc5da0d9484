/*
 * Callback through which LivePlayPresenter reports each live-status reply, including an empty one
 * when the request fails.
 */
package com.lorvetec.ylyk.module.courseLivePlay;

import com.lorvetec.ylyk.beans.BaseResponseBean;

public interface LiveStatusListener {
    void onStatusChanged(BaseResponseBean baseResponseBean);
}
