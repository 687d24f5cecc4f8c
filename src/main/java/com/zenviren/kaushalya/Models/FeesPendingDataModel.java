/*
 * Describes a fee still owed for a term. It holds ids for the fee-class mapping, fee type, product
 * and term, plus the fee type name and amount, the term name, an end date, a concession and the
 * total paid. Every field is a String except pending_amount, an int, which defaults to 0 rather
 * than null when it is never set. Accessors only store and return values; nothing here derives
 * pending_amount from the other figures.
 */
package com.zenviren.kaushalya.Models;

public class FeesPendingDataModel {
    private String fee_class_map_id;

    private String fee_type_id;

    private String fee_type_name;

    private String product_id;

    /**
     * The amounts are text while pending_amount is numeric, so combining them needs parsing first.
     * For example, fee_type_amount "500" minus total_paid "200" only gives 300 after both are
     * turned into numbers.
     */
    private String fee_type_amount;

    private String fee_term_id;

    private String fee_term_name;

    private String end_date;

    private String concession_amount;

    private String total_paid;

    /**
     * Because this is a primitive int, getPending_amount returns 0 both when it was set to zero
     * and when it was never set.
     */
    private int pending_amount;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getFee_class_map_id() {
        return fee_class_map_id;
    }

    public void setFee_class_map_id(String fee_class_map_id) {
        this.fee_class_map_id = fee_class_map_id;
    }

    public String getFee_type_id() {
        return fee_type_id;
    }

    public void setFee_type_id(String fee_type_id) {
        this.fee_type_id = fee_type_id;
    }

    public String getFee_type_name() {
        return fee_type_name;
    }

    public void setFee_type_name(String fee_type_name) {
        this.fee_type_name = fee_type_name;
    }

    public String getFee_type_amount() {
        return fee_type_amount;
    }

    public void setFee_type_amount(String fee_type_amount) {
        this.fee_type_amount = fee_type_amount;
    }

    public String getFee_term_id() {
        return fee_term_id;
    }

    public void setFee_term_id(String fee_term_id) {
        this.fee_term_id = fee_term_id;
    }

    public String getFee_term_name() {
        return fee_term_name;
    }

    public void setFee_term_name(String fee_term_name) {
        this.fee_term_name = fee_term_name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getConcession_amount() {
        return concession_amount;
    }

    public void setConcession_amount(String concession_amount) {
        this.concession_amount = concession_amount;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public void setTotal_paid(String total_paid) {
        this.total_paid = total_paid;
    }

    public int getPending_amount() {
        return pending_amount;
    }

    public void setPending_amount(int pending_amount) {
        this.pending_amount = pending_amount;
    }
}
