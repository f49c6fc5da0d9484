/*
 * Contact and address record whose fields are all nullable, mutable strings defaulting to null, so
 * an instance can be built with no arguments and filled in later.
 */
package com.lorvetec.ylyk.beans

import java.io.Serializable

/**
 * Implements java.io.Serializable; every property is a String, which is itself serializable, so
 * the whole object can go through Java serialization.
 */
data class AddressInfoBean(
        var id: String? = null,
        var userId: String? = null,
        var contactName: String? = null,
        var contactNo: String? = null,
        var addressArea: String? = null,
        var addressDetail: String? = null,
        var defaultMark: String? = null,
        var createTime: String? = null,
        var updateTime: String? = null,
        var provinceCode: String? = null,
        var provinceName: String? = null,
        var cityCode: String? = null,
        var cityName: String? = null,
        var regionCode: String? = null,
        var regionName: String? = null
) : Serializable
