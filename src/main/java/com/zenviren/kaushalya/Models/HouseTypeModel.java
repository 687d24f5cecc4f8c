package com.zenviren.kaushalya.Models;

/**
 * Has no members; callers only use it as a field type for a student's house and club.
 */
public class HouseTypeModel {
}
