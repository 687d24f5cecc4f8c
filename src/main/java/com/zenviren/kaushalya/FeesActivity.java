/*
 * Shows a student's fee terms, pending amounts and paid receipts, and lets the user type amounts
 * against pending fee rows in up to three terms and start an online payment. onCreate binds the
 * views and starts two background fetches: feesDataMethod fills the term summary and receipt
 * lists, and feesPendingDataMethod sorts payable rows into the first, second and third term lists.
 * It also wires one PendingNewApater per term, whose text callbacks write into per-term int arrays
 * and the shared list_of_model_data. A term's pay control narrows that shared list to the term.
 * chekSumMethodCall then fetches a checksum and transaction id and builds the pipe-joined message,
 * and DetailsMethod posts the order before paymentMethod opens PaymentOptions. The entry arrays
 * and the shared list are created only when pending data arrives, so typing and paying depend on
 * feesPendingDataMethod having finished.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.billdesk.sdk.PaymentOptions;
import com.googlecode.charts4j.parameters.PendingListModel;
import com.zenviren.kaushalya.Models.FeeDetailModel;
import com.zenviren.kaushalya.Models.FeesPendingDataModel;
import com.zenviren.kaushalya.Models.FeesTermModel;
import com.zenviren.kaushalya.Others.LineDividerDecoration;
import com.zenviren.kaushalya.Others.SampleCallBack;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity meant to run as a child of a TabGroupActivity: the back arrow, onBackPressed and
 * paymentMethod all cast getParent() to that type, so it must be hosted inside one.
 */
public class FeesActivity extends Activity {

    /**
     * One RecyclerView per term, each with its own adapter and layout manager; the pending fetch's
     * onPostExecute hides a term's view when that term has no rows.
     */
    private RecyclerView first_termRecyclerView;
    private RecyclerView second_termRecyclerView;
    private RecyclerView third_termRecyclerView;

    /**
     * feeList lists paid receipts through termAdapter; pendingListView lists a header plus one
     * summary row per term through pendingadp. Either one is swapped for a one-line message
     * adapter and disabled when its data comes back empty.
     */
    ListView feeList,pendingListView;
    /**
     * Created on demand by showProgressDialog and set back to null by closeProgressDialog, so the
     * next show builds a fresh dialog.
     */
    private ProgressDialog pDialog;

    /**
     * Containers for each term's total and pay control; hidden when the term has no pending rows
     * or when no pending data came back at all.
     */
    private LinearLayout first_toalamount_Layout;
    private LinearLayout second_toalamount_Layout;
    private LinearLayout third_toalamount_Layout;

    /**
     * The pay controls are TextViews; one shared listener tells them apart by comparing the
     * clicked view with these references.
     */
    private TextView first_payAmount_Button;
    private TextView second_payAmount_Button;
    private TextView third_payAmount_Button;

    /**
     * updateTotalValue writes these as the term's positive sum or as empty text; the pay listener
     * reads the text as the amount to charge.
     */
    private TextView first_totalamount_Text;
    private TextView second_totalamount_Text;
    private TextView third_totalamount_Text;
    /**
     * Shown only when the pending fetch yields no rows at all.
     */
    private TextView pendingText;
    /**
     * Each shows the end_date of the first pending row of its term.
     */
    private TextView firstDate;
    private TextView secondDate;
    private TextView thirdDate;

    private TextView firstTermtextview;
    private TextView secondTermtextview;
    private TextView thirdTermtextview;

    private View firstLine;
    private View secondLine;
    private View thirdLine;
    private LinearLayout tableLinearLayout;

    /**
     * Hidden whenever pending rows exist, whether or not that particular term has any.
     */
    private TextView firstTermNoData;
    private TextView secondTermNoData;
    private TextView thirdTermNoData;

    /**
     * Visible while feesDataMethod runs, from its onPreExecute until its onPostExecute.
     */
    private CardView progressView;

    /**
     * Filled in chekSumMethodCall.onPostExecute just before DetailsMethod starts. msgString is the
     * pipe-joined payment message, and the other three travel as extras to PaymentOptions and as
     * fields of the order body.
     */
    String user_email,mobile,token,msgString;

    /**
     * uniqFinalValue takes the transaction_id returned with the checksum and is sent as order_id.
     * checksum ends msgString and is also sent in the order details. str is stored from the same
     * response.
     */
    private String uniqFinalValue,str,checksum;

    TextView header_tv;
    ImageView backBtn;

    /**
     * product_id of the first row of the term being paid; appended to the checksum URL and written
     * into msgString.
     */
    private String product_id;

    /**
     * Application object, cast from getApplication(); getUserId_2() supplies the user id that the
     * request URLs and bodies use.
     */
    Globals globals;

    /**
     * Rows chosen for the next payment, shared by all three term callbacks. Each non-empty term in
     * the pending fetch's onPostExecute assigns a new list here, so the one that remains is the
     * last one made. The pay listener narrows it to the paid term with retainAll.
     */
    private List<FeesPendingDataModel> list_of_model_data;

    String classidStudentId = " ";
    String classId = " ";
    String studentId = " ";
    String userID = " ";

    /**
     * Term summaries parsed in feesDataMethod's background step and turned into list rows in its
     * onPostExecute.
     */
    private List<FeesTermModel> fee_Term_List = new ArrayList<>();

    /**
     * Backing list of pendingadp, held by reference: index 0 becomes the header row and each later
     * index one term.
     */
    private List<PendingListModel> pendingListTemp = new ArrayList<>();
    /**
     * paidlistTemp gathers every fee detail of every term; termDetailsTemp keeps one receipt entry
     * per detail marked paid and backs termAdapter.
     */
    List<FeeDetailModel> paidlistTemp = new ArrayList<>();
    List<FeeTermDetails> termDetailsTemp = new ArrayList<>();

    /**
     * Text of the paid term's total at click time. It is parsed as an int into the checksum URL
     * and sent unchanged as transaction_amount.
     */
    private String sendingTotalAmount;
    private String firstToalAmount;
    private String secondTotalAmount;
    private String thirdTotalAmount;

    /**
     * Every parsed pending row, in response order; its size decides whether the term sections are
     * shown at all.
     */
    private List<FeesPendingDataModel> fesspendingDataList = new ArrayList<>();

    /**
     * Per-term rows, also held by the three PendingNewApater instances. They are cleared and
     * filled in place, never reassigned, so the adapters see new rows after notifyDataSetChanged.
     */
    private List<FeesPendingDataModel> firstTermList = new ArrayList<>();
    private List<FeesPendingDataModel> secondTermList = new ArrayList<>();
    private List<FeesPendingDataModel> thirdTermList = new ArrayList<>();

    private List<String> TermList = new ArrayList<>();

    TextView nodue;

    TableLayout tl;

    /**
     * Amounts typed per row of each term, indexed by adapter position, with 0 standing for no
     * entry. Each array is sized to its term list in the pending fetch's onPostExecute and stays
     * null until then, and for a term with no rows.
     */
    int[] enteredNumber,enteredSecondNumber,enteredThirdNumber;

    /**
     * Amounts lined up with list_of_model_data by index; rebuilt on each pay click and read by
     * DetailsMethod when it builds the fee lines.
     */
    ArrayList<Integer> enterNumberTempvalues;

    private ProgressDialog mProgress;

    /**
     * One adapter per term; each gets a callback that writes into that term's array and total.
     */
    private PendingNewApater mAdapetr;
    private PendingNewApater secondmAdapetr;
    private PendingNewApater thirdmAdapetr;

    PendingFeeAdapter pendingadp;
    FeeTermAdapter termAdapter;

