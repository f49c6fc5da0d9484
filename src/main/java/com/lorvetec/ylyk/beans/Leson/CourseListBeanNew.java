package com.lorvetec.ylyk.beans.Leson;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * 课程目录列表 in rows: each row is albumGoodsId, courseGoodsId, goodsName, readyListen.
 */
public class CourseListBeanNew extends BaseResponseBean<List<List<String>>> {
}
