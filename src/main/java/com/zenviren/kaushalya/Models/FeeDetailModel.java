/*
 * Holds one fee line: the term and type names, a fee-class mapping id, the amount and the amount
 * paid, a paid flag, a discount, the payment date and type, and a receipt reference. All ten
 * fields are strings, including the amounts and the paid flag. Any sum or comparison therefore
 * needs parsing by the caller, and an unset field reads as null.
 */
package com.zenviren.kaushalya.Models;

public class FeeDetailModel {
    private String fee_term_name;

    private String fee_type_name;

    /**
     * Has the same name as fee_class_map_id in FeesPendingDataModel, but nothing in this class
     * ties the two together.
     */
    private String fee_class_map_id;

    private String amount;

    /**
     * Kept as a String, not a boolean, so its allowed values are whatever callers set; this class
     * checks none.
     */
    private String is_amount_paid;

    private String amount_paid;

    /**
     * The discount is text like the amounts, so taking it off amount means parsing both first.
     */
    private String discount;

    private String payment_date;

    private String payment_type;

    /**
     * Stores text only; no file is opened or fetched here.
     */
    private String pdf_receipt;

    public String getFee_term_name() {
        return fee_term_name;
    }

    public void setFee_term_name(String fee_term_name) {
        this.fee_term_name = fee_term_name;
    }

    public String getFee_type_name() {
        return fee_type_name;
    }

    public void setFee_type_name(String fee_type_name) {
        this.fee_type_name = fee_type_name;
    }

    public String getFee_class_map_id() {
        return fee_class_map_id;
    }

    public void setFee_class_map_id(String fee_class_map_id) {
        this.fee_class_map_id = fee_class_map_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIs_amount_paid() {
        return is_amount_paid;
    }

    public void setIs_amount_paid(String is_amount_paid) {
        this.is_amount_paid = is_amount_paid;
    }

    public String getAmount_paid() {
        return amount_paid;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPdf_receipt() {
        return pdf_receipt;
    }

    public void setPdf_receipt(String pdf_receipt) {
        this.pdf_receipt = pdf_receipt;
    }
}