    /**
     * Binds the views and creates the list adapters over the empty backing lists. It starts the
     * term-summary and pending-row fetches when a network is present, then installs the row
     * callbacks and the pay listener. The fetches run asynchronously, so every list-driven view is
     * filled later in their onPostExecute methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feesdetails);

        // Read from default shared preferences with an empty default; the requests below take the
        // id from globals.getUserId_2() instead.
        userID = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("userid", "");

        header_tv = (TextView) findViewById(R.id.header_tv);
        feeList = (ListView) findViewById(R.id.feeList);
        pendingListView = (ListView) findViewById(R.id.pendingfeeList);
        progressView = (CardView) findViewById(R.id.progressView);

        firstDate = (TextView) findViewById(R.id.firstDate);
        secondDate = (TextView) findViewById(R.id.secondDate);
        thirdDate = (TextView) findViewById(R.id.thridDate);

        firstLine = findViewById(R.id.firstLine);
        secondLine = findViewById(R.id.secondLine);
        thirdLine = findViewById(R.id.thirdLine);

        firstTermtextview = (TextView) findViewById(R.id.firstTerm);
        secondTermtextview = (TextView) findViewById(R.id.secondTerm);
        thirdTermtextview = (TextView) findViewById(R.id.thirdTerm);

        first_termRecyclerView = (RecyclerView) findViewById(R.id.first_termRecyclerView);
        second_termRecyclerView = (RecyclerView) findViewById(R.id.second_termRecyclerView);
        third_termRecyclerView = (RecyclerView) findViewById(R.id.third_termRecyclerView);

        first_toalamount_Layout = (LinearLayout) findViewById(R.id.first_toalamount_Layout);
        second_toalamount_Layout = (LinearLayout) findViewById(R.id.second_toalamount_Layout);
        third_toalamount_Layout = (LinearLayout) findViewById(R.id.third_toalamount_Layout);

        first_payAmount_Button = (TextView) findViewById(R.id.first_payAmount_Button_new);
        second_payAmount_Button = (TextView) findViewById(R.id.second_payAmount_Button);
        third_payAmount_Button = (TextView) findViewById(R.id.third_payAmount_Button);

        first_totalamount_Text = (TextView) findViewById(R.id.first_totalamount_Text_new);
        second_totalamount_Text = (TextView) findViewById(R.id.second_totalamount_Text_new);
        third_totalamount_Text = (TextView) findViewById(R.id.third_totalamount_Text_new);

        thirdTermNoData = (TextView) findViewById(R.id.thirdTermNoData);
        secondTermNoData = (TextView) findViewById(R.id.secondTermNoData);
        firstTermNoData = (TextView) findViewById(R.id.firstTermNoData);
        tableLinearLayout = (LinearLayout) findViewById(R.id.tableLinearLayout);
        pendingText = (TextView) findViewById(R.id.pendingText);

       tl = (TableLayout) findViewById(R.id.amountsTable);
        nodue = (TextView) findViewById(R.id.noDue);

        header_tv.setText("Fee Details");

        globals = (Globals) getApplication();

        // The adapters built next keep references to these lists, so these must stay the same
        // objects that the fetch tasks later fill.
        termDetailsTemp.clear();
        paidlistTemp.clear();
        fee_Term_List.clear();
        pendingListTemp.clear();

        // pendingadp and termAdapter start empty. feesDataMethod.onPostExecute later adds their
        // rows and calls notifyDataSetChanged, or swaps in a message adapter.
        pendingadp = new PendingFeeAdapter (this, R.layout.pending_list_item, pendingListTemp);
        pendingListView.setAdapter(pendingadp);

        termAdapter = new FeeTermAdapter(this, R.layout.feetermlist, termDetailsTemp);
        feeList.setAdapter(termAdapter);

        // Without a network the toast is the only feedback and the lists stay empty; each fetch
        // checks the network on its own.
        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new feesDataMethod().execute();
        } else {
            Toast.makeText(FeesActivity.this,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }

        // Created before any pay click can happen, since the pay listener clears and refills it.
        enterNumberTempvalues = new ArrayList<>();

        fesspendingDataList.clear();
        firstTermList.clear();
        secondTermList.clear();
        thirdTermList.clear();

        if (Urls.checkIfHasNetwork(getApplicationContext())) {
            new feesPendingDataMethod().execute();
        } else {

            Toast.makeText(FeesActivity.this,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
        }

        // here we are setting separate layoutManager and adapter for all types of terms
        LinearLayoutManager layoutMa = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // First-term adapter; its callback receives the row position, the current text and the row
        // model. Non-empty text is parsed with Integer.valueOf, which throws NumberFormatException
        // for text that is not an int. The parsed amount goes into enteredNumber at the row's
        // position, and the total is redrawn.
        mAdapetr = new PendingNewApater(this, firstTermList, globals.getUserId_2(), new PendingNewApater.OnEditTextChanged() {
            @Override
            public void onTextChanged(int pos, final String value, FeesPendingDataModel model_data) {
                if (!value.equals("")) {

                    int valuex = model_data.getPending_amount();
                    int af = Integer.valueOf(value) - valuex;
                    enteredNumber[pos] = Integer.valueOf(value);
                    enteredNumber[pos] = Integer.valueOf(value);
                    // An empty list takes the row at once. Otherwise contains, which uses the
                    // model's equals, keeps each row in the list at most once however often its
                    // amount is retyped.
                    if(list_of_model_data.size() == 0)
                    {
                        list_of_model_data.add(model_data);
                    }
                    if(!list_of_model_data.contains(model_data))
                        list_of_model_data.add(model_data);

                    // The whole array is summed again, so the position argument does not narrow
                    // the work; entries 500, 0 and 250 show 750.
                    updateTotalValue(pos, enteredNumber,"FIRST");

                } else {

                    // The slot is zeroed and this row's own model leaves the rows to pay, so the
                    // total and the payment skip this row.
                    try {
                        // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) when the row is
                        // no longer bound. The array write then throws
                        // ArrayIndexOutOfBoundsException, a subclass of the caught type, and the
                        // remove and the total update are skipped.
                        enteredNumber[pos] = 0;
                        list_of_model_data.remove(model_data);
                        updateTotalValue(pos, enteredNumber,"FIRST");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
        // A LayoutManager can belong to only one RecyclerView at a time, so each term gets its own
        // manager.
        first_termRecyclerView.setLayoutManager(layoutMa);
        first_termRecyclerView.addItemDecoration(new LineDividerDecoration(FeesActivity.this, LinearLayoutManager.VERTICAL, 0));
        first_termRecyclerView.setAdapter(mAdapetr);

        // layout manager and adapter for the second term
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Second-term adapter, handled like the first term but writing into enteredSecondNumber
        // and the SECOND total, and sharing list_of_model_data with the other terms.
        secondmAdapetr = new PendingNewApater(this, secondTermList, globals.getUserId_2(), new PendingNewApater.OnEditTextChanged() {
            @Override
            public void onTextChanged(int pos, final String value, FeesPendingDataModel model_data) {
                if (!value.equals("")) {
                    enteredSecondNumber[pos] = Integer.valueOf(value);
                    if(list_of_model_data.size() == 0)
                    {
                        list_of_model_data.add(model_data);
                    }
                    if(!list_of_model_data.contains(model_data))
                        list_of_model_data.add(model_data);

                    updateTotalValue(pos, enteredSecondNumber,"SECOND");

                } else {
                    // Clearing the text zeroes the slot and drops the row from the shared payment
                    // list before the total is redrawn.
                    try {
                        enteredSecondNumber[pos] = 0;
                        list_of_model_data.remove(model_data);
                        updateTotalValue(pos, enteredSecondNumber,"SECOND");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
        second_termRecyclerView.setLayoutManager(layoutManager2);
        second_termRecyclerView.addItemDecoration(new LineDividerDecoration(FeesActivity.this, LinearLayoutManager.VERTICAL, 0));
        second_termRecyclerView.setAdapter(secondmAdapetr);

        // layout manager and adapter for the third term
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Third-term adapter, handled like the others with enteredThirdNumber and the THIRD total.
        thirdmAdapetr = new PendingNewApater(this, thirdTermList, globals.getUserId_2(), new PendingNewApater.OnEditTextChanged() {
            @Override
            public void onTextChanged(int pos, final String value, FeesPendingDataModel model_data) {

                if (!value.equals("")) {
                    enteredThirdNumber[pos] = Integer.valueOf(value);
                    if(list_of_model_data.size() == 0)
                    {
                        list_of_model_data.add(model_data);
                    }
                    if(!list_of_model_data.contains(model_data))
                        list_of_model_data.add(model_data);

                    updateTotalValue(pos, enteredThirdNumber,"THIRD");

                } else {
                    // As in the other terms, a cleared field leaves zero in its slot and removes
                    // its row; a position with no slot ends in the catch.
                    try {
                        enteredThirdNumber[pos] = 0;
                        list_of_model_data.remove(model_data);
                        updateTotalValue(pos, enteredThirdNumber,"THIRD");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        third_termRecyclerView.setLayoutManager(layoutManager3);
        third_termRecyclerView.addItemDecoration(new LineDividerDecoration(FeesActivity.this, LinearLayoutManager.VERTICAL, 0));
        third_termRecyclerView.setAdapter(thirdmAdapetr);

        backBtn = (ImageView) findViewById(R.id.backarrow);
        // The println and the cast both dereference getParent(), so the back arrow works only
        // while this activity is a child of a TabGroupActivity.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(getParent().toString());
                ((TabGroupActivity) getParent()).backPressed();
            }
        });

        // a term's pay button pays the amounts entered in that term's rows
        View.OnClickListener pay = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view picks the term by identity: the first and second pay controls
                // map to their own lists, and any other view falls through to the third term.
                List<FeesPendingDataModel> term = view == first_payAmount_Button ? firstTermList : view == second_payAmount_Button ? secondTermList : thirdTermList;
                // Empty text, which updateTotalValue writes when a term's sum is not positive,
                // stops the payment with a toast.
                sendingTotalAmount = (view == first_payAmount_Button ? first_totalamount_Text : view == second_payAmount_Button ? second_totalamount_Text : third_totalamount_Text).getText().toString();
                if (sendingTotalAmount.equals("")) {
                    Toast.makeText(FeesActivity.this, "Please enter the valid amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the total was written by updateTotalValue, it came from a non-zero slot.
                // The array is as long as the term list, so the term then has a row for get(0).
                product_id = term.get(0).getProduct_id();
                // The array is chosen by comparing list references, matching the term picked
                // above.
                int[] entered = term == firstTermList ? enteredNumber : term == secondTermList ? enteredSecondNumber : enteredThirdNumber;
                // Drops rows typed in other terms. With first-term rows A and B and second-term
                // row C all entered, paying the first term keeps only A and B.
                list_of_model_data.retainAll(term);
                // rows of this term that an earlier pay of another term dropped still hold their amounts
                for (FeesPendingDataModel model : term) {
                    if (entered[term.indexOf(model)] != 0 && !list_of_model_data.contains(model))
                        list_of_model_data.add(model);
                }
                // Amounts are added in the order of list_of_model_data, each looked up by its
                // row's index in the term. Rows [B, A] with amounts A=100 and B=200 give [200,
                // 100], so index i in both lists describes the same row.
                enterNumberTempvalues.clear();
                for (FeesPendingDataModel model : list_of_model_data) {
                    enterNumberTempvalues.add(entered[term.indexOf(model)]);
                }
                // Runs the checksum request. On success its onPostExecute builds the payment
                // message and starts DetailsMethod, whose Success answer opens PaymentOptions.
                new chekSumMethodCall().execute();
            }
        };
        first_payAmount_Button.setOnClickListener(pay);
        second_payAmount_Button.setOnClickListener(pay);
        third_payAmount_Button.setOnClickListener(pay);
    }

    /**
     * Sums every non-zero slot of the given term array and writes the sum to that term's total
     * text, or empty text when the sum is not positive. Entries 0, 300 and 200 give "500", while
     * all zeros give "", which the pay listener rejects. A negative entry lowers the sum and can
     * empty the total, and the int addition wraps past Integer.MAX_VALUE. A termId other than
     * FIRST, SECOND or THIRD changes nothing.
     */
    private void updateTotalValue(int position, int[] enteredSecondNumbersecondNumber, String termId) {
        int sum = 0;
        for (int i = 0; i < enteredSecondNumbersecondNumber.length; i++) {
            if (enteredSecondNumbersecondNumber[i] != 0) {
                sum = sum + enteredSecondNumbersecondNumber[i];
            } else if (i == 0 && enteredSecondNumbersecondNumber[i] == 0) {
                sum = 0;
            }
        }
        if (sum > 0) {
            switch (termId) {
                case "FIRST":
                    first_totalamount_Text.setText(String.valueOf (sum));
                    break;
                case "SECOND":
                    second_totalamount_Text.setText(String.valueOf (sum));
                    break;
                case "THIRD":
                    third_totalamount_Text.setText(String.valueOf (sum));
                    break;
            }

        }
        else {
            switch (termId) {
                case "FIRST":
                    first_totalamount_Text.setText("");
                    break;
                case "SECOND":
                    second_totalamount_Text.setText("");
                    break;
                case "THIRD":
                    third_totalamount_Text.setText("");
                    break;
            }
        }
    }

