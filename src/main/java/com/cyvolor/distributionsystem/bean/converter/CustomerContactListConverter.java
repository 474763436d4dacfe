/*
 * Lets greenDAO keep a list of CustomerContactList objects in a single text column. The list is
 * written as JSON text and parsed back into objects with fastjson when the entity is loaded.
 */
package com.cyvolor.distributionsystem.bean.converter;

import com.alibaba.fastjson.JSON;
import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.utils.JSONUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 联系人数组转换器
 *
 */
public class CustomerContactListConverter implements PropertyConverter<List<CustomerContactList>, String> {

    @Override
    public List<CustomerContactList> convertToEntityProperty(String databaseValue) {
        // A null column yields a null list, not an empty one, mirroring the null check on the
        // write side.
        if (databaseValue == null) {
            return null;
        } else {
            // The column holds the JSON array written below.
            return JSON.parseArray(databaseValue, CustomerContactList.class);
        }
    }

    @Override
    public String convertToDatabaseValue(List<CustomerContactList> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            return JSONUtil.toJson(entityProperty);
        }
    }
}
