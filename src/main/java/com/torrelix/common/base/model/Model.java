/*
 * Marker interface with no methods that bounds the model type a presenter holds.
 */
package com.torrelix.common.base.model;

public interface Model {

}
