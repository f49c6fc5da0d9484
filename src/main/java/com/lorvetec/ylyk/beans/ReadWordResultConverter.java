/*
 * Lets greenDAO store a list of CSResultBean word results in one String column by writing the list
 * as JSON and reading it back. The TypeToken gives Gson the full generic list type, so elements
 * come back as WordsBean objects rather than generic maps.
 */
package com.lorvetec.ylyk.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReadWordResultConverter implements PropertyConverter<List<CSResultBean.ResultBean.DetailsBean.WordsBean>, String> {
    @Override
    public String convertToDatabaseValue(List<CSResultBean.ResultBean.DetailsBean.WordsBean> readWordResult) {
        return new Gson().toJson(readWordResult);
    }

    @Override
    public List<CSResultBean.ResultBean.DetailsBean.WordsBean> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, new TypeToken<List<CSResultBean.ResultBean.DetailsBean.WordsBean>>(){}.getType());
    }
}
