// Stand-in for support-v13 ActivityCompat: the v4 class under the v13 name (support-v13 is not served).
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
