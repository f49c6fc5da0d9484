/*
 * Lets greenDAO store a List of LessonRecordBean.UserActionBean in one String column by writing
 * the list as JSON with Gson and reading it back on load.
 */
package com.lorvetec.ylyk.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserActionConverter implements PropertyConverter<List<LessonRecordBean.UserActionBean>, String> {
    @Override
    public String convertToDatabaseValue(List<LessonRecordBean.UserActionBean> userActionEntries) {
        return new Gson().toJson(userActionEntries);
    }

    @Override
    public List<LessonRecordBean.UserActionBean> convertToEntityProperty(String textValue) {
        // The anonymous TypeToken subclass keeps the generic List<UserActionBean> type at runtime,
        // so Gson builds UserActionBean elements rather than generic maps.
        return new Gson().fromJson(textValue, new TypeToken<List<LessonRecordBean.UserActionBean>>() {
        }.getType());
    }
}
