/*
 * On opening, gathers the route points not yet logged into one new logged route, then lists every
 * logged route. LogRoute runs before the query, so a route created on this visit appears in the
 * list. The close button only finishes the screen.
 */
package com.calnonex.ezMobile.android;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Route;
import com.calnonex.ezMobile.dataEntity.RoutePoint;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Mileage tracking is on: logs the route points recorded since the last visit into a route and
 * lists the logged routes with their miles.
 */
public class MileageListActivity extends EzBaseActivity {
    private ezMobileBL mBL = new ezMobileBL(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mileage_list);
        LogRoute();

        ArrayList<String> rows = new ArrayList<String>();
        // Each row has three lines: the start and end times, "lat,lng -> lat,lng", and the miles
        // to two decimals, such as "3.10 mi". Locale.US keeps the decimal point a period.
        for (Route route : mBL.GetRoutesByType(Route.RouteType.Logged.value)) {
            rows.add(String.format(Locale.US, "%s - %s\n%s -> %s\n%.2f mi", route.StrStartTime, route.StrEndTime,
                    route.StartLocation, route.EndLocation, route.Miles));
        }
        ListView listRoutes = (ListView) findViewById(R.id.listRoutes);
        listRoutes.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));

        ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void LogRoute() {
        ArrayList<RoutePoint> points = mBL.GetUnloggedRoutePoints();
        // With fewer than two points there is no segment to measure, so nothing is logged and the
        // points wait for a later visit.
        if (points.size() < 2) return;
        double meters = 0;
        float[] distance = new float[1];
        // Adds up the straight-line distance between each pair of neighbouring points, in the
        // order the business layer returns them. distanceBetween writes meters into distance[0],
        // which is reused on every pass. Lat and Lng are strings, so a value that is not a number
        // makes parseDouble throw.
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(Double.parseDouble(points.get(i - 1).Lat), Double.parseDouble(points.get(i - 1).Lng),
                    Double.parseDouble(points.get(i).Lat), Double.parseDouble(points.get(i).Lng), distance);
            meters += distance[0];
        }
        RoutePoint first = points.get(0);
        RoutePoint last = points.get(points.size() - 1);
        Route route = new Route();
        route.RouteId = UUID.randomUUID().toString();
        route.StrStartTime = first.StrCreateTime;
        route.StrEndTime = last.StrCreateTime;
        route.StartLocation = first.Lat + "," + first.Lng;
        route.EndLocation = last.Lat + "," + last.Lng;
        // A mile is 1609.344 meters, so 3218.688 meters becomes 2.0 miles.
        route.Miles = meters / 1609.344;
        route.Type = Route.RouteType.Logged.value;
        // Points get the new RouteId only when the insert succeeds, so after a failed insert they
        // stay unlogged for the next visit.
        if (mBL.InsertRoute(route)) mBL.UpdateRoutePoints(route.RouteId);
    }
}
