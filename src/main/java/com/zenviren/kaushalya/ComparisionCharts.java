/*
 * Declares a BaseActivity subclass that adds no members.
 */
package com.zenviren.kaushalya;

public class ComparisionCharts extends BaseActivity {
}
