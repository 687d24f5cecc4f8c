/*
 * Wraps a single HolidayList reference, stored and returned without any copy or check.
 */
package com.zenviren.kaushalya.Models;

public class HoliyDayJsonObject {
    private HolidayList holidayList;

    public void setHolidayList(HolidayList holidayList) {
        this.holidayList = holidayList;
    }

    public HolidayList getHolidayList() {
        return holidayList;
    }
}
