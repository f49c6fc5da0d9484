package com.lorvetec.ylyk.beans;

import java.util.Set;

/**
 * Answer to USER_TAGS: the push tags of the current user.
 */
public class UserTagsBean extends BaseResponseBean<Set<String>> {
}
