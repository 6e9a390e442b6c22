/*
 * Shows a set of inspection jobs as markers on a Google map and lets the user open one of them.
 * onCreate wires the close button and hands the map fragment and this activity to
 * OnMapAndViewReadyListener. The resulting onMapReady call enables the map controls, runs
 * addMarkersToMap, installs CustomInfoWindowAdapter and fits the camera around every plotted
 * point. Each marker's snippet carries its inspection id, and the info window and its click
 * handler use only that id to reload the job's Header through bl. Tapping an info window copies
 * job fields into the shared AppVariable, opens JobDataActivity and closes the map.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BasicMapsActivity extends EzBaseActivity implements
        OnMapAndViewReadyListener.OnGlobalLayoutAndMapReadyListener {

    private GoogleMap mMap;
    private Marker mLastSelectedMarker;
    /**
     * Business-logic access used for every Header lookup: when markers are created, when a balloon
     * is rendered and when an info window is clicked.
     */
    ezMobileBL bl = new ezMobileBL(this);
    int id = 800;
    AppVariable currApp;
    /**
     * Holds only the positions of markers actually added, so onMapReady builds the camera bounds
     * from these and skipped jobs do not affect the view.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    private final List<Marker> mMarkerRainbow = new ArrayList<Marker>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_maps);
        // The application object is shared state; the info window click writes the selected job
        // into it.
        currApp = (AppVariable) getApplicationContext();
        ImageButton btnBack = (ImageButton) findViewById(R.id.btnClose);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent iSettingView = new Intent();
                iSettingView.putExtra("fragment", "jobListFragment");
                finish();
            }
        });
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // This activity is passed as the callback, so all map setup waits until onMapReady runs
        // instead of happening here.
        final OnMapAndViewReadyListener onMapAndViewReadyListener = new OnMapAndViewReadyListener(
                supportMapFragment, this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        UiSettings settings = googleMap.getUiSettings();
        // Enabling the my-location layer throws a SecurityException when location permission has
        // not been granted; the empty catch lets the map load without that layer.
        try {
            mMap.setMyLocationEnabled(true);
        } catch (Exception e) {
        }

        settings.setMyLocationButtonEnabled(true);
        settings.setAllGesturesEnabled(true);
        settings.setZoomControlsEnabled(true);
        // Markers must be added before the bounds are built because addMarkersToMap is what fills
        // latLngs.
        addMarkersToMap();

        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());

        // Each include widens the box: two points give a box with them at opposite corners, and a
        // single point gives a zero-size box.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }

        try {
            // Fits all markers in view with 50 pixels of padding. If no job had usable
            // coordinates, latLngs is empty, build() throws IllegalStateException, and the catch
            // only logs it, leaving the default camera.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
                    50));
        } catch (Exception e) {
            CommonUtility.WriteLog("moveCamera: %s", e);
        }
    }

    private void addMarkersToMap() {
        // The JobIds extra is read as comma-separated inspection ids, so "A,B" gives two lookups;
        // an id with no Header is skipped.
        for (String inspectionId : getIntent().getStringExtra(CommonConstant.IntentExtraKey.JobIds).split(",")) {
            Header header = bl.GetHeaderInfo(inspectionId);


            if (header != null) {
                LatLng llObject;
                try {
                    // Coordinates are stored as strings, and any that fail Double.parseDouble send
                    // the job to continue. Such a job gets no marker and adds nothing to latLngs.
                    if (header.Latitude != "" && header.Longitude != "") {
                        llObject = new LatLng(Double.parseDouble(header.Latitude),
                                Double.parseDouble(header.Longitude));


                        latLngs.add(llObject);
                    } else {
                        continue;
                    }
                } catch (Exception ex) {
                    continue;
                }




                Date now = new Date();
                // Rebuilds today's date with the time of day dropped, so due-date comparisons are
                // made against midnight.
                Date currentDate = new Date(now.getYear(), now.getMonth(), now.getDate());
                int due;

                // An empty due-date string sets due to Integer.MAX_VALUE, so the job is never
                // treated as overdue or due today. Otherwise compareTo gives a negative value for
                // a past due date, zero for exactly midnight today and a positive value for a
                // later date.
                if ("".equals(header.StrDueRealRep))
                    due = Integer.MAX_VALUE;
                else
                    due = header.DueRealRep.compareTo(currentDate);

                BitmapDescriptor icon;
                if (header.PhotoCompleted.equals("Y") || header.PhotoCompleted.equals("C") || header.PhotoCompleted.equals("W") || header.PhotoCompleted.equals("I")) {
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_complete);
                } else if (due < 0) {
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_overdue);
                } else if (due == 0) {
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_due);
                } else {
                    // Whole days until due, with the fraction dropped. A due date two midnights
                    // ahead gives 172800000 / 86400000 = 2 and the pending icon; exactly one day
                    // ahead gives 1 and the due-tomorrow icon.
                    int days = (int) ((header.DueRealRep.getTime() - currentDate.getTime()) / 86400000L);
                    if (days == 1) {
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_due_tomorrow);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_pending);
                    }
                }

                // The title shows the address, and the snippet stores the inspection id that the
                // adapter and the click listener later read back.
                mMap.addMarker(new MarkerOptions()
                        .position(llObject)
                        .icon(icon)
                        .title(header.Addr)
                        .snippet(inspectionId));
            }
        }



        // One listener serves the whole map and is set after all markers exist.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent();
                intent.setClass(BasicMapsActivity.this, JobDataActivity.class);
                String inspectionId = marker.getSnippet();
                // The Header is fetched again by id rather than kept from addMarkersToMap.
                Header header = bl.GetHeaderInfo(inspectionId);
                currApp.InspectionId = inspectionId;

                // Comment and group fields in the shared object are reset so values from a
                // previously opened job are not carried over.
                currApp.CurrentComments = "";
                currApp.GroupCode = "";
                currApp.GroupName = "";

                currApp.productCode = header.ProductCode;
                currApp.CompanyId = String.valueOf(header.CompanyId);
                currApp.PolyNum = header.PlicyNumber;
                startActivity(intent);

                // Finishing removes the map from the back stack, so returning from JobDataActivity
                // does not land here.
                finish();

            }
        });
    }

    /**
     * Supplies a custom balloon for marker info windows. One view is inflated in the constructor
     * and refilled for every marker, so the same instance is returned each time.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mWindow;

        private TextView _descView;
        private ImageView _doneIconView;
        private TextView _addressView;
        private TextView _dueDateView;
        private TextView _slashView;
        private TextView _startDataView;
        private TextView _photoCountView;
        private ImageView _thumbnailView;

        /**
         * Job id and Header of the most recently rendered marker, replaced on each render.
         */
        private String _jobId = "";
        private Header _header = null;

        CustomInfoWindowAdapter() {
            mWindow = getLayoutInflater().inflate(R.layout.balloon, null);

            _descView = (TextView) mWindow.findViewById(R.id.balloonDesc);
            _doneIconView = (ImageView) mWindow.findViewById(R.id.balloonDoneIcon);
            _addressView = (TextView) mWindow.findViewById(R.id.balloonAddress);
            _dueDateView = (TextView) mWindow.findViewById(R.id.balloonDueDate);
            _slashView = (TextView) mWindow.findViewById(R.id.balloonSlash);
            _startDataView = (TextView) mWindow.findViewById(R.id.balloonStartDate);
            _photoCountView = (TextView) mWindow.findViewById(R.id.balloonPhotoCount);
            _thumbnailView = (ImageView) mWindow.findViewById(R.id.balloonThumbnail);
        }

        @Override
        public View getInfoWindow(final Marker marker) {
            // Because this returns a non-null view, the map uses it as the whole window and does
            // not consult getInfoContents.
            render(marker, mWindow);
            return mWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        private void render(final Marker marker, View view) {
            // The snippet set in addMarkersToMap is the inspection id, and its Header supplies
            // every field shown in the balloon.
            _jobId = marker.getSnippet();
            _header = bl.GetHeaderInfo(_jobId);

            JobBriefInfoFiller filler = new JobBriefInfoFiller(_jobId);

            _descView.setText(String.format("%s, [%s]", _header.Description, _header.PlicyNumber));

            String doneIcon = "";
            if (_header.PhotoCompleted.equals("Y") || _header.PhotoCompleted.equals("C"))
                doneIcon = "D";
            else if (_header.PhotoCompleted.equals("W") || _header.PhotoCompleted.equals("I"))
                doneIcon = "I";
            filler.populateDoneIcon(_doneIconView, doneIcon);

            filler.populateAddress(_addressView, _header.Addr);
            // The due and start dates are passed along with the current user's country.
            filler.populateDueStart(_dueDateView, _header.DueRealRep, _slashView, _startDataView, _header.WindowStartDate,  currApp.CurrentUser.Country);


            int photoCount = 0;
            // The photo count is looked up only when a first photo can be loaded as a bitmap; with
            // no bitmap the balloon shows zero.
            Bitmap bitmap = PhotoHelper.GetBitmapByPath(PhotoHelper.GetJobFirstPhoto(_jobId));
            if (bitmap != null)
                photoCount = CommonUtil.INSTANCE.getPhotoCount(_jobId);
            filler.populateThumbnail(_thumbnailView, bitmap);
            filler.populatePhotoCount(_photoCountView, photoCount);
        }

        private void showMapActivity(View view) {
            Activity activity = (Activity) view.getContext();

            String address = _header.Latitude;
            if (address.equals(""))
                address = "0";
            String longitude = _header.Longitude;
            if (!longitude.equals(""))
                address += "," + longitude;
            else
                address += ",0";

            String q = CommonUtility.GetFullAddress(_header.Addr, _header.City, _header.State, _header.Zip);
            address += "?q=" + Uri.encode(q);

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("geo:%s", address)));
            intent.setPackage("com.google.android.apps.maps");

            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setMessage("Google Map not found.")
                        .setCancelable(false)
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(
                                    final DialogInterface dialog,
                                    final int id) {
                                dialog.dismiss();
                            }
                        });

                final AlertDialog alert = builder.show();
            }
        }
    }
}
