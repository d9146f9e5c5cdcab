/*
 * Plans a bus route from the home grid's map entry. Start and end are picked on the map screen
 * reached through the search screen, and the plan then starts the route screen with the end point.
 * LocationService.mapLocation is a static field that the search screen's my-location action reads,
 * so the test sets it and resets it to null afterwards. This keeps later tests in the same process
 * from seeing the value.
 */
package com.galberex.yikatong.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.Home.MainActivity;
import com.galberex.yikatong.activitys.Traffic.BusRouteActivity;
import com.galberex.yikatong.activitys.Traffic.MapActivity;
import com.galberex.yikatong.activitys.Traffic.RoutePlanActivity;
import com.galberex.yikatong.activitys.Traffic.SearchRouteActivity;
import com.galberex.yikatong.mapservice.LocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Bus route planning from the home grid: start and end picked on the map, then the route search. */
@RunWith(AppTestRunner.class)
public class RoutePlanTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** Taps the field, opens the map from the search screen and picks the point there (none: only 确定). */
    private static void pick(RoutePlanActivity plan, int field, LatLng point) {
        Steps.tap(plan, field);
        SearchRouteActivity search = Steps.next(plan);
        Steps.tap(search, R.id.txtOpenMap);
        MapActivity map = Steps.next(search);
        if (point != null) {
            map.onMapClick(point);
        }
        Steps.tap(map, R.id.bt_confirm);
    }

    @Test
    public void pointsPickedOnTheMapFillTheRouteAndStartTheSearch() {
        MainActivity main = Steps.home("13920000501");
        Steps.grid(main, "公交地图");
        RoutePlanActivity plan = Steps.next(main);
        Steps.tap(plan, R.id.btn_SearchRoute);
        // Searching with no start point is refused, and nothing starts.
        assertEquals("起点不能为空！", Steps.toast());
        assertNull(Steps.next(plan));
        Steps.tap(plan, R.id.edtFromLocation);
        SearchRouteActivity search = Steps.next(plan);
        LocationService.mapLocation = null;
        // With no location known yet, my-location answers with a please-wait toast.
        Steps.tap(search, R.id.txtMyLocation);
        assertEquals("正在定位，请稍后", Steps.toast());
        LocationService.mapLocation = new AMapLocation("");
        // The location is set to one that failed with a permission error. Confirming the map with
        // no point picked then asks for a point on the map.
        LocationService.mapLocation.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        pick(plan, R.id.edtFromLocation, null);
        assertEquals("请在地图上选择位置", Steps.toast());
        LocationService.mapLocation = null;

        pick(plan, R.id.edtFromLocation, new LatLng(34.6197, 112.4540));
        pick(plan, R.id.edtToLocation, new LatLng(34.5587, 112.4697));
        // The field shows "lat,lng" from the double values. 112.4540 prints as 112.454 because
        // Double.toString drops the trailing zero.
        assertEquals("34.6197,112.454", ((TextView) plan.findViewById(R.id.edtFromLocation)).getText().toString());
        assertEquals("34.5587,112.4697", ((TextView) plan.findViewById(R.id.edtToLocation)).getText().toString());
        Steps.tap(plan, R.id.btn_SearchRoute);
        BusRouteActivity route = Steps.next(plan);
        // The route screen gets the end point both as a parcelable LatLng and as the same
        // "lat,lng" text.
        assertEquals(new LatLng(34.5587, 112.4697), route.getIntent().getParcelableExtra(RoutePlanActivity.TO_LATLNG_KEY));
        assertEquals("34.5587,112.4697", route.getIntent().getStringExtra(RoutePlanActivity.TO_KEY));
    }
}
