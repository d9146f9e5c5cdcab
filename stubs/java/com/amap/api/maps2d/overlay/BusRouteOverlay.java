// Stand-in for AMap's maps2d.overlay.BusRouteOverlay (not in the map2d jar): puts a bus route's start/end and boarding markers and its walk and bus lines on the given map.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#6db74d");
    private static final int BUS_COLOR = Color.parseColor("#537edc");

    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng start;
    private final LatLng end;
    private final float lineWidth;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> lines = new ArrayList<Polyline>();
    private final List<LatLng> points = new ArrayList<LatLng>();

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        this.lineWidth = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void addToMap() {
        removeFromMap();
        addMarker(start, "起点", null, BitmapDescriptorFactory.HUE_GREEN);
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walk : step.getWalk().getSteps()) {
                    addLine(walk.getPolyline(), WALK_COLOR);
                }
            }
            RouteBusLineItem bus = step.getBusLine();
            if (bus != null) {
                BusStationItem from = bus.getDepartureBusStation();
                if (from != null && from.getLatLonPoint() != null) {
                    addMarker(toLatLng(from.getLatLonPoint()), bus.getBusLineName(), from.getBusStationName(),
                            BitmapDescriptorFactory.HUE_AZURE);
                }
                addLine(bus.getPolyline(), BUS_COLOR);
            }
        }
        addMarker(end, "终点", null, BitmapDescriptorFactory.HUE_RED);
    }

    private void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        lines.clear();
        points.clear();
    }

    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private void addMarker(LatLng position, String title, String snippet, float hue) {
        if (position == null) {
            return;
        }
        points.add(position);
        markers.add(aMap.addMarker(new MarkerOptions().position(position).title(title).snippet(snippet)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    private void addLine(List<LatLonPoint> polyline, int color) {
        if (polyline == null || polyline.size() < 2) {
            return;
        }
        PolylineOptions options = new PolylineOptions().color(color).width(lineWidth);
        for (LatLonPoint p : polyline) {
            LatLng latLng = toLatLng(p);
            options.add(latLng);
            points.add(latLng);
        }
        lines.add(aMap.addPolyline(options));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }
}