    /**
     * Shows a non-cancellable loading dialog, creating it on first use; after closeProgressDialog
     * the next call builds a new one. The window type is set to TYPE_SYSTEM_ALERT before the first
     * show.
     */
    public void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(FeesActivity.this);
            pDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            pDialog.setMessage("Loading...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } else
            pDialog.show();
    }

    /**
     * Dismisses the dialog and forgets it; with no dialog it does nothing.
     */
    public void closeProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Back is handed to the hosting TabGroupActivity rather than finishing this activity directly.
     */
    @Override
    public void onBackPressed() {
        ((TabGroupActivity) getParent()).backPressed();
    }

    /**
     * Sets a ListView's height to the summed measured height of all its rows plus the dividers
     * between them, so every row is laid out at once. Three rows of 40 px with a 2 px divider give
     * 40·3 + 2·2 = 124 px. With no rows the result is minus one divider height. The method returns
     * without change when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // The width spec uses the list's current width with UNSPECIFIED mode; before the list is
        // laid out that width is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            // The previous row view is passed back as convertView, so an adapter that reuses views
            // would measure one view repeatedly; the adapters here inflate a new row each time.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Only the first row gets explicit layout params; a row inflated without a parent
                // has none.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth,
                    View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // count rows have count - 1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Starts DetailsMethod; called after chekSumMethodCall has set msgString, checksum,
     * uniqFinalValue and the contact fields.
     */
    private void detailsSendToServerMethod() {
        new DetailsMethod().execute();
    }

    /**
     * Starts PaymentOptions with the message, token, contact fields, orientation 1 and a new
     * SampleCallBack as extras. It then passes the same intent to the parent TabGroupActivity's
     * finishChildActivity.
     */
    private void paymentMethod(){

        SampleCallBack callback = new SampleCallBack();

        Intent i = new Intent(FeesActivity.this, PaymentOptions.class);
        i.putExtra("msg", msgString);
        i.putExtra("token", token);
        i.putExtra("user-email", user_email);
        i.putExtra("user-mobile", mobile);
        i.putExtra("orientation", 1);
        i.putExtra("callback", callback);
        startActivity(i);
        ((TabGroupActivity)getParent()).finishChildActivity(i);

    }

    /**
     * Posts the order summary and one line per selected fee row, then opens the payment screen
     * when the server answers with status Success.
     */
    private class DetailsMethod extends AsyncTask<Void, Void, String> {

