/*
 * Builds and submits a staff event from a form that lives inside a TabGroupActivity parent, which
 * owns every dialog and the back navigation. The user picks an event type, then a staff member,
 * then a start date, and then either an end date or, for meetings, start and end times. The
 * listeners enforce that order. The pickers write shared fields (meeting, selectedyear/month/day,
 * selectedHHour/MMinute, startTime) that later checks read. For meetings, each time pick is tested
 * against the maps in globals.getEventarray() through isTimeBetweenTwoTime and rejected with an
 * alert on overlap. Submit runs isvalid, then LongRunningGetIO posts the form as JSON and, on
 * success, starts a LocalDBUpdater sync and leaves the screen.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenviren.kaushalya.AppConstant;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffsNewEventsActivity extends Activity {
	/**
	 * Today's date, captured in onCreate, with the month as the 0-based Calendar value;
	 * selectDateDialog uses it as the earliest start date the picker allows.
	 */
	int day, year, month;
	/**
	 * The last date chosen in either date picker, with a 0-based month, and zero until a date is
	 * picked. Both pickerListener and pickerListener1 write these, so they hold whichever date was
	 * set last. The time conflict checks build their yyyy-MM-dd key from them.
	 */
	int selectedyear, selectedmonth, selectedday;
	DataBaseHelper dbhelper;
	private TextView header_tv;
	private ImageView backarrow;
	private TextView submit;
	String sectionId;
	private ListView homework_Listview;

	private AttendanceListAdapter teacherAttandenceAdapter;
	/**
	 * Spinner shown while LocalDBUpdater runs after a successful submit; it is handed to the
	 * updater.
	 */
	ProgressDialog progressBar;

	Globals globals;

	/**
	 * True while the chosen event type is "Meeting". It switches the form to a single date with
	 * start and end times, changes the alert wording, drops the "All" staff entry, and makes the
	 * submit send the start date as the end date.
	 */
	boolean meeting = false;
	View popuplayout;
	EditText eventspinner,staffSpinner;
	String presentDate;
	/**
	 * Id of the chosen staff entry, sent as "receiver"; it is "0" when the "All" entry is chosen.
	 */
	String staffId;
	private ListPopupWindow listPopupWindow;
	private PopupWindow popupWindow;
	private PopupWindow pWindow;
	private TextView attendance_text;
	List<String> exampleList = new ArrayList<String>();

	/**
	 * Id of the chosen event type, sent as "event_type_id".
	 */
	String eventid;

	/**
	 * Start time from showEventTimeUp, stored before any conflict check, so it is set even when
	 * the pick is rejected; showEventendDate opens its picker at this time.
	 */
	int selectedHHour;
	int selectedMMinute;

	EditText eventSDate, eventEdate, eventVenue, eventName, eventDesc,
			eventTime, endtimespinner;

	RelativeLayout endDateLayout;

	/**
	 * Non-null while an alert from callAlert is open; callAlert uses it to keep at most one alert
	 * on screen.
	 */
	AlertDialog.Builder builder;

	TextView btnclose;
	Dialog listDialog;

	@Override
	protected void onPause() {

		super.onPause();
		// Marks the app as paused in the shared Globals object on each pause of this screen.
		globals.setAppPaused(true);

		System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staff_events_activity);

		Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		day = cal.get(Calendar.DAY_OF_MONTH);

		System.out.println("date from calender" + year + "-" + month + "-" + day);

		globals = (Globals) this.getApplication();

		// The database helper is obtained per user id taken from Globals.
		dbhelper = DataBaseHelper.getDBHelper(this, globals.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);

		header_tv.setText("New Event");

		backarrow = (ImageView) findViewById(R.id.backarrow);

		homework_Listview = (ListView) findViewById(R.id.new_event_listview);

		submit = (TextView) findViewById(R.id.createNotification);
		// The header's createNotification view is reused as the Submit button.
		submit.setVisibility(View.VISIBLE);
		submit.setText("Submit");

		eventspinner = (EditText) findViewById(R.id.eventspinner);

		endDateLayout = (RelativeLayout) findViewById(R.id.teacher_end_date);
		eventTime = (EditText) findViewById(R.id.timespinner);
		endtimespinner = (EditText) findViewById(R.id.endtimespinner);

		staffSpinner = (EditText) findViewById(R.id.classspinner);

		eventSDate = (EditText) findViewById(R.id.startdate);
		eventEdate = (EditText) findViewById(R.id.enddate);

		eventVenue = (EditText) findViewById(R.id.selectvenue);

		eventName = (EditText) findViewById(R.id.eventname);

		eventDesc = (EditText) findViewById(R.id.teacher_new_event_desc);
		// Gives the last free-text field a Done key on the soft keyboard.
		eventDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);

		

		eventspinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showEventPopUp();

			}
		});

		eventTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A start date must exist first, because the conflict check in showEventTimeUp
				// builds its date key from selectedyear/month/day.
				if (!eventSDate.getText().toString().isEmpty()) {
					showEventTimeUp();
				} else {

					callAlert("Please select meeting date ");
				}

			}
		});
		endtimespinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both a date and a start time are required first: checkEndTime converts the start
				// time text with Time.valueOf, which throws on an empty field.
				if (eventSDate.getText().toString().isEmpty()
						|| eventTime.getText().toString().isEmpty()) {
					if (meeting) {
						callAlert("Please select meeting date and start Time");
					} else {
						callAlert("Please select  all start date , end date and start Time");
					}

				} else {
					showEventendDate();
				}

			}
		});

		staffSpinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showClassPopUp();

			}
		});

		eventSDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Order rule: a staff member must be chosen before the start date picker opens;
				// otherwise an alert is shown.
				if (!staffSpinner.getText().toString().equalsIgnoreCase("")) {
					selectDateDialog();
				} else {
					callAlert("Please select staff member");
				}

			}
		});

		eventEdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// There is no prerequisite here; the picker opens at the selected* date, which is
				// all zeros if no start date has been picked.
				selectEndDateDialog();

			}
		});

		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Navigation goes through the tab group parent, and the keyboard is then hidden using the
		// parent's focused view.
		backarrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
				hideKeyboard();

			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// isvalid shows its own alert for the first missing field, so a failed check needs
				// nothing more here.
				if (isvalid()) {
					hideSoftKeyboard();

					// A fresh task is created on each tap, because an AsyncTask instance can run
					// only once.
					new LongRunningGetIO().execute();

				}

			}
		});

	}

	/**
	 * Hides the keyboard for this activity's own focused view, whereas hideKeyboard looks up focus
	 * on the parent; it does nothing when no view has focus.
	 */
	public void hideSoftKeyboard() {
		if (this.getCurrentFocus() != null) {

			((InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(this.getCurrentFocus()
							.getWindowToken(), 0);
		}
	}

	/**
	 * Turns the start time field and endTime, both "HH:mm", into java.sql.Time by appending ":00",
	 * and returns true only when the end is strictly later. For example, start 09:30 with end
	 * 09:30 gives false, and with end 10:00 gives true. Nothing wraps past midnight: start 23:00
	 * with end 00:30 gives false.
	 */
	public boolean checkEndTime(String endTime) {

		boolean isEndtimeAfter = false;

		System.out.println("start timeee:::" + eventTime.getText().toString());
		System.out.println("start timeee:::" + endTime);

		long startTimeinLong = Time.valueOf(
				eventTime.getText().toString() + ":00").getTime();
		long endTimeinLong = Time.valueOf(endTime + ":00").getTime();
		System.out.println("time in::" + startTimeinLong);
		System.out.println("time out::" + endTimeinLong);
		if (startTimeinLong < endTimeinLong) {
			isEndtimeAfter = true;

		} else {
			isEndtimeAfter = false;

		}

		return isEndtimeAfter;
	}

	/**
	 * Returns true when endTime equals or follows startTime; only a strictly earlier end gives
	 * false.
	 */
	boolean isTimeAfter(Date startTime, Date endTime) {
		if (endTime.before(startTime)) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Opens the start date picker on the parent at today's date. onDateChanged moves the picker
	 * back to today whenever the user scrolls to an earlier year, to an earlier month of this
	 * year, or to an earlier day of this month. For example, with today in month index 5,
	 * scrolling to month index 3 of the same year resets to today. The chosen date goes to
	 * pickerListener.
	 */
	public void selectDateDialog() {

		DatePickerDialog dpd = new DatePickerDialog(this.getParent(),
				pickerListener, year, month, day) {
			@Override
			public void onDateChanged(DatePicker view, int year, int month,
					int day) {
				if (year < StaffsNewEventsActivity.this.year)
					view.updateDate(StaffsNewEventsActivity.this.year,
							StaffsNewEventsActivity.this.month,
							StaffsNewEventsActivity.this.day);

				if (month < StaffsNewEventsActivity.this.month
						&& year == StaffsNewEventsActivity.this.year)
					view.updateDate(StaffsNewEventsActivity.this.year,
							StaffsNewEventsActivity.this.month,
							StaffsNewEventsActivity.this.day);

				if (day < StaffsNewEventsActivity.this.day
						&& year == StaffsNewEventsActivity.this.year
						&& month == StaffsNewEventsActivity.this.month)
					view.updateDate(StaffsNewEventsActivity.this.year,
							StaffsNewEventsActivity.this.month,
							StaffsNewEventsActivity.this.day);

			}
		};
		if (meeting) {
			dpd.setTitle("Select Meeting Date");
		} else {
			dpd.setTitle("Select Start Date");
		}

		dpd.show();

	}

	/**
	 * Opens a 24-hour picker at the current time and stores the chosen hour and minute. If Globals
	 * holds event maps, it formats the pick as "HH:mm:00" and the selected date as "yyyy-MM-dd".
	 * In meeting mode it then tests each map; the first overlap on the same date raises an alert
	 * and stops the loop. The field is written only when the last map passes. With no maps, the
	 * field and startTime are set directly.
	 */
	public void showEventTimeUp() {

		final Calendar c = Calendar.getInstance();
		int hours = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);

		TimePickerDialog dpd = new TimePickerDialog(this.getParent(),
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int HHour, int MMinute) {

						selectedHHour = HHour;
						selectedMMinute = MMinute;

						// Each map is read with the keys "date", "time" and "endtime"; non-empty
						// "time" and "endtime" values must be "HH:mm:ss", or isTimeBetweenTwoTime
						// throws IllegalArgumentException, which nothing here catches.
						ArrayList selected = globals.getEventarray();

						System.out.println("eventarray::" + selected.size());
						System.out.println("eventarray::" + selected);

						if (selected.size() != 0) {
							StringBuffer sbTime = new StringBuffer();
							StringBuffer sbhHours = new StringBuffer();
							StringBuffer sbMinute = new StringBuffer();
							// Zero-padding keeps every part two digits wide, so hour 7 becomes
							// "07" while 14 stays "14"; the regex and string comparisons in
							// isTimeBetweenTwoTime depend on that width.
							if (HHour <= 9) {
								sbhHours.append("0");
								sbhHours.append(HHour);

							} else {
								sbhHours.append(HHour);
							}
							if (MMinute <= 9) {
								sbMinute.append("0");
								sbMinute.append(MMinute);
							} else {
								sbMinute.append(MMinute);
							}

							sbTime.append(sbhHours).append(":")
									.append(sbMinute).append(":").append("00");

							System.out.println("presenttime::" + sbTime);

							StringBuffer sbDate = new StringBuffer();

							sbDate.append(selectedyear).append("-");
							// Calendar months are 0-based, so the value is written plus one. The
							// test is < 9 because only indexes 0 to 8 give a single digit after
							// the shift: index 8 becomes "09" and index 9 becomes "10".
							if (selectedmonth < 9) {
								sbDate.append("0");
								sbDate.append(selectedmonth + 1);
							} else {
								sbDate.append(selectedmonth + 1);
							}

							sbDate.append("-");

							if (selectedday <= 9) {
								sbDate.append("0");
								sbDate.append(selectedday);

							} else {
								sbDate.append(selectedday);
							}

							System.out.println("selected date::"
									+ sbDate.toString());

							// The date key and the pick stay fixed across iterations; only the
							// current map changes.
							for (int i = 0; i < selected.size(); i++) {
								HashMap<String, String> mapDate = (HashMap<String, String>) selected
										.get(i);

								if (meeting) {

									String date = mapDate.get("date");
									String time = mapDate.get("time");
									String endTime = mapDate.get("endtime");
									System.out.println("date got::" + date);
									System.out.println("time got::" + time);

									// A map with an empty start time is skipped for overlap, but
									// it can still trigger the write when it is the last one.
									if (!time.equalsIgnoreCase("")) {
										System.out.println("start time:@111:"
												+ time);
										System.out.println("end time:@111:"
												+ endTime);

										boolean verifyTime = isTimeBetweenTwoTime(
												time, endTime, sbTime
														.toString());
										System.out.println("verifyTime::"
												+ verifyTime);
										// A conflict needs the same date and a pick inside [time,
										// endTime). For example, against an existing 10:00:00 to
										// 11:00:00, a pick of 10:30 conflicts and 11:00 does not.
										if (date.equalsIgnoreCase(sbDate
												.toString())
												&& isTimeBetweenTwoTime(time,
														endTime,
														sbTime.toString())) {

											callAlert("The user already has an event scheduled on "
													+ eventSDate.getText()
															.toString()
													+ " and time between "
													+ time
													+ " to " + endTime);

											break;
										} else {
											// Only the last iteration writes the field, so a
											// conflict found at any earlier index leaves the field
											// unchanged.
											if (i == selected.size() - 1) {

												StringBuffer sbhHourspinner = new StringBuffer();
												StringBuffer sbMinutespinner = new StringBuffer();
												if (HHour <= 9) {
													sbhHourspinner.append("0");
													sbhHourspinner.append(HHour);

												} else {
													sbhHourspinner
															.append(HHour);
												}
												if (MMinute <= 9) {
													sbMinutespinner.append("0");
													sbMinutespinner
															.append(MMinute);
												} else {
													sbMinutespinner
															.append(MMinute);
												}

												eventTime.setText(sbhHourspinner
														.toString()
														+ ":"
														+ sbMinutespinner
																.toString());
											}

										}

									} else {

										if (i == selected.size() - 1) {

											StringBuffer sbhHourspinner = new StringBuffer();
											StringBuffer sbMinutespinner = new StringBuffer();
											if (HHour <= 9) {
												sbhHourspinner.append("0");
												sbhHourspinner.append(HHour);

											} else {
												sbhHourspinner.append(HHour);
											}
											if (MMinute <= 9) {
												sbMinutespinner.append("0");
												sbMinutespinner
														.append(MMinute);
											} else {
												sbMinutespinner
														.append(MMinute);
											}

											eventTime.setText(sbhHourspinner
													.toString()
													+ ":"
													+ sbMinutespinner
															.toString());
										}

									}
								}
							}

						} else {

							StringBuffer sbhHourspinner = new StringBuffer();
							StringBuffer sbMinutespinner = new StringBuffer();
							if (HHour <= 9) {
								sbhHourspinner.append("0");
								sbhHourspinner.append(HHour);

							} else {
								sbhHourspinner.append(HHour);
							}
							if (MMinute <= 9) {
								sbMinutespinner.append("0");
								sbMinutespinner.append(MMinute);
							} else {
								sbMinutespinner.append(MMinute);
							}

							eventTime.setText(sbhHourspinner.toString() + ":"
									+ sbMinutespinner.toString());
							// startTime is set only on this no-maps path; showEventendDate
							// re-reads it from the field before using it.
							startTime = eventTime.getText().toString() + ":00";
						}

					}
				}, hours, min, true);
		dpd.setTitle("Select Time");
		dpd.show();

	}

	/**
	 * Start time as "HH:mm:00", used by showEventendDate as the lower bound when testing whether
	 * an existing event starts inside the new meeting.
	 */
	String startTime = "";

	/**
	 * Opens the end time picker at the stored start time, and rejects the pick through
	 * checkEndTime unless it is later. For meetings, each stored event on the same date is then
	 * tested twice: whether the new end falls inside it, and whether its start falls inside the
	 * new span from startTime up to the new end. Either overlap alerts and stops the loop;
	 * otherwise the field is written when the last map is reached.
	 */
	public void showEventendDate() {

		final Calendar c = Calendar.getInstance();
		int hours = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);

		TimePickerDialog dpd = new TimePickerDialog(this.getParent(),
				new TimePickerDialog.OnTimeSetListener() {
					public void onTimeSet(TimePicker view, int HHour, int MMinute) {

						StringBuffer sbTime = new StringBuffer();
						StringBuffer sbhHours = new StringBuffer();
						StringBuffer sbMinute = new StringBuffer();
						if (HHour <= 9) {
							sbhHours.append("0");
							sbhHours.append(HHour);

						} else {
							sbhHours.append(HHour);
						}
						if (MMinute <= 9) {
							sbMinute.append("0");
							sbMinute.append(MMinute);
						} else {
							sbMinute.append(MMinute);
						}

						sbTime.append(sbhHours).append(":").append(sbMinute);

						if (checkEndTime(sbTime.toString())) {
							ArrayList selected = globals.getEventarray();

							System.out.println("eventarray::" + selected.size());

							System.out.println("eventarray::" + selected);

							if (selected.size() != 0) {
								StringBuffer sbCheckTime = new StringBuffer();
								StringBuffer sbCheckHours = new StringBuffer();
								StringBuffer sbCheckMinute = new StringBuffer();
								if (HHour <= 9) {
									sbCheckHours.append("0");
									sbCheckHours.append(HHour);

								} else {
									sbCheckHours.append(HHour);
								}
								if (MMinute <= 9) {
									sbCheckMinute.append("0");
									sbCheckMinute.append(MMinute);
								} else {
									sbCheckMinute.append(MMinute);
								}

								sbCheckTime.append(sbCheckHours).append(":")
										.append(sbCheckMinute).append(":")
										.append("00");

								System.out.println("presenttime::" + sbCheckTime);

								StringBuffer sbDate = new StringBuffer();

								sbDate.append(selectedyear).append("-");
								if (selectedmonth < 9) {
									sbDate.append("0");
									sbDate.append(selectedmonth + 1);
								} else {
									sbDate.append(selectedmonth + 1);
								}

								sbDate.append("-");

								if (selectedday <= 9) {
									sbDate.append("0");
									sbDate.append(selectedday);

								} else {
									sbDate.append(selectedday);
								}

								System.out.println("selected date::"
										+ sbDate.toString());

								for (int i = 0; i < selected.size(); i++) {
									HashMap<String, String> mapDate = (HashMap<String, String>) selected
											.get(i);

									if (meeting) {

										String date = mapDate.get("date");
										String time = mapDate.get("time");
										String endTime = mapDate.get("endtime");
										System.out.println("date got::" + date);
										System.out.println("time got:start:"
												+ time);
										System.out.println("time got:end:"
												+ endTime);

										// Taken from the field so that the lower bound matches the
										// start time the user sees.
										startTime = eventTime.getText()
												.toString() + ":00";
										System.out.println("App start time::"
												+ startTime);

										if (!time.equalsIgnoreCase("")) {
											boolean verifyTime = isTimeBetweenTwoTime(
													time, endTime, sbCheckTime
															.toString());
											// This second test catches an existing event that sits
											// wholly inside the new meeting. For a new 09:00 to
											// 12:00 against an existing 10:00 to 11:00, the first
											// test is false because 12:00 lies outside, but this
											// one is true because 10:00 lies in [09:00, 12:00).
											boolean checkstartTime = isTimeBetweenTwoTime(
													startTime, sbCheckTime
															.toString(), time);
											System.out.println("verifyTime::"
													+ verifyTime);
											System.out.println("checkstartTime::"
													+ checkstartTime);
											// Overlap of the new end with an existing event on the
											// same date; the start-inside test follows in the next
											// branch.
											if (date.equalsIgnoreCase(sbDate
													.toString())
													&& isTimeBetweenTwoTime(
															time,
															endTime,
															sbCheckTime.toString())) {
												System.out
														.println("validating::::::11111111");

												callAlert("The user already has an event scheduled on "
														+ eventSDate.getText()
																.toString()
														+ " and time between "
														+ time
														+ " to "
														+ endTime);

												break;
											} else if (date
													.equalsIgnoreCase(sbDate
															.toString())
													&& checkstartTime) {
												System.out
														.println("validating::::::2222222222");
												callAlert("The user already has an event scheduled on "
														+ eventSDate.getText()
																.toString()
														+ " and time between "
														+ time
														+ " to "
														+ endTime);

												break;

											} else {

												if (i == selected.size() - 1) {

													StringBuffer sbhHourspinner = new StringBuffer();
													StringBuffer sbMinutespinner = new StringBuffer();
													if (HHour <= 9) {
														sbhHourspinner
																.append("0");
														sbhHourspinner
																.append(HHour);

													} else {
														sbhHourspinner
																.append(HHour);
													}
													if (MMinute <= 9) {
														sbMinutespinner
																.append("0");
														sbMinutespinner
																.append(MMinute);
													} else {
														sbMinutespinner
																.append(MMinute);
													}

													endtimespinner
															.setText(sbhHourspinner
																	.toString()
																	+ ":"
																	+ sbMinutespinner
																			.toString());
												}

											}

										} else {

											if (i == selected.size() - 1) {

												StringBuffer sbhHourspinner = new StringBuffer();
												StringBuffer sbMinutespinner = new StringBuffer();
												if (HHour <= 9) {
													sbhHourspinner.append("0");
													sbhHourspinner.append(HHour);

												} else {
													sbhHourspinner
															.append(HHour);
												}
												if (MMinute <= 9) {
													sbMinutespinner.append("0");
													sbMinutespinner
															.append(MMinute);
												} else {
													sbMinutespinner
															.append(MMinute);
												}

												endtimespinner
														.setText(sbhHourspinner
																.toString()
																+ ":"
																+ sbMinutespinner
																		.toString());
											}

										}
									}

								}

							} else {

								StringBuffer sbhHourspinner = new StringBuffer();
								StringBuffer sbMinutespinner = new StringBuffer();
								if (HHour <= 9) {
									sbhHourspinner.append("0");
									sbhHourspinner.append(HHour);

								} else {
									sbhHourspinner.append(HHour);
								}
								if (MMinute <= 9) {
									sbMinutespinner.append("0");
									sbMinutespinner.append(MMinute);
								} else {
									sbMinutespinner.append(MMinute);
								}

								endtimespinner.setText(sbhHourspinner
										.toString()
										+ ":"
										+ sbMinutespinner.toString());
							}
						}

						else {
							// Reached when checkEndTime finds the end equal to or earlier than the
							// start; no conflict scan runs.
							callAlert("End time should be greater than the start time ");
						}

					}
				}, selectedHHour, selectedMMinute, true);
		dpd.setTitle("Select End Time");
		dpd.show();

	}

	/**
	 * Opens the end date picker at the last selected date and snaps back to it when the user
	 * scrolls earlier, the same way the start picker works. pickerListener1 overwrites
	 * selectedyear/month/day, so the next time this opens its lower bound is the previous end
	 * date.
	 */
	public void selectEndDateDialog() {

		DatePickerDialog dpd = new DatePickerDialog(this.getParent(),
				pickerListener1, selectedyear, selectedmonth, selectedday) {
			@Override
			public void onDateChanged(DatePicker view, int year, int month,
					int day) {
				if (year < StaffsNewEventsActivity.this.selectedyear) {
					view.updateDate(StaffsNewEventsActivity.this.selectedyear,
							StaffsNewEventsActivity.this.selectedmonth,
							StaffsNewEventsActivity.this.selectedday);
				}

				if (month < StaffsNewEventsActivity.this.selectedmonth
						&& year == StaffsNewEventsActivity.this.selectedyear)
					view.updateDate(StaffsNewEventsActivity.this.selectedyear,
							StaffsNewEventsActivity.this.selectedmonth,
							StaffsNewEventsActivity.this.selectedday);

				if (day < StaffsNewEventsActivity.this.selectedday
						&& year == StaffsNewEventsActivity.this.selectedyear
						&& month == StaffsNewEventsActivity.this.selectedmonth)
					view.updateDate(StaffsNewEventsActivity.this.selectedyear,
							StaffsNewEventsActivity.this.selectedmonth,
							StaffsNewEventsActivity.this.selectedday);

			}
		};

		dpd.setTitle("Select End Date");

		dpd.show();

	}

	/**
	 * Stores the picked start date in the shared selected fields and writes it to the start date
	 * field as yyyy-MM-dd; for example, month index 2 and day 5 give "-03-05" after the year. The
	 * event array is read here only for logging.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int enterYear, int enterMonth,
				int enterDay) {
			ArrayList selected = globals.getEventarray();
			System.out.println("eventarray::" + selected.size());

			selectedyear = enterYear;
			selectedmonth = enterMonth;
			selectedday = enterDay;
			StringBuffer sb = new StringBuffer();

			sb.append(selectedyear).append("-");
			if (selectedmonth < 9) {
				sb.append("0");
				sb.append(selectedmonth + 1);

			} else {
				sb.append(selectedmonth + 1);
			}
			sb.append("-");

			if (selectedday <= 9) {
				sb.append("0");
				sb.append(selectedday);

			} else {
				sb.append(selectedday);

			}

			eventSDate.setText(sb.toString());

		}

	};

	/**
	 * Formats the end date the same way as pickerListener and also overwrites the shared selected
	 * fields, which the time conflict checks read afterwards.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int enterYear, int enterMonth,
				int enterDay) {

			selectedyear = enterYear;
			selectedmonth = enterMonth;
			selectedday = enterDay;
			StringBuffer sb = new StringBuffer();

			sb.append(selectedyear).append("-");
			if (selectedmonth < 9) {
				sb.append("0");
				sb.append(selectedmonth + 1);

			} else {
				sb.append(selectedmonth + 1);
			}
			sb.append("-");

			if (selectedday <= 9) {
				sb.append("0");
				sb.append(selectedday);

			} else {
				sb.append(selectedday);

			}

			eventEdate.setText(sb.toString());

		}

	};

	public static boolean checkIfEndDateIsAfter(String startDate, String endDate) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");

			sdf.parse(endDate);
			sdf.parse(startDate);

			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Shows a single OK alert on the parent. While it is open, builder is non-null and later calls
	 * are ignored, so their messages are lost. OK or cancel sets builder back to null so that the
	 * next call can show.
	 */
	public void callAlert(String message) {
		if (builder == null) {
			builder = new AlertDialog.Builder(this.getParent());
			System.out.println("enterdd dialog:::");
			builder.setTitle("Sunrise Academy");
			builder.setMessage(message);
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
					System.out.println("builder cancel");
					builder = null;
				}

			};

			builder.setPositiveButton("Ok", dialogClickListener)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							builder = null;
						}
					}).show();
		}
	}

	/**
	 * Posts result handling to a Handler on the current thread, so it runs after this callback has
	 * returned.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				onActivityResultDelayed(requestCode, resultCode, data);
			}
		});
	}

	public void onActivityResultDelayed(final int requestCode,
			final int resultCode, final Intent data) {
		if (data != null) {
			if (requestCode == 5454 && resultCode == 5008) {
				String tag = data.getStringExtra("list_item_tag");
				String selectedItem = data.getStringExtra("list_item_selected");
			}
		}
	}

	/**
	 * Uses the parent's focused view, since this screen is embedded in the tab group; nothing
	 * happens when no view there has focus.
	 */
	private void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getParent().getCurrentFocus();
		if (focus != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);

	}

	/**
	 * Loads staff from the local database: distinct employees linked to users with user_type_id 2,
	 * excluding the current user. Outside meeting mode an "All" entry with id "0" is put first, so
	 * the list depends on the event type chosen before it opens. Tapping an entry closes the
	 * dialog. With a network connection it fills the field and staffId and starts
	 * CheckTeacherAvialabilty for that entry's user id; otherwise it alerts and leaves the field
	 * unchanged.
	 */
	public void showClassPopUp() {

		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper
				.getSyllabusClassDetails1("SELECT DISTINCT E.id,E.first_name,E.user_id from employees E,users U Where E.user_id=U.id and U.user_type_id =2 and E.user_id != " + globals.getUserId_2());
		
		
		
		
		if(!meeting){
			SyllabusClassDetails pt = new SyllabusClassDetails();

			pt.setSchool_classes_id("0");
			pt.setSchool_classes_class_name("All");

			syllabusClassDetails.add(0,pt);
		}
		
		

		final AlertDialog alertDialogBuilder = new AlertDialog.Builder(
				this.getParent()).create();
		LayoutInflater mInflater = getLayoutInflater();
		View alertDialogView = mInflater.inflate(R.layout.custom, null);

		TextView popupTitle=(TextView)alertDialogView.findViewById(R.id.popupTitle);
		popupTitle.setText("Select Staff Member");
		
		alertDialogBuilder.setView(alertDialogView);

		ListView listView1 = (ListView) alertDialogView
				.findViewById(R.id.listView1);

		listView1.setAdapter(new TeachersPopUPAdapter(this, R.layout.sylbuslist,
				syllabusClassDetails));
		listView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				System.out.println("dispose calledd");
				SyllabusClassDetails details = syllabusClassDetails
						.get(position);

				alertDialogBuilder.dismiss();
				if (AppConstant.isConnectedToInternet(StaffsNewEventsActivity.this
						.getParent())) {
					staffSpinner.setText(details.getSchool_classes_class_name());

					staffId = details.getSchool_classes_id();
					String userId=details.getUser_id();

					
					System.out.println("Staffid::" + staffId);
					System.out.println("Staff userId::" + userId);
					
					new CheckTeacherAvialabilty(StaffsNewEventsActivity.this
							.getParent(), userId, globals).execute();

				} else {
					callAlert("No Network");
				}
			}
		});

		alertDialogBuilder.show();
	}

	/**
	 * Lists event types from the local table except 'Poll Event'. Picking one sets eventid and the
	 * field. A name equal to "Meeting", ignoring case, turns on meeting mode: the time fields are
	 * shown and the end date is hidden. Any other type hides the time fields with INVISIBLE, which
	 * keeps their space, and shows the end date. The "Meeting Date" hint is not reset when
	 * switching back.
	 */
	@SuppressLint("InflateParams")
	public void showEventPopUp() {

		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper
				.getSyllabusClassDetails("SELECT DISTINCT event_type,id FROM event_types where event_type !='Poll Event'");

		final AlertDialog alertDialogBuilder = new AlertDialog.Builder(
				this.getParent()).create();
		LayoutInflater mInflater = getLayoutInflater();
		View alertDialogView = mInflater.inflate(R.layout.custom, null);

		alertDialogBuilder.setView(alertDialogView);
		TextView popupTitle=(TextView)alertDialogView.findViewById(R.id.popupTitle);
		popupTitle.setText("Select Event Type");

		ListView listView1 = (ListView) alertDialogView
				.findViewById(R.id.listView1);

		listView1.setAdapter(new TeachersPopUPAdapter(this, R.layout.sylbuslist,
				syllabusClassDetails));
		listView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				System.out.println("dispose calledd");
				SyllabusClassDetails details = syllabusClassDetails
						.get(position);

				eventspinner.setText(details.getSchool_classes_class_name());
				eventid = details.getSchool_classes_id();
				alertDialogBuilder.dismiss();
				if (eventspinner.getText().toString()
						.equalsIgnoreCase("Meeting")) {
					eventTime.setVisibility(View.VISIBLE);
					endtimespinner.setVisibility(View.VISIBLE);
					eventEdate.setVisibility(View.GONE);
					endDateLayout.setVisibility(View.GONE);
					eventSDate.setHint("Meeting Date");
					meeting = true;
				} else {
					eventTime.setVisibility(View.INVISIBLE);
					endtimespinner.setVisibility(View.INVISIBLE);
					eventEdate.setVisibility(View.VISIBLE);
					endDateLayout.setVisibility(View.VISIBLE);
					meeting = false;
				}
			}
		});
		alertDialogBuilder.show();
	}

	/**
	 * Checks the fields in a fixed order and alerts only for the first empty one, so the user sees
	 * one message per tap. The end date and both times are checked only while isShown is true,
	 * which needs the view and all its ancestors visible; this is how meeting mode and the other
	 * types require different fields.
	 */
	public boolean isvalid() {
		boolean valid = true;

		if (eventspinner.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please select event type");
		} else if (staffSpinner.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please select Staff Member");

		} else if (eventSDate.getText().toString().equalsIgnoreCase("")) {
			valid = false;

			if (meeting) {
				callAlert("Please select meeting date");
			} else {
				callAlert("Please select start date");
			}

		} else if (eventEdate.isShown()
				&& eventEdate.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please select end date");

		} else if (eventVenue.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please enter event venue");

		} else if (eventName.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please enter event name");

		} else if (eventDesc.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please enter event description");

		} else if (eventTime.isShown()
				&& eventTime.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please enter start  time");

		} else if (endtimespinner.isShown()
				&& endtimespinner.getText().toString().equalsIgnoreCase("")) {
			valid = false;
			callAlert("Please enter end  time");

		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Parses the three "HH:mm" strings onto one base day, then moves start and present a day later
	 * while end stays put. The shifted present therefore always follows end, so the result is true
	 * exactly when present is earlier than start. For example, start 09:00, end 10:00 and present
	 * 08:00 give true; present 09:30 gives false. Parse errors are printed and give false.
	 */
	public boolean verifyTime(String startTime, String endTime,
			String presentTime) {

		System.out.println("start time::" + startTime);
		System.out.println("end time::" + endTime);
		System.out.println("presentTime time::" + presentTime);

		try {
			Date time2 = new SimpleDateFormat("HH:mm").parse(endTime);
			Calendar calendar3 = Calendar.getInstance();
			calendar3.setTime(time2);

			Date d1 = new SimpleDateFormat("HH:mm").parse(startTime);
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(d1);
			calendar1.add(Calendar.DATE, 1);

			Date d2 = new SimpleDateFormat("HH:mm").parse(presentTime);
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(d2);
			calendar2.add(Calendar.DATE, 1);

			Date endTimehh = calendar2.getTime();

			if (endTimehh.after(calendar3.getTime())
					&& endTimehh.before(calendar1.getTime())) {
				System.out.println((endTimehh.after(calendar3.getTime()) && endTimehh
						.before(calendar1.getTime())));

				return true;
			}

		} catch (ParseException e) {

			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Returns true when initialTime lies in [startTime, finalTime), all as "HH:mm:ss"; any other
	 * format throws IllegalArgumentException. Because the strings are zero-padded and fixed width,
	 * String.compareTo orders them the same way as the times they hold.
	 */
	public static boolean isTimeBetweenTwoTime(String startTime,
			String finalTime, String initialTime)
			throws android.net.ParseException {
		String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9])$";

		if (startTime.matches(reg) && initialTime.matches(reg)
				&& finalTime.matches(reg)) {
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
			try {
				Date d1 = sdf1.parse(startTime);
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTime(d1);

				Date d2 = sdf1.parse(finalTime);
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(d2);

				Date d3 = sdf1.parse(initialTime);
				Calendar calendar3 = Calendar.getInstance();
				calendar3.setTime(d3);

				// a range ending before it starts runs past midnight
				if (finalTime.compareTo(startTime) < 0) {
					calendar2.add(Calendar.DATE, 1);
					// Inside a wrapping range, a time earlier than the start belongs to the next
					// day. For 22:00:00 to 02:00:00, 01:00:00 moves to the next day and gives
					// true, 23:00:00 stays and gives true, and 03:00:00 moves but is past 02:00
					// and gives false.
					if (initialTime.compareTo(startTime) < 0)
						calendar3.add(Calendar.DATE, 1);

				}

				java.util.Date actualTime = calendar3.getTime();

				// The start is inclusive and the end exclusive, so a time equal to finalTime is
				// outside and back-to-back events do not clash.
				if ((actualTime.after(calendar1.getTime()) || actualTime
						.compareTo(calendar1.getTime()) == 0)
						&& actualTime.before(calendar2.getTime())) {

					return true;

				} else {

					return false;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {

			throw new IllegalArgumentException(
					"Not a valid time, expecting HH:MM:SS format");
		}

		// Reached only when a string passed the regex but SimpleDateFormat still failed to parse
		// it.
		return false;
	}

	private int width(float f) {

        return 0;
	}

	/**
	 * Posts the form off the UI thread and handles the JSON reply on it. The progress dialog
	 * created in onPreExecute is dismissed first thing in onPostExecute, whatever the outcome.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		/**
		 * Reads the entity stream in 4096-byte chunks until read returns 0 or -1, closing the
		 * stream even on error; n starts at 1 only to enter the loop.
		 * ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int n = 1;
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(StaffsNewEventsActivity.this
					.getParent());
			progressDialog.setMessage("please wait..");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// A new client is built per request, and its connection manager is shut down in the
			// finally block below.
			HttpClient client = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"http://school-server.example//masters/sendStaffEvent");

			httpPost.setHeader("Content-Type", "application/json");
			JSONObject date = new JSONObject();

			try {

				String venue = eventVenue.getText().toString();
				String eventname = eventName.getText().toString();
				String desc = eventDesc.getText().toString();

				// The request body is built from Globals and from the widget text read at the
				// moment the task runs.
				date.put("user_id", globals.getUserId_2());

				date.put("receiver", staffId);

				date.put("locationId", globals.getLocid());
				date.put("event_type_id", eventid);
				date.put("start_date", eventSDate.getText().toString());
				// Meetings have no end date field, so the start date is sent as both dates.
				if (meeting) {
					date.put("end_date", eventSDate.getText().toString());
				} else {
					date.put("end_date", eventEdate.getText().toString());
				}

				// Both times are sent even when their fields are hidden, as whatever text the
				// fields hold, which may be empty.
				date.put("end_time", endtimespinner.getText().toString());
				date.put("event_time", eventTime.getText().toString());
				date.put("venue", venue);
				date.put("event_name", eventname);
				date.put("event_description", desc);

				StringEntity se = new StringEntity(date.toString(), "UTF-8");
				httpPost.setEntity(se);

				URL url = httpPost.getURI().toURL();
				System.out.println("url for event works:::" + url.toString());
				System.out.println("events for inpout in url for event works:::"
						+ date.toString());

			} catch (JSONException e) {

				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			// Any failure while sending or reading returns null, which onPostExecute reports as
			// "No Network".
			try {
				return getASCIIContentFromEntity(client
						.execute(httpPost, localContext).getEntity());

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				client.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();

			System.out.println("results:" + results);
			// A null result covers every request failure, not only a lost connection.
			if (results == null) {
				callAlert("No Network");
				return;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(results);
				// Only a status equal to "Failed", ignoring case, is treated as an error and shows
				// the server's message; any other status counts as success. A reply that is not
				// JSON, or that lacks "status", throws JSONException, which is printed below, and
				// the screen stays as it is.
				if (jsonObject.getString("status").equalsIgnoreCase("Failed")) {
					String message = (String) jsonObject.get("message");
					callAlert(message);
				} else {

					Toast.makeText(getApplicationContext(),
							"Staff event submitted successfully",
							Toast.LENGTH_SHORT).show();

					// After a success, and only with an available, connected network, a
					// non-cancelable spinner is shown. LocalDBUpdater then gets the helper and a
					// sync date before callService starts it. The screen is left through the
					// parent whether or not the sync started.
					ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

					if (conMgr.getActiveNetworkInfo() != null
							&& conMgr.getActiveNetworkInfo().isAvailable()
							&& conMgr.getActiveNetworkInfo().isConnected()) {

						progressBar = new ProgressDialog(
								StaffsNewEventsActivity.this.getParent());
						progressBar.setCancelable(false);
						progressBar
								.setMessage("Data downloading ...do not close the app");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();

						LocalDBUpdater dbUpdater = new LocalDBUpdater(globals
								.getUserId_2(), globals.getFilesUrl(),
								getBaseContext(), globals, progressBar);

						dbUpdater.setDBHelper(dbhelper);

						dbUpdater.setSyncDate();

						dbUpdater.callService();

					}

					((TabGroupActivity) getParent()).backPressed();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
