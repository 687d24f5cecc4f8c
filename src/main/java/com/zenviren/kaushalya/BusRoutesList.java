/*
 * Shows the bus routes for the current user's location in a grid, and opens a route's detail
 * screen when one is tapped. onCreate wires the views and listeners, then starts LongRunningGetIO.
 * That task posts the location id from Globals to the server off the main thread and returns the
 * response body as a string. onPostExecute parses the body, keeps its "data" array in studentData
 * and gives it to a BusRoutesAdapter. The click listener reads studentData, but the grid has no
 * items to tap until the adapter is set alongside that field.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusRoutesList extends BaseActivity {
    GridView sylbuslist;
    TextView sylabusClassHeader,header_tv;
    /**
     * Set only in onPostExecute on a "Success" response; the click listener indexes it by grid
     * position, which lines up because the same array backs the adapter.
     */
    JSONArray studentData;
    public Context context;
    List<SyllabusDetails> lsd;
    DataBaseHelper dbhelper;
    /**
     * busroute holds an element's raw "Route" value, which is itself JSON text and is parsed again
     * into busroutedata.
     */
    String userid,busroute;
    Globals globals;
    JSONObject busroutedata;
    Button download;
    ImageView backarrow;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Bus Routes");
        download = (Button) findViewById(R.id.download);
        download.setVisibility(View.GONE);
        backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("1111111111111111111");
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			}
		});
		globals = (Globals)getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		userid =globals.getUserId_2();
		sylbuslist = (GridView)findViewById(R.id.grid_view);
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                final View view, int position, long id) {
            	Intent nxtintent = new Intent(BusRoutesList.this,BusRoutesActivity.class);
            	try {
                	// "Route" is a string holding JSON, so it needs a second parse; a Route value
                	// of {"id":"7"} puts routeId "7" on the intent.
                	busroute = studentData.getJSONObject(position).getString("Route");
					busroutedata = new JSONObject(busroute);
					System.out.println("rootid ::: "+busroutedata.getString("id"));
					nxtintent.putExtra("routeId", busroutedata.getString("id"));
					System.out.println("iddddddd::: "+busroutedata.getString("id"));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	
				startActivity(nxtintent);
			    overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
			
            }
        });
		LongRunningGetIO gibrish = new LongRunningGetIO();
		gibrish.execute();
    }
	
/**
 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the caller
 * owns both.
 */
private void copyFile(InputStream in, OutputStream out) throws IOException {

	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	  }

    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
    	/**
    	 * Drains the stream into memory in 4096-byte chunks until read returns -1 or 0, closes it
    	 * in finally even if a read throws, and decodes with the platform default charset.
    	 */
    	protected String getASCIIContentFromEntity(HttpEntity entity)
    			throws IllegalStateException, IOException {
    		InputStream in = entity.getContent();
    		ByteArrayOutputStream out = new ByteArrayOutputStream();
    		int n = 1;
    		try {
    			while (n>0) {
    				byte[] b = new byte[4096];
    				n = in.read(b);
    				if (n>0) out.write(b, 0, n);
    			}
    		} finally {
    			in.close();
    		}
    		return out.toString();
    	}
    	@Override
    	protected String doInBackground(Void... params) {
    		HttpClient httpClient = new DefaultHttpClient();
    		HttpContext localContext = new BasicHttpContext();
    		System.out.println("11111 ::: "+globals.getLocid());
    		String url = "http://school-portal.example//Masters/getAllRoutes?location_id="+globals.getLocid();
    		System.out.println("map locid ::: "+globals.getLocid());
    		// Only spaces are escaped, e.g. a location id "12 A" becomes "12%20A".
    		url = url.replaceAll(" ", "%20");
    		HttpPost httpRequest = new HttpPost(url);
    		httpRequest.setHeader(HTTP.CONTENT_TYPE,
    				"application/x-www-form-urlencoded");
    		String result = null;
    		try {
    			HttpResponse response = httpClient.execute(httpRequest,
    					localContext);
    			HttpEntity entity = response.getEntity();
    			result = getASCIIContentFromEntity(entity);
    		} catch (Exception e) {
    			System.out.println(e.getLocalizedMessage());
    			result = e.getLocalizedMessage();
    		} finally {
    			// Releases the per-run client's connections whether or not the request succeeded.
    			httpClient.getConnectionManager().shutdown();
    		}
    		return result;

    	}

    	@Override
    	protected void onPostExecute(String result) {
    		System.out.println("resultslist:" + result);
    		if (result != null) {
    			try {
    				JSONObject rObj = new JSONObject(result);
    				String status = rObj.getString("status");
    					System.out.println("resultslist:" + result);
						System.out.println("statuslist:" + status);
						// Any other status leaves the grid without an adapter and shows no
						// message.
						if (status.equalsIgnoreCase("Success")) {
							
							System.out.println("liststatus ::: "+ status);
							studentData = rObj.getJSONArray("data");
							// Reads element 0 before building the adapter only when "data" is
							// not empty, so an empty array yields an empty grid.
							if (studentData.length() > 0) {
								busroute = studentData.getJSONObject(0).getString("Route");
								busroutedata = new JSONObject(busroute);
								System.out.println("rootid ::: "+busroutedata.getString("id"));
							}
							System.out.println("studentData.length() ::: "+ studentData.length());
							BusRoutesAdapter bra = new BusRoutesAdapter(BusRoutesList.this, studentData);
							sylbuslist.setAdapter(bra);

						}
						
    			} catch (JSONException e) {
    				e.printStackTrace();
					Toast.makeText(getBaseContext(),
							"Connection refused", Toast.LENGTH_LONG)
							.show();
				}
			}
		}

	}

	/**
	 * The empty body swallows the system back key, so the back arrow is the only way out.
	 */
	@Override
	public void onBackPressed() {
	}
}
