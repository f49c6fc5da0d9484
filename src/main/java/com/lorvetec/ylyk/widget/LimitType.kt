/*
 * Lists two kinds of limit: a permanent one, or one bounded by a count.
 */
package com.lorvetec.ylyk.widget

enum class LimitType {
    /**
     * 永久限制
     */
    EVER,
    /**
     * 在场次数
     */
    NUMBER
}
