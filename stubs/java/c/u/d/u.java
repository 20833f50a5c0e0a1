// Stand-in for the AndroidX LinearSnapHelper (short name c.u.d.u): the centring SnapHelper.
package c.u.d;

import androidx.recyclerview.widget.SnapHelper;

public class u extends SnapHelper {
}
