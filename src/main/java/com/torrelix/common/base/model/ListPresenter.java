/*
 * Response bean typed as BaseBean over a List of T; it adds no members.
 */
package com.torrelix.common.base.model;

import java.util.List;

public class ListPresenter<T> extends BaseBean<List<T>> {




}
