/*
 * Activity that only sets the bus routes layout in onCreate and consumes the system back key.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("NewApi")
public class BusRoutesActivity extends Activity {

    ImageView backBtn;
    TextView createNotification, header_tv;
    private GoogleMap googleMap;
    ArrayList<LatLng> markerPoints = new ArrayList<>();
    String route_id;
    DataBaseHelper dbhelper;
    Globals globals;
    SharedPreferences preferences;
    AtomicBoolean busFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_routes);
    }

    /**
     * Overridden empty, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

}