        /**
         * Reads the whole response body in 4096-byte chunks until read returns -1, closing the
         * stream even when reading fails. n starts at 1 so the loop runs at least once, and the
         * bytes become text in the platform default charset. A null entity throws
         * NullPointerException, which the caller's catch turns into its result.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {
                    byte[] b = new byte[4096];
                    n =  in.read(b);
                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // api call here
            HttpPost httpPost = new HttpPost(Urls.PAYMENT_DETAILS_URL+ Integer.valueOf(globals.getUserId_2()));
            httpPost.setHeader("Content-Type", "application/json");

            StringEntity se = null;

            // Body shape: {"order_details": [one order object], "fee_types": [one object per
            // selected row]}.
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonObject1 = new JSONArray();
                JSONObject jsonObject1v = new JSONObject();

                // order_id is the transaction_id stored by chekSumMethodCall and
                // transaction_amount is the total text, so this task must run after that one has
                // finished.
                jsonObject1v.put("order_id",uniqFinalValue);
                jsonObject1v.put("user_id", globals.getUserId_2());
                jsonObject1v.put("transaction_amount",sendingTotalAmount);
                jsonObject1v.put("currency_type","INR");
                jsonObject1v.put("email",user_email);
                jsonObject1v.put("mobile",mobile);
                jsonObject1v.put("checksum_value",checksum);
                jsonObject1v.put("status","payment_intiated");

                jsonObject1.put(jsonObject1v);

                JSONArray jsonObject2 = new JSONArray();

                // Reads enterNumberTempvalues at the same index as the row, relying on the pay
                // listener having built both lists together in one order.
                for(int i=0;i<list_of_model_data.size();i++) {
                    JSONObject jsonObject2v = new JSONObject();

                    jsonObject2v.put ("fee_term_id", list_of_model_data.get(i).getFee_term_id());
                    jsonObject2v.put ("fee_type_id", list_of_model_data.get(i).getFee_type_id());
                    jsonObject2v.put ("amount_paid", enterNumberTempvalues.get(i));
                    // The concession was read with getString, so a JSON null arrives as the text
                    // "null"; that case is sent as discount "0".
                    if (list_of_model_data.get(i).getConcession_amount().equals ("null")) {
                        jsonObject2v.put ("discount", "0");
                    } else {
                        jsonObject2v.put ("discount", list_of_model_data.get(i).getConcession_amount());
                    }
                    jsonObject2v.put ("fee_class_map_id", list_of_model_data.get(i).getFee_class_map_id());
                    jsonObject2v.put ("fee_term_name", list_of_model_data.get(i).getFee_term_name());
                    jsonObject2v.put ("fee_type_name", list_of_model_data.get(i).getFee_type_name());

                    jsonObject2.put(jsonObject2v);
                }

                jsonObject.put("order_details", jsonObject1);
                jsonObject.put("fee_types", jsonObject2);

                // If building fails, the catch only prints the trace and the post below still
                // runs, with no body when the failure came before setEntity.
                se = new StringEntity(jsonObject.toString(), "UTF-8");
                httpPost.setEntity(se);

                URL url = httpPost.getURI().toURL();
                System.out.println("url for home works:::"+url.toString());
                System.out.println("json data::"+jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {
                // Any failure in sending or reading becomes the task result as its message. Each
                // task's own client is shut down in finally to release its connections.
                HttpResponse responsePOST = httpClient.execute(httpPost, localContext);
                HttpEntity resEntity = responsePOST.getEntity();
                return getASCIIContentFromEntity(resEntity);
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("results:" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                if (status.equals("Success")) {

                    paymentMethod();

                }else {
                    Toast.makeText(FeesActivity.this,"Payment has Failure",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for a checksum and transaction id for the current total and product. On
     * success it builds the payment message and starts DetailsMethod.
     */
    private  class chekSumMethodCall extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Same chunked read as DetailsMethod's helper: 4096-byte reads until end of stream, stream
         * closed in finally.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {
                    byte[] b = new byte[4096];
                    n =  in.read(b);
                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // api call here
            HttpPost httpPost = new HttpPost(Urls.PAYMENT_CHEKSUM_URL+ Integer.parseInt(globals.getUserId_2())+"&order_amount="+Integer.parseInt(sendingTotalAmount) +"&product_id="+product_id);
            System.out.println("url:::"+httpPost.getURI().toString());
            httpPost.setHeader("Content-Type", "application/json");
            try {
                // Execute URL and attach after execution response to http entity.
                HttpResponse response = httpClient.execute(httpPost,localContext);
                HttpEntity entity = response.getEntity();
                String text = getASCIIContentFromEntity(entity);
                // The body must be a JSON object with status, message and a data object. A missing
                // key makes getString or getJSONObject throw JSONException, which the catch below
                // returns as its message.
                if (text != null) {

                    JSONObject jsonObject = new JSONObject (text);
                    String status = jsonObject.getString ("status");
                    String message = jsonObject.getString ("message");
                    JSONObject jsondata = jsonObject.getJSONObject ("data");
                    if (jsondata != null) {

                        // Both values must differ from the text "null" before checksum,
                        // transaction_id and str are kept; otherwise the fields keep whatever an
                        // earlier call stored.
                        if (!jsondata.getString ("checksum").equals ("null") && !jsondata.getString ("str").equals ("null")) {


                            checksum = jsondata.getString ("checksum");
                            uniqFinalValue =
                                    jsondata.getString ("transaction_id");
                            str = jsondata.getString ("str");

                        } else {
                            Toast.makeText(FeesActivity.this, "no checksum data found", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(FeesActivity.this, "no data found", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(FeesActivity.this, "no data found", Toast.LENGTH_SHORT).show();

                }
                // The raw body is returned so that onPostExecute can read its status again on the
                // main thread.
                return text;
            }  catch (Exception e) {
                System.out.println("exception::::"+e.toString());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String calltext) {

            super.onPostExecute(calltext);
            try {
                JSONObject jsonObject= new JSONObject(calltext);
                String status= jsonObject.getString("status");
                if(status.equals("Success")){
                    // Joins the fields with '|'. It starts with a fixed first field, the
                    // transaction id and the total, then holds the currency INR, the fee's
                    // product_id and a return address, and ends with the server checksum. Fixed
                    // values such as NA fill the other positions.
                    msgString = "YOUR_MERCHANT_ID"
                            + "|" + uniqFinalValue
                            + "|" + "NA"
                            + "|" + sendingTotalAmount
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "INR"
                            + "|" + "NA"
                            + "|" + "R"
                            + "|" + "your_security_id"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "F"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + "NA"
                            + "|" + product_id
                            + "|" + "NA"
                            + "|" + "http://payments.example/services/mobilePostPaymentProcess"
                            +"|"+ checksum;
                    // The empty token and the contact values are set before DetailsMethod reads
                    // them into the order body and paymentMethod puts them into the intent.
                    token = "";
                    user_email = "contact@mail.example";
                    mobile = "9000000000";
                    //call details method
                    detailsSendToServerMethod();
                }else {
                    Toast.makeText(FeesActivity.this,"CheckSum key genrated  has Failure",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lists fee receipts from a FeeTermDetails list held by reference; getCount reads that list
     * directly, so the ArrayAdapter's own item list stays empty. getItem returns null and
     * getItemId 0 for every row, so clicks are handled inside each row rather than through the
     * adapter.
     */
    public class FeeTermAdapter extends ArrayAdapter<String>
    {
        Context context;

        private final List<FeeTermDetails> values;


        public FeeTermAdapter(Context context, int layoutResourceId, List<FeeTermDetails> objects) {
            super(context, layoutResourceId);
            this.context = context;

            this.values = objects;

        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public String getItem(int arg0) {
            return null;
        }

        /**
         * A single row type for every position.
         */
        public int getItemViewType(int position)
        {
            return 0;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Inflates a fresh row on every call, ignoring convertView, and shows the receipt name;
         * tapping the name opens the receipt PDF.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 1. Create inflater
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);

            // 2. Get rowView from inflater
            View rowView = inflater.inflate(R.layout.feetermlist, null);

            // 3. Get the title and icon views from the rowView
            TextView term = (TextView)rowView.findViewById(R.id.termName);

            ImageView imgView = (ImageView)rowView.findViewById(R.id.goButton);
            // 4. Set the icon and the text
            imgView.setImageResource(R.drawable.frwd );
            term.setText(values.get(position).getTermName());

            term.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get the URI of the document to display
                    String fileupload = Urls.filepath+values.get(position).getTermPdf();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(fileupload), "application/pdf");
                    // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the history stack, so it is
                    // finished as soon as the user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);



                    try
                    {
                        // Without an app registered for application/pdf, startActivity throws
                        // ActivityNotFoundException and the in-app viewer below is used.
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e)
                    {
                        // no external PDF viewer, fall back to the built-in one
                        Intent intent2 = new Intent(context, PdfViewingActivity.class);
                        // The Uri itself is passed as a Parcelable extra under this key.
                        intent2.putExtra("net.sf.andpdf.extra.PDFFILENAME", Uri.parse(fileupload));
                        startActivity(intent2);

                    }

                }
            });
            // 5. return rowView
            return rowView;
        }
    }

    /**
     * Lists the pending summary: row 0 is the header and each later row one term with its pending
     * total and end date. Each row's pay button opens an amount dialog. The adapter keeps its own
     * payment fields, apart from the activity's, plus its own checksum, details and payment
     * helpers.
     */
    public class PendingFeeAdapter extends ArrayAdapter<String>
    {
        Context context;

        private final List<PendingListModel> values;
        /**
         * This adapter's own copies of the payment values, written by the amount dialog and by its
         * tasks.
         */
        private String uniqFinalValue,str,checksum,amount;

        String user_email,mobile,token,msgString;
        private String checkSumValue;

        public PendingFeeAdapter(Context context, int layoutResourceId, List<PendingListModel> objects) {
            super(context, layoutResourceId);
            this.context = context;

            this.values = objects;

        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public String getItem(int arg0) {
            return null;
        }

        public int getItemViewType(int position)
        {
            return 0;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Inflates a new row for every position, so header styling set for position 0 never
         * carries over into another row.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 1. Create inflater
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);

            // 2. Get rowView from inflater
            View rowView = inflater.inflate(R.layout.pending_list_item, null);

            // 3. Get the text views and the pay button from the rowView
            TextView term = (TextView)rowView.findViewById(R.id.term);
            TextView amount = (TextView)rowView.findViewById(R.id.amount);
            TextView date = (TextView)rowView.findViewById(R.id.date);
            Button payAmount = (Button)rowView.findViewById(R.id.payAmount);

            // the first row is the header
            if(position == 0) {
                rowView.setBackgroundResource(R.color.label_color);
                rowView.setPadding(0,2,0,2);
                payAmount.setVisibility(View.GONE);
            }
            term.setText(values.get(position).getPname());
            amount.setText(values.get(position).getPtotal());
            date.setText(values.get(position).getPendDate());

            payAmount.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // The dialog body is inflated from the activity's base context, while the
                    // builder uses the context of the row's root view.
                    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    View dialoglayouts = inflater.inflate(R.layout.payment_dialog_box_layout, null);
                    final EditText amountEdit = (EditText) dialoglayouts.findViewById(R.id.amountEdit);

                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                    builder.setTitle("PayOnline");
                    builder.setView(dialoglayouts);
                    builder.setCancelable(true);
                    amountEdit.getText().clear();
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            Toast.makeText(getBaseContext(), "Cancel clicked",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                    builder.setPositiveButton("pay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The check is on text, so "0" is rejected but "00" passes; other
                            // non-empty text is accepted here without being parsed.
                            if (!amountEdit.getText().toString().equals("") && !amountEdit.getText().toString().equals("0")) {

                                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                Date date = new Date();
                                System.out.println(dateFormat.format(date));

                                // The order id is a 14-digit yyyyMMddHHmmss timestamp followed by
                                // the user id, so two presses by the same user in the same second
                                // give the same id.
                                String newDateString = dateFormat.format(date);
                                uniqFinalValue = newDateString + globals.getUserId_2();
                                PendingFeeAdapter.this.amount = amountEdit.getText().toString();

                                // Only the network check follows; the dialog closes either way.
                                if (!Urls.checkIfHasNetwork(getApplicationContext())) {
                                    Toast.makeText(FeesActivity.this,"Please Check Internet Connection",Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(context, "Please enter the valid amount", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });

                    AlertDialog alert11 = builder.create();
                    alert11.show();



                }
            });
            return rowView;
        }

        /**
         * Fetches a checksum for this adapter's order id and amount. It then builds the message,
         * starts this adapter's DetailsMethod and opens the payment screen.
         */
        private  class chekSumMethodCall extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            /**
             * Same chunked read as the activity's helpers.
             */
            protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
                InputStream in = entity.getContent();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n = 1;
                try {
                    while (n>0) {
                        byte[] b = new byte[4096];
                        n =  in.read(b);
                        if (n>0) out.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                return out.toString();
            }

            @Override
            protected String doInBackground(Void... voids) {

                HttpClient httpClient = new DefaultHttpClient();
                HttpContext localContext = new BasicHttpContext();
                // api call here
                HttpPost httpPost = new HttpPost(Urls.PAYMENT_CHEKSUM_URL+ Long.parseLong(uniqFinalValue)+"&order_amount="+ Integer.parseInt(amount));
                System.out.println("url:::"+httpPost.getURI().toString());
                httpPost.setHeader("Content-Type", "application/json");
                try {
                    // Execute URL and attach after execution response to http entity.
                    HttpResponse response = httpClient.execute(httpPost,localContext);
                    HttpEntity entity = response.getEntity();

                    String text = getASCIIContentFromEntity(entity);
                    if (text != null) {

                        JSONObject jsonObject = new JSONObject (text);
                        String status = jsonObject.getString ("status");
                        String message = jsonObject.getString ("message");
                        JSONObject jsondata = jsonObject.getJSONObject ("data");
                        if (jsondata != null) {

                            if (!jsondata.getString ("checksum").equals ("null") && !jsondata.getString ("str").equals ("null")) {


                                checksum = jsondata.getString ("checksum");
                                str = jsondata.getString ("str");

                            } else {
                                // Toasts go to the activity's main thread through runOnUiThread,
                                // with the application object as context.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(globals, "no checksum data found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    return text;
                }  catch (Exception e) {
                    System.out.println("exception::::"+e.toString());
                    return e.getLocalizedMessage();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }

            /**
             * Builds the message whatever the response said and starts DetailsMethod. It then
             * opens the payment screen at once, without waiting for the details response.
             */
            @Override
            protected void onPostExecute(String calltext) {

                super.onPostExecute(calltext);
                // Same '|' layout as the activity's message, filled from this adapter's order id
                // and amount, with NA in the product position and a different return address.
                msgString="YOUR_MERCHANT_ID|"+uniqFinalValue+"|NA|"+amount+"|NA|NA|NA|INR|NA|R|your_security_id|NA|NA|F|NA|NA|NA|NA|NA|NA|NA|http://payments.example/masters/paymentResult"+"|"+ checksum;
                token = "";
                user_email = "user@mail.example";
                mobile = "9000000000";

                //call details method
                detailsSendToServerMethod();

                paymentMethod();
            }
        }

        /**
         * Computes an HMAC-SHA256 of data under key, both turned into bytes with the platform
         * default charset, and returns it as 64 uppercase hex characters. The same text is also
         * kept in checkSumValue. It returns null if the algorithm is missing or the key is
         * rejected.
         */
        private String HmacSHA256(String data, String key) {
            String algorithm="HmacSHA256";
            try {
                Mac sha256_HMAC = Mac.getInstance (algorithm);
                SecretKeySpec secret_key = new SecretKeySpec (key.getBytes (), algorithm);
                sha256_HMAC.init (secret_key);
                byte[] digest = sha256_HMAC.doFinal (data.getBytes ());
                StringBuffer result = new StringBuffer ();
                for (int i = 0; i < digest.length; i++) {
                    result.append (char2hex (digest[i]));
                }
                checkSumValue = new String (result);


                return result.toString ();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace ();
            } catch (InvalidKeyException e) {
                e.printStackTrace ();
            }
            return null;
        }

        /**
         * Turns one byte into two uppercase hex digits. The byte is sign-extended to int, but the
         * masks keep only its low 8 bits: -1 (0xFF) gives "FF" and 0x3A gives "3A".
         */
        private String char2hex(byte x) {
            char arr[] = {'0', '1', '2', '3','4', '5', '6', '7','8', '9', 'A', 'B','C', 'D', 'E', 'F' };
            char c[] = { arr[(x & 0xF0) >> 4], arr[x & 0x0F] };
            return (new String (c));



        }

        /**
         * Starts this adapter's own DetailsMethod, not the activity's.
         */
        private void detailsSendToServerMethod() {
            new  DetailsMethod().execute();
        }

        /**
         * Same launch as the activity's paymentMethod, but built from this adapter's fields and
         * context and without notifying the parent tab activity.
         */
        private void paymentMethod(){

            SampleCallBack callback = new SampleCallBack();

            Intent i = new Intent(context, PaymentOptions.class);
            i.putExtra("msg", msgString);
            i.putExtra("token", token);
            i.putExtra("user-email", user_email);
            i.putExtra("user-mobile", mobile);
            i.putExtra("orientation", 1);
            i.putExtra("callback", callback);
            context.startActivity(i);

        }

        /**
         * Posts a flat order object without fee lines to PAYMENT_DETAILS_URL, with no user id
         * appended; the response is only printed.
         */
        private class DetailsMethod extends AsyncTask<Void, Void, String> {

            /**
             * Same chunked read as the other helpers.
             */
            protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
                InputStream in = entity.getContent();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n = 1;
                try {
                    while (n>0) {
                        byte[] b = new byte[4096];
                        n =  in.read(b);
                        if (n>0) out.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                return out.toString();
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {

                HttpClient httpClient = new DefaultHttpClient();
                HttpContext localContext = new BasicHttpContext();
                // api call here
                HttpPost httpPost = new HttpPost(Urls.PAYMENT_DETAILS_URL);
                httpPost.setHeader("Content-Type", "application/json");

                StringEntity se = null;

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("order_id",uniqFinalValue);
                    jsonObject.put("user_id", globals.getUserId_2());
                    jsonObject.put("txn_amount", amount);
                    jsonObject.put("currency_type","INR");
                    jsonObject.put("email",user_email);
                    jsonObject.put("mobile",mobile);
                    jsonObject.put("checksum_value",checksum);

                    se = new StringEntity(jsonObject.toString(), "UTF-8");
                    httpPost.setEntity(se);

                    URL url = httpPost.getURI().toURL();
                    System.out.println("url for home works:::"+url.toString());
                    System.out.println("json data::"+jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    HttpResponse responsePOST = httpClient.execute(httpPost, localContext);
                    HttpEntity resEntity = responsePOST.getEntity();
                    return getASCIIContentFromEntity(resEntity);
                } catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                    return e.getLocalizedMessage();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }

            @Override
            protected void onPostExecute(String result) {
                System.out.println("results:" + result);
            }
        }

    }

    /**
     * Static RecyclerView adapter for one term's pending rows. Each row shows the fee type and
     * pending amount and has an amount field, and every change to that field is reported to the
     * OnEditTextChanged callback with the row position, text and model. The adapter also carries
     * its own checksum, details and payment helpers, which work on its own fields.
     */
    public static class PendingNewApater extends RecyclerView.Adapter<PendingNewApater.ViewHolder> {


        private List<FeesPendingDataModel> arrayList;
        private Context context;
        private String amount,str,checksum,uniqFinalValue;
        private String UserId;
        /**
         * Set in onBindViewHolder to the row bound most recently, not to a row the user picked;
         * this adapter's DetailsMethod builds its single fee line from it.
         */
        private FeesPendingDataModel model_data;
        String user_email,token,msgString,mobile;

        /**
         * Keeps the given list by reference, so rows added to it later show after
         * notifyDataSetChanged.
         */
        public PendingNewApater(Context context, List<FeesPendingDataModel> arrayList,String UserId, OnEditTextChanged onT) {
            this.context = context;
            this.arrayList = arrayList;
            this.UserId = UserId;
            this.onEditTextChanged = onT;
        }

        /**
         * Set from the constructor argument; the watcher in each ViewHolder calls it on every
         * change.
         */
        private OnEditTextChanged onEditTextChanged;  // callback for entered amounts

        /**
         * Called after each edit of a row's amount field, including an edit that empties it, which
         * arrives as empty text.
         */
        public interface OnEditTextChanged {
            void onTextChanged (int position, String text, FeesPendingDataModel model_data);
        }

        @NonNull
        @Override
        public PendingNewApater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent for its layout params but not attached (attachToRoot false),
            // since RecyclerView attaches the view itself.
            View convertView = LayoutInflater.from (parent.getContext ()).inflate (R.layout.pending_fees_temp_layout, parent, false);
            return new ViewHolder (convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull final PendingNewApater.ViewHolder holder, int position) {

            // Binding sets only the labels; the amount field's text is not touched here.
            final FeesPendingDataModel model_p = arrayList.get (position);
            model_data = arrayList.get (position);

            holder.term.setText (model_p.getFee_type_name ());

            if(model_p.getPending_amount() != 0)
                holder.amount.setText ( String.valueOf ( model_p.getPending_amount () ) );
            else
                holder.amount.setText ( "0" );

            }



        @Override
        public int getItemCount() {
            return arrayList.size ();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            EditText amountNumber;
            TextView amount, term;
            private Button payAmount;

            public ViewHolder(@NonNull View itemView) {
                super (itemView);
                term = itemView.findViewById (R.id.term);
                amount = itemView.findViewById (R.id.amountText);
                payAmount = itemView.findViewById (R.id.payAmount);
                amountNumber = itemView.findViewById (R.id.amountNumber);
                // an amount typed in a row goes to its term's total
                amountNumber.addTextChangedListener (new TextWatcher () {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    public void afterTextChanged(Editable s) {
                        onEditTextChanged.onTextChanged (getAdapterPosition (), s.toString (), arrayList.get (getAdapterPosition ()));
                    }
                });

            }
        }

        /**
         * Launches PaymentOptions from this adapter's context with its own message and contact
         * fields.
         */
        private void paymentMethod(){

            SampleCallBack callback = new SampleCallBack();

            Intent i = new Intent(this.context, PaymentOptions.class);
            i.putExtra("msg", msgString);
            i.putExtra("token", token);
            i.putExtra("user-email", user_email);
            i.putExtra("user-mobile", mobile);
            i.putExtra("orientation", 1);
            i.putExtra("callback", callback);
            context.startActivity(i);

        }

        private void detailsSendToServerMethod() {
            new  DetailsMethod().execute();
        }

        /**
         * Posts the order with one fee line built from model_data and the adapter's amount, then
         * opens the payment screen once any response, or an error message, comes back.
         */
        private class DetailsMethod extends AsyncTask<Void, Void, String> {

            /**
             * Same chunked read as the other helpers.
             */
            protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
                InputStream in = entity.getContent();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n = 1;
                try {
                    while (n>0) {
                        byte[] b = new byte[4096];
                        n =  in.read(b);
                        if (n>0) out.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                return out.toString();
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {

                HttpClient httpClient = new DefaultHttpClient();
                HttpContext localContext = new BasicHttpContext();
                // api call here
                HttpPost httpPost = new HttpPost(Urls.PAYMENT_DETAILS_URL+ Integer.valueOf(UserId));
                httpPost.setHeader("Content-Type", "application/json");

                StringEntity se = null;

                JSONObject jsonObject = new JSONObject();
                try {
                    JSONArray jsonObject1 = new JSONArray();
                    JSONObject jsonObject1v = new JSONObject();

                    jsonObject1v.put("order_id",uniqFinalValue);
                    jsonObject1v.put("user_id", UserId);
                    jsonObject1v.put("transaction_amount",amount);
                    jsonObject1v.put("currency_type","INR");
                    jsonObject1v.put("email",user_email);
                    jsonObject1v.put("mobile",mobile);
                    jsonObject1v.put("checksum_value",checksum);
                    jsonObject1v.put("status","payment_intiated");

                    jsonObject1.put(jsonObject1v);

                    JSONArray jsonObject2 = new JSONArray();
                    // Exactly one fee line is sent, carrying the same amount as the order total.
                    JSONObject jsonObject2v = new JSONObject();

                        jsonObject2v.put ("fee_term_id", model_data.getFee_term_id());
                        jsonObject2v.put ("fee_type_id", model_data.getFee_type_id());
                        jsonObject2v.put ("amount_paid", amount);
                        if (model_data.getConcession_amount().equals ("null")) {
                            jsonObject2v.put ("discount", "0");
                        } else {
                            jsonObject2v.put ("discount", model_data.getConcession_amount());
                        }
                        jsonObject2v.put ("fee_class_map_id", model_data.getFee_class_map_id());
                        jsonObject2v.put ("fee_term_name", model_data.getFee_term_name());
                        jsonObject2v.put ("fee_type_name", model_data.getFee_type_name());

                        jsonObject2.put(jsonObject2v);

                    jsonObject.put("order_details", jsonObject1);
                    jsonObject.put("fee_types", jsonObject2);

                    se = new StringEntity(jsonObject.toString(), "UTF-8");
                    httpPost.setEntity(se);

                    URL url = httpPost.getURI().toURL();
                    System.out.println("url for home works:::"+url.toString());
                    System.out.println("json data::"+jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    HttpResponse responsePOST = httpClient.execute(httpPost, localContext);
                    HttpEntity resEntity = responsePOST.getEntity();
                    return getASCIIContentFromEntity(resEntity);
                } catch (Exception e) {
                    System.out.println(e.getLocalizedMessage());
                    return e.getLocalizedMessage();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }

            @Override
            protected void onPostExecute(String result) {
                System.out.println("results:" + result);

                // Runs whatever the response was, including an error message.
                paymentMethod();
            }
        }

        /**
         * Checksum request for this adapter's order id and amount. On completion it builds the
         * message and starts DetailsMethod, which then opens the payment screen.
         */
        private  class chekSumMethodCall extends AsyncTask<Void, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            /**
             * Same chunked read as the other helpers.
             */
            protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
                InputStream in = entity.getContent();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n = 1;
                try {
                    while (n>0) {
                        byte[] b = new byte[4096];
                        n =  in.read(b);
                        if (n>0) out.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                return out.toString();
            }

            @Override
            protected String doInBackground(Void... voids) {

                HttpClient httpClient = new DefaultHttpClient();
                HttpContext localContext = new BasicHttpContext();
                // api call here
                HttpPost httpPost = new HttpPost(Urls.PAYMENT_CHEKSUM_URL+ Long.parseLong(uniqFinalValue)+"&order_amount="+ Integer.parseInt(amount));
                System.out.println("url:::"+httpPost.getURI().toString());
                httpPost.setHeader("Content-Type", "application/json");
                try {
                    // Execute URL and attach after execution response to http entity.
                    HttpResponse response = httpClient.execute(httpPost,localContext);
                    HttpEntity entity = response.getEntity();

                    String text = getASCIIContentFromEntity(entity);
                    if (text != null) {

                        JSONObject jsonObject = new JSONObject (text);
                        String status = jsonObject.getString ("status");
                        String message = jsonObject.getString ("message");
                        JSONObject jsondata = jsonObject.getJSONObject ("data");
                        if (jsondata != null) {

                            // Toasts need the main thread, so they go through the context cast to
                            // Activity; FeesActivity passes itself as that context.
                            if (!jsondata.getString ("checksum").equals ("null") && !jsondata.getString ("str").equals ("null")) {


                                checksum = jsondata.getString ("checksum");
                                str = jsondata.getString ("str");

                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "no checksum data found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "no data found", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    return text;
                }  catch (Exception e) {
                    System.out.println("exception::::"+e.toString());
                    return e.getLocalizedMessage();
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }

            @Override
            protected void onPostExecute(String calltext) {

                super.onPostExecute(calltext);
                // Same field layout as the activity's message, with NA in the product position.
                msgString="YOUR_MERCHANT_ID|"+uniqFinalValue+"|NA|"+amount+"|NA|NA|NA|INR|NA|R|your_security_id|NA|NA|F|NA|NA|NA|NA|NA|NA|NA|http://payments.example/services/mobilePostPaymentProcess"+"|"+ checksum;
                token = "";
                user_email = "user@mail.example";
                mobile = "9000000000";

                //call details method
                detailsSendToServerMethod();
            }
        }


    }

    /**
     * Fetches the term summaries and their fee details, then fills the pending summary list and
     * the receipt list.
     */
    private class feesDataMethod extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressView.setVisibility(View.VISIBLE);

        }

        /**
         * Same chunked read as the other helpers.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {
                    byte[] b = new byte[4096];
                    n =  in.read(b);
                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }

        @Override
        protected String doInBackground(Void... voids) {



            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // api call here

            HttpPost httpPost = new HttpPost(Urls.FEES_DETAILS_URL+ Integer.parseInt(globals.getUserId_2()));

            System.out.println("url:::"+httpPost.getURI().toString());

            httpPost.setHeader("Content-Type", "application/json");

            try {
                // Execute URL and attach after execution response to http entity.
                HttpResponse response = httpClient.execute(httpPost,localContext);
                System.out.println("url:::response"+response);
                HttpEntity entity = response.getEntity();

                String text = getASCIIContentFromEntity(entity);
                System.out.println("url:::text"+text);
                if (text != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String status   = jsonObject.getString("status");
                        String message   = jsonObject.getString("message");

                        // Terms are parsed only when the message equals this exact text, ignoring
                        // case.
                        if (message.equalsIgnoreCase("Student Fee Details Found.")) {
                            JSONObject jsondata = jsonObject.getJSONObject("data");
                            // An empty data object shows the "no data found" toast through
                            // runOnUiThread. A missing studentfeecollection or fee_terms key
                            // throws JSONException into the inner catch.
                            if (jsondata.length() != 0) {

                                JSONObject studentFeeColleciton = jsondata.getJSONObject("studentfeecollection");
                                JSONArray termArray = studentFeeColleciton.getJSONArray("fee_terms");

                                if (termArray.length() != 0) {

                                    for (int i = 0; i < termArray.length(); i++) {
                                        FeesTermModel feesModelClass = new FeesTermModel();
                                        JSONObject jsonObjectTermdata = termArray.getJSONObject(i);
                                        feesModelClass.setFee_term_name(jsonObjectTermdata.getString("fee_term_name"));
                                        feesModelClass.setFee_term_id(jsonObjectTermdata.getString("fee_term_id"));
                                        feesModelClass.setEnd_date(jsonObjectTermdata.getString("end_date"));
                                        // Optional numeric and text fields default to 0 or empty
                                        // text when absent. getInt still throws JSONException for
                                        // a value that is neither a number nor numeric text, which
                                        // ends the loop with the terms parsed so far kept.
                                        if (jsonObjectTermdata.has("amount_to_be_paid"))
                                            feesModelClass.setAmount_to_be_paid(jsonObjectTermdata.getInt("amount_to_be_paid"));
                                        else
                                            feesModelClass.setAmount_to_be_paid(0);

                                        if (jsonObjectTermdata.has("paid_amount"))
                                            feesModelClass.setPaid_amount(jsonObjectTermdata.getInt("paid_amount"));
                                        else
                                            feesModelClass.setPaid_amount(0);

                                        if (jsonObjectTermdata.has("is_pending_amount"))
                                            feesModelClass.setIs_pending_amount(jsonObjectTermdata.getString("is_pending_amount"));
                                        else
                                            feesModelClass.setIs_pending_amount("");

                                        if (jsonObjectTermdata.has("total_pending_amount"))
                                            feesModelClass.setTotal_pending_amount(jsonObjectTermdata.getInt("total_pending_amount"));
                                        else
                                            feesModelClass.setTotal_pending_amount(0);

                                        List<FeeDetailModel> feeDetails = new ArrayList<>();
                                        if(jsonObjectTermdata.has("fee_details")){
                                            JSONArray feeDetailsArray = jsonObjectTermdata.getJSONArray("fee_details");
                                            for (int j=0;j<feeDetailsArray.length();j++){
                                                JSONObject feeDetailsArrayObj = feeDetailsArray.getJSONObject(j);
                                                FeeDetailModel feesDetailsModelClass = new FeeDetailModel();
                                                feesDetailsModelClass.setFee_type_name(feeDetailsArrayObj.getString("fee_type_name"));
                                                feesDetailsModelClass.setFee_class_map_id(feeDetailsArrayObj.getString("fee_class_map_id"));
                                                feesDetailsModelClass.setAmount(feeDetailsArrayObj.getString("amount"));
                                                feesDetailsModelClass.setIs_amount_paid(feeDetailsArrayObj.getString("is_amount_paid"));
                                                feesDetailsModelClass.setFee_term_name(feeDetailsArrayObj.getString("fee_term_name"));
                                                // amount_paid and pdf_receipt are read only when
                                                // pdf_receipt exists, so a detail without it keeps
                                                // the model's defaults for both.
                                                if(feeDetailsArrayObj.has("pdf_receipt")){
                                                    feesDetailsModelClass.setAmount_paid(feeDetailsArrayObj.getString("amount_paid"));
                                                    feesDetailsModelClass.setPdf_receipt(feeDetailsArrayObj.getString("pdf_receipt"));
                                                }

                                                feeDetails.add(feesDetailsModelClass);
                                            }
                                        }

                                        feesModelClass.setFee_details(feeDetails);
                                        // Each term is added as soon as it is complete, so a parse
                                        // failure later in the array still leaves the earlier
                                        // terms for onPostExecute.
                                        fee_Term_List.add(feesModelClass);

                                    }
                                    Log.d("Fee Term List", "command: "+String.valueOf(fee_Term_List));


                                }


                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(FeesActivity.this, "no data found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }catch (Exception e){
                        // Parse failures are only printed; the raw text is still returned, and
                        // onPostExecute works from whatever fee_Term_List holds.
                        e.printStackTrace();   }
                }

                return text;
            }  catch (Exception e) {
                System.out.println("exception::::"+e.toString());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("login results:" + result);
            progressView.setVisibility(View.GONE);
            if (fee_Term_List.size() != 0) {

                PendingListModel pandingHeader = new PendingListModel();
                pandingHeader.setPname("Term");
                pandingHeader.setPtotal("Amount");
                pandingHeader.setPendDate("Date");
                // The header goes in first at index 0, which PendingFeeAdapter styles and strips
                // of its pay button. Two terms with pending totals 1500 and 0 give three rows: the
                // header, "1500" and "0".
                pendingListTemp.add(0, pandingHeader);
                for (int i =0; i<fee_Term_List.size(); i++) {

                    PendingListModel model = new PendingListModel();
                    model.setPtotal("" +fee_Term_List.get(i).getTotal_pending_amount());
                    model.setPname(fee_Term_List.get(i).getFee_term_name());
                    model.setPendDate(fee_Term_List.get(i).getEnd_date());
                    pendingListTemp.add(model);

                    // Details of all terms are collected before the receipts are picked out.
                    paidlistTemp.addAll(fee_Term_List.get(i).getFee_details());

                }


                for (int i =0; i<paidlistTemp.size(); i++) {

                    FeeDetailModel model = paidlistTemp.get(i);
                    // Only the exact, case-sensitive text YES makes a receipt entry, named after
                    // the detail's term plus " Receipt".
                    if(model.getIs_amount_paid().equals("YES")){
                        FeeTermDetails feeTermDetails = new FeeTermDetails();
                        feeTermDetails.setTermName(model.getFee_term_name()+" Receipt");
                        feeTermDetails.setTermPdf(model.getPdf_receipt());
                        termDetailsTemp.add(feeTermDetails);
                    }

                }

                // feeList's height is set from termAdapter's current rows. getCount reads
                // termDetailsTemp directly, so the new entries are measured even before
                // notifyDataSetChanged.
                setListViewHeightBasedOnChildren(feeList);
                pendingadp.notifyDataSetChanged();


            } else {

                // With no terms, pendingListView shows a single message row and is disabled so the
                // row can't be tapped.
                String[] EventsList = {"No fee details found at this time"};
                ArrayAdapter<String> classListAdapter = new ArrayAdapter<String>(FeesActivity.this, R.layout.listwhite, R.id.eventtitle, EventsList);
                pendingListView.setAdapter(classListAdapter);
                pendingListView.setEnabled(false);

            }

            // Checked apart from the terms, because terms can exist with no paid detail; feeList
            // then gets the message row.
            if (termDetailsTemp.size() != 0) {

                termAdapter.notifyDataSetChanged();

            } else {

                String[] EventsList = {"No fee Receipts details found at this time"};
                ArrayAdapter<String> classListAdapter = new ArrayAdapter<String>(FeesActivity.this, R.layout.listwhite, R.id.eventtitle, EventsList);
                feeList.setAdapter(classListAdapter);
                feeList.setEnabled(false);
            }

        }

    }

    /**
     * Fetches the payable fee rows and sorts them into the three term lists. It then shows or
     * hides each term section and sizes its entry array.
     */
    private class feesPendingDataMethod extends AsyncTask<Void, Void, String> {

        /**
         * Same chunked read as the other helpers.
         */
        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,IOException {
            InputStream in = entity.getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n = 1;
            try {
                while (n>0) {
                    byte[] b = new byte[4096];
                    n =  in.read(b);
                    if (n>0) out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toString();
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // api call here
            HttpPost httpPost = new HttpPost(Urls.FEES_PENDING_DETAILS_URL+ Integer.valueOf(globals.getUserId_2()));
            httpPost.setHeader("Content-Type", "application/json");
            try {
                // Execute URL and attach after execution response to http entity.
                HttpResponse response = httpClient.execute(httpPost,localContext);
                HttpEntity entity = response.getEntity();

                String text = getASCIIContentFromEntity(entity);
                if (text != null) {

                    try {
                        JSONObject jsonObject= new JSONObject(text);
                        String status = jsonObject.getString("status");
                        String message= jsonObject.getString("message");
                        // Rows are parsed only when status equals Success, ignoring case. Each row
                        // needs all the listed keys; a missing one throws JSONException into the
                        // inner catch, and the rows parsed before it are kept.
                        if(status.equalsIgnoreCase("Success")) {

                            JSONArray jsonarray = jsonObject.getJSONArray("data");
                            if (jsonarray.length() != 0) {

                                for (int i = 0; i < jsonarray.length(); i++) {

                                    FeesPendingDataModel feesPendingDataModel = new FeesPendingDataModel();
                                    JSONObject jsonObjectTermdata = jsonarray.getJSONObject(i);

                                    feesPendingDataModel.setFee_class_map_id(jsonObjectTermdata.getString("fee_class_map_id"));
                                    feesPendingDataModel.setFee_type_id(jsonObjectTermdata.getString("fee_type_id"));
                                    feesPendingDataModel.setFee_type_name(jsonObjectTermdata.getString("fee_type_name"));
                                    feesPendingDataModel.setProduct_id(jsonObjectTermdata.getString("product_id"));
                                    feesPendingDataModel.setFee_type_amount(jsonObjectTermdata.getString("fee_type_amount"));
                                    feesPendingDataModel.setFee_term_id(jsonObjectTermdata.getString("fee_term_id"));
                                    feesPendingDataModel.setFee_term_name(jsonObjectTermdata.getString("fee_term_name"));
                                    feesPendingDataModel.setEnd_date(jsonObjectTermdata.getString("end_date"));
                                    feesPendingDataModel.setConcession_amount(jsonObjectTermdata.getString("concession_amount"));
                                    feesPendingDataModel.setTotal_paid(jsonObjectTermdata.getString("total_paid"));
                                    feesPendingDataModel.setPending_amount(jsonObjectTermdata.getInt("pending_amount"));

                                    // Every row goes into fesspendingDataList, even when its term
                                    // name matches none of the three lists.
                                    fesspendingDataList.add(feesPendingDataModel);

                                    // Term names are compared ignoring case but without trimming.
                                    // The first list takes only "First Term " with its trailing
                                    // space, so "First Term" joins no list. The second takes
                                    // "Second Term" with or without a trailing space, and the
                                    // third takes "Third Term" or "Thrid term".
                                    if (feesPendingDataModel.getFee_term_name().equalsIgnoreCase("First Term ")) {

                                        // The lists are filled on the background thread; their
                                        // adapters are notified only in onPostExecute.
                                        firstTermList.add(feesPendingDataModel);

                                    }else if(feesPendingDataModel.getFee_term_name().equalsIgnoreCase("Second Term") || feesPendingDataModel.getFee_term_name().equalsIgnoreCase("Second term ")){
                                        secondTermList.add(feesPendingDataModel);
                                    }else if(feesPendingDataModel.getFee_term_name().equalsIgnoreCase("Third Term") || feesPendingDataModel.getFee_term_name().equalsIgnoreCase("Thrid term")) {
                                        thirdTermList.add(feesPendingDataModel);
                                    }

                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(FeesActivity.this, "no data found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();}

                }
                return text;
            }  catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                return e.getLocalizedMessage();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("results:" + result);

            if (fesspendingDataList.size() != 0) {

                if (firstTermList.size() != 0) {

                    // list_of_model_data is reassigned for each non-empty term, so after this
                    // method the shared list is the one made for the last such term; each new list
                    // starts empty.
                    list_of_model_data = new ArrayList<>(firstTermList.size());

                    // one slot per entered amount of this term
                    enteredNumber = new int[firstTermList.size()];

                    firstDate.setText(firstTermList.get(0).getEnd_date());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    layoutParams.setMargins(0, 0, 0, 0);
                    first_termRecyclerView.setLayoutParams(layoutParams);
                    firstTermNoData.setVisibility(View.GONE);
                    // The term's array is created before its adapter is notified, so every shown
                    // position has a slot; 3 rows give slots 0, 1 and 2.
                    mAdapetr.notifyDataSetChanged ();

                } else {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    // An empty term keeps an 80 px bottom margin on its hidden list and hides its
                    // heading, date, divider line and total row.
                    layoutParams.setMargins(0, 0, 0, 80);
                    first_termRecyclerView.setLayoutParams(layoutParams);
                    firstTermNoData.setVisibility(View.GONE);
                    firstDate.setVisibility(View.GONE);
                    firstLine.setVisibility(View.GONE);
                    first_toalamount_Layout.setVisibility(View.GONE);
                    firstTermtextview.setVisibility(View.GONE);
                    first_termRecyclerView.setVisibility(View.GONE);

                }
                if (secondTermList.size() != 0) {

                    list_of_model_data = new ArrayList<>(secondTermList.size());

                    // one slot per entered amount of this term
                    enteredSecondNumber = new int[secondTermList.size()];

                    secondDate.setText(secondTermList.get(0).getEnd_date());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    layoutParams.setMargins(0, 0, 0, 0);
                    second_termRecyclerView.setLayoutParams(layoutParams);
                    secondTermNoData.setVisibility(View.GONE);
                    secondmAdapetr.notifyDataSetChanged ();

                } else {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    layoutParams.setMargins(0, 0, 0, 80);
                    second_termRecyclerView.setLayoutParams(layoutParams);
                    secondTermNoData.setVisibility(View.GONE);
                    secondDate.setVisibility(View.GONE);
                    secondLine.setVisibility(View.GONE);
                    second_toalamount_Layout.setVisibility(View.GONE);
                    secondTermtextview.setVisibility(View.GONE);
                    second_termRecyclerView.setVisibility(View.GONE);
                }
                if (thirdTermList.size() != 0) {

                    list_of_model_data = new ArrayList<>(thirdTermList.size());
                    // one slot per entered amount of this term
                    enteredThirdNumber = new int[thirdTermList.size()];

                    thirdDate.setText(thirdTermList.get(0).getEnd_date());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    // Unlike the first two terms, the third list keeps an 80 px bottom margin even
                    // when it has rows.
                    layoutParams.setMargins(0, 0, 0, 80);
                    third_termRecyclerView.setLayoutParams(layoutParams);
                    thirdTermNoData.setVisibility(View.GONE);
                    thirdmAdapetr.notifyDataSetChanged ();

                } else {

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
                    layoutParams.setMargins(0, 0, 0, 80);
                    third_termRecyclerView.setLayoutParams(layoutParams);
                    thirdTermNoData.setVisibility(View.GONE);
                    thirdLine.setVisibility(View.GONE);
                    thirdDate.setVisibility(View.GONE);
                    third_toalamount_Layout.setVisibility(View.GONE);
                    thirdTermtextview.setVisibility(View.GONE);
                    third_termRecyclerView.setVisibility(View.GONE);
                }

                // The no-pending message is hidden whenever any row came back, even if no row
                // matched a term.
                pendingText.setVisibility(View.GONE);
            }else {


                // With no pending rows, every term section, the totals and the amounts table are
                // hidden and pendingText is shown instead.
                firstDate.setVisibility(View.GONE);
                secondDate.setVisibility(View.GONE);
                thirdDate.setVisibility(View.GONE);

                firstLine.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                thirdLine.setVisibility(View.GONE);

                pendingText.setVisibility(View.VISIBLE);
                first_toalamount_Layout.setVisibility(View.GONE);
                second_toalamount_Layout.setVisibility(View.GONE);
                third_toalamount_Layout.setVisibility(View.GONE);
                tableLinearLayout.setVisibility(View.GONE);

                firstTermtextview.setVisibility(View.GONE);
                secondTermtextview.setVisibility(View.GONE);
                thirdTermtextview.setVisibility(View.GONE);

                first_termRecyclerView.setVisibility(View.GONE);
                second_termRecyclerView.setVisibility(View.GONE);
                third_termRecyclerView.setVisibility(View.GONE);

            }
        }
    }

}
