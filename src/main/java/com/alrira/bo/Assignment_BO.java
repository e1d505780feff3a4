/*
 * Pairs a field name with its value as two plain strings, stored and returned unchanged with no
 * null or empty checks.
 */
package com.alrira.bo;

public class Assignment_BO {

    private String fieldName;
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
