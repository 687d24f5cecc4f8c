/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.zenviren.kaushalya.Others;

public interface ApiService
{
}
