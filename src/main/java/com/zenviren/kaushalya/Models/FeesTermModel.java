/*
 * Groups one fee term's detail rows with its name, id, end date, amount due, paid amount, a
 * pending flag and a total pending amount. The three amounts are Integer objects, so they read as
 * null when never set, and unboxing one of them into int arithmetic then throws
 * NullPointerException. fee_details starts null, and its setter stores the given list reference as
 * is.
 */
package com.zenviren.kaushalya.Models;

import java.util.List;

public class FeesTermModel {

    private List<FeeDetailModel> fee_details = null;

    private String fee_term_name;

    private String fee_term_id;

    private String end_date;

    /**
     * Check for null before comparing this with paid_amount, because either value may be unset.
     */
    private Integer amount_to_be_paid;

    private Integer paid_amount;

    /**
     * The pending flag is a String while the pending total is numeric. This class keeps no rule
     * linking the flag to total_pending_amount.
     */
    private String is_pending_amount;

    private Integer total_pending_amount;

    public String getFee_term_name() {
        return fee_term_name;
    }

    public void setFee_term_name(String fee_term_name) {
        this.fee_term_name = fee_term_name;
    }

    public String getFee_term_id() {
        return fee_term_id;
    }

    public void setFee_term_id(String fee_term_id) {
        this.fee_term_id = fee_term_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public Integer getAmount_to_be_paid() {
        return amount_to_be_paid;
    }

    public void setAmount_to_be_paid(Integer amount_to_be_paid) {
        this.amount_to_be_paid = amount_to_be_paid;
    }

    public Integer getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(Integer paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getIs_pending_amount() {
        return is_pending_amount;
    }

    public void setIs_pending_amount(String is_pending_amount) {
        this.is_pending_amount = is_pending_amount;
    }

    public Integer getTotal_pending_amount() {
        return total_pending_amount;
    }

    public void setTotal_pending_amount(Integer total_pending_amount) {
        this.total_pending_amount = total_pending_amount;
    }

    public void setFee_details(List<FeeDetailModel> fee_details) {
        this.fee_details = fee_details;
    }

    public List<FeeDetailModel> getFee_details() {
        return fee_details;
    }
}
