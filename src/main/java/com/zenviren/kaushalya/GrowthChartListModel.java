/*
 * Holds mark figures for one exam, or wraps a list of such records. Each constructor fills a
 * different subset of fields, and the rest keep their defaults. The two string fields start as a
 * single space, the doubles as 0.0 and my_marks as null.
 */
package com.zenviren.kaushalya;

import java.util.ArrayList;

public class GrowthChartListModel
{
	private String exam_name=" ",total_subjects=" ";
	/**
	 * growth_percentage is a double, but the constructors take it as an int, so only whole numbers
	 * pass through them; setGrowth_percentage accepts fractions.
	 */
	private double total_marks,highest_marks,lowest_marks,average_marks,obtained_total_marks,total_maxmarks,growth_percentage;
	private String my_marks;
	private ArrayList<GrowthChartListModel> arrList;
	
	/**
	 * Summary form: total, highest, lowest and average marks plus my_marks as text; total_subjects
	 * stays " " and the growth fields stay 0.0.
	 */
	public GrowthChartListModel(String exam_name,double total_marks,double highest_marks,
			String my_marks,double lowest_marks,double average_marks)
	{
		this.exam_name=exam_name;
		this.total_marks=total_marks;
		this.highest_marks=highest_marks;
		this.lowest_marks=lowest_marks;
		this.average_marks=average_marks;
		this.my_marks=my_marks;
	}

	/**
	 * Growth form without my_marks, which stays null; the highest, lowest and average marks stay
	 * 0.0.
	 */
	public GrowthChartListModel(String exam_name, String total_subjects,double obtained_total_marks, 
		 int growthPercentage, double total_maxmarks)
	{
		this.exam_name=exam_name;
		this.growth_percentage=growthPercentage;
		this.total_subjects=total_subjects;
		this.obtained_total_marks=obtained_total_marks;
		this.total_maxmarks=total_maxmarks;
	}

   /**
    * Same as the growth form above, plus my_marks.
    */
   public GrowthChartListModel(String exam_name, String total_subjects,double obtained_total_marks, String my_marks, 
			 int growthPercentage, double total_maxmarks)
	{
			this.exam_name=exam_name;
			this.growth_percentage=growthPercentage;
			this.total_subjects=total_subjects;
			this.obtained_total_marks=obtained_total_marks;
			this.total_maxmarks=total_maxmarks;
			this.my_marks=my_marks;
		}

    /**
     * Only stores the list; exam_name and total_subjects stay " " and every numeric field stays
     * 0.0.
     */
    public GrowthChartListModel(ArrayList<GrowthChartListModel> arrList)
	{
		
		this.arrList=arrList;
	}

	public double getTotal_marks() {
		return total_marks;
	}

	public void setTotal_marks(double total_marks) {
		this.total_marks = total_marks;
	}

	public double getHighest_marks() {
		return highest_marks;
	}

	public void setHighest_marks(double highest_marks) {
		this.highest_marks = highest_marks;
	}

	public double getLowest_marks() {
		return lowest_marks;
	}

	public void setLowest_marks(double lowest_marks) {
		this.lowest_marks = lowest_marks;
	}

	public double getAverage_marks() {
		return average_marks;
	}

	public void setAverage_marks(double average_marks) {
		this.average_marks = average_marks;
	}

	public String getExam_name() {
		return exam_name;
	}

	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}

	public String getTotal_subjects() {
		return total_subjects;
	}

	public void setTotal_subjects(String total_subjects) {
		this.total_subjects = total_subjects;
	}

	public double getObtained_total_marks() {
		return obtained_total_marks;
	}

	public void setObtained_total_marks(double obtained_total_marks) {
		this.obtained_total_marks = obtained_total_marks;
	}

	public double getTotal_maxmarks() {
		return total_maxmarks;
	}

	public void setTotal_maxmarks(double total_maxmarks) {
		this.total_maxmarks = total_maxmarks;
	}

	public String getMy_marks() {
		return my_marks;
	}

	public void setMy_marks(String my_marks) {
		this.my_marks = my_marks;
	}

	public double getGrowth_percentage() {
		return growth_percentage;
	}

	public void setGrowth_percentage(double growth_percentage) {
		this.growth_percentage = growth_percentage;
	}
	
}
