package app.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import c.x.t;

import com.ixvelia.omega_fortnitechallengeguide.R;

import d.c.a.c_2;
import d.c.a.h_2;
import d.c.a.n.l_2;
import d.c.a.s.j_2;
import d.g.a.i_2;

/**
 * Shows one image per URL, each loaded into its own slide.
 */
public class SliderAdapter extends i_2 {
    public String[] imageUrls;
    public SliderAdapter(String[] list) {
        this.imageUrls = list;
    }

    public static class SliderViewHolder extends i_2.a {

        public ImageView imageView;
        public View itemView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sliderImage);
            this.itemView = itemView;
        }
    }

    @Override
    public i_2.a l(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public int c() {
        // One slide per URL, so an empty array gives no slides.
        return imageUrls.length;
    }

    @Override
    public void k(@NonNull SliderAdapter.a baseHolder, int position) {

        // Get the data model based on position
        SliderViewHolder holder = (SliderViewHolder) baseHolder;

        // Setting circular progress drawable
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(holder.itemView.getContext());
        circularProgressDrawable.setStrokeWidth(10f);
        circularProgressDrawable.setCenterRadius(70f);
        // Started here so it animates while it stands in for the image.
        circularProgressDrawable.start();

        // Show the progress drawable until the image is loaded
        holder.imageView.setImageDrawable(circularProgressDrawable);

        // Find the request manager for the fragment or activity that hosts the item view
        View view = holder.itemView;
        l_2 retriever = c_2.c(view.getContext());
        d.c.a.i_2 requestManager;
        // When j_2.j() is true, the lookup is skipped and the request manager comes from the
        // application context.
        if (!j_2.j()) {
            t.q(view, "Argument must not be null");
            t.q(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = retriever.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // Cleared before it is filled, so entries from an earlier lookup cannot match
                    // this view.
                    retriever.f.clear();
                    l_2.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.f);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.f.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // Cleared again so the map holds no views after the lookup.
                    retriever.f.clear();
                    if (fragment != null) {
                        // The message states the rule: the fragment must be attached and not
                        // destroyed.
                        t.q(fragment.getActivity(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (j_2.j()) {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        } else {
                            androidx.fragment.app.FragmentManager childManager = fragment.getChildFragmentManager();
                            FragmentActivity hostActivity = fragment.getActivity();
                            View fragmentView;
                            boolean visible;
                            // Counts as visible only if the fragment view exists, is attached to a
                            // window (non-null token) and is VISIBLE, and the G() and z checks
                            // pass.
                            if (fragment.isAdded() && !fragment.mHidden && (fragmentView = fragment.mView) != null
                                    && fragmentView.getWindowToken() != null && fragment.mView.getVisibility() == View.VISIBLE) {
                                visible = true;
                            } else {
                                visible = false;
                            }
                            requestManager = retriever.j(hostActivity, childManager, fragment, visible);
                        }
                    } else {
                        // No fragment owns the view, so the activity's own request manager is
                        // used.
                        requestManager = retriever.e(activity);
                    }
                } else {
                    retriever.g.clear();
                    // The same walk, for platform fragments, using the second map.
                    retriever.b(activity.getFragmentManager(), retriever.g);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.g.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    if (fragment != null) {
                        if (fragment.getActivity() == null) {
                            // A platform fragment with no activity cannot host a load.
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!j_2.j()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    } else {
                        requestManager = retriever.e(activity);
                    }
                }
            } else {
                // A context that yields no activity falls back to the application context.
                requestManager = retriever.f(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(view.getContext().getApplicationContext());
        }

        // Load the image and set it to our ImageView once it is ready
        h_2 request = requestManager.l(imageUrls[position]);
        request.I = 0.1F;
        // The result goes to DrawableTarget, which replaces the progress drawable on this holder.
        request.w(new DrawableTarget(SliderAdapter.this, holder));
    }
}
