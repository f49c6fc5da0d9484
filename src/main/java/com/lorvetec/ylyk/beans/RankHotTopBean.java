package com.lorvetec.ylyk.beans;

/**
 * Answer to RANK_TOP_LIST_URL: one ranking, in the same shape as a discover rank module.
 */
public class RankHotTopBean extends BaseResponseBean<DiscoverMainBean.DiscoverModuleItem.RankListDTO> {
}
