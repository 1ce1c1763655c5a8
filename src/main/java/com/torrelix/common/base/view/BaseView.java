/*
 * Marker interface with no methods; views that presenters attach to implement it.
 */
package com.torrelix.common.base.view;

public interface BaseView {
}
