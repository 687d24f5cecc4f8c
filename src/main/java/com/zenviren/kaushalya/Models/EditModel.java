package com.zenviren.kaushalya.Models;

/**
 * Has no members; callers only use it as a list element type.
 */
public class EditModel {
}
