// Stand-in for Glide's Transition under its short name.
package d.c.a.q.j;

import com.bumptech.glide.request.transition.Transition;

public interface b_2 extends Transition<Object> {
}
