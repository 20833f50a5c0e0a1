// Stand-in for the AppCompat TextView: the framework TextView.
package c.b.p;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class x extends TextView {

    public x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
