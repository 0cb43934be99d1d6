/*
 * Empty interface that declares no methods.
 */
package com.wb.baselib.base;

public interface BaseModel {
}
