// Stand-in for support-v13 ViewCompat: the v4 class under the v13 name (support-v13 is not served).
package android.support.v13.view;

public class ViewCompat extends android.support.v4.view.ViewCompat {
    protected ViewCompat() {
    }
}
