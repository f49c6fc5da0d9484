/*
 * Lets greenDAO store an int[] property as a JSON string column and read it back, creating a new
 * Gson for each call; for example {1, 2, 3} is stored as "[1,2,3]" and parsed back to the same
 * array.
 */
package com.lorvetec.ylyk.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerListConverter implements PropertyConverter<int[], String> {

    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, new TypeToken<int[]>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        Gson gson = new Gson();
        return gson.toJson(entityProperty);
    }

}
