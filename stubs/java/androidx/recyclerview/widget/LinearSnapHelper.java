// Stand-in for the AndroidX LinearSnapHelper: the centring SnapHelper.
package androidx.recyclerview.widget;

public class LinearSnapHelper extends SnapHelper {
}
