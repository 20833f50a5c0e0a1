/*
 * Image slider adapter that shows one image per URL. Binding first puts a spinning progress
 * drawable in place. It then picks a Glide request manager tied to the nearest host of the item
 * view (a support fragment, a framework fragment or the activity), falling back to the application
 * context. Finally it loads the URL into a DrawableTarget that swaps the image in. Tying the
 * manager to a host lets the request follow that host's lifecycle.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.ixvelia.omega_fortnitechallengeguide.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapter extends SliderViewAdapter {
    /**
     * One slide per entry; getCount returns the array's length.
     */
    public String[] imageUrls;
    public SliderAdapter(String[] list) {
        this.imageUrls = list;
    }

    public static class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        public ImageView imageView;
        public View itemView;

        /**
         * The holder keeps both the item view and the image view, so binding and DrawableTarget
         * can reach them.
         */
        public SliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sliderImage);
            this.itemView = itemView;
        }
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewAdapter.ViewHolder baseHolder, int position) {

        // Get the data model based on position
        SliderViewHolder holder = (SliderViewHolder) baseHolder;

        // Setting circular progress drawable
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(holder.itemView.getContext());
        // The spinner is drawn with a 10 px stroke around a 70 px radius, and start() animates it
        // until the loaded image replaces it.
        circularProgressDrawable.setStrokeWidth(10f);
        circularProgressDrawable.setCenterRadius(70f);
        circularProgressDrawable.start();

        // Show the progress drawable until the image is loaded
        holder.imageView.setImageDrawable(circularProgressDrawable);

        // Find the request manager for the fragment or activity that hosts the item view
        View view = holder.itemView;
        RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
        RequestManager requestManager;
        // When Util.isOnBackgroundThread() is true, the lookup is skipped and the request manager
        // comes from the application context.
        if (!Util.isOnBackgroundThread()) {
            Preconditions.checkNotNull(view, "Argument must not be null");
            Preconditions.checkNotNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            // A null result means no activity hosts the view, so the application context supplies
            // the manager.
            Activity activity = retriever.findActivity(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The retriever's scratch map is cleared before it is filled with each support
                    // fragment's root view and again after the lookup, so no entries carry over
                    // between binds.
                    retriever.tempViewToSupportFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.tempViewToSupportFragment);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.tempViewToSupportFragment.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.tempViewToSupportFragment.clear();
                    if (fragment != null) {
                        Preconditions.checkNotNull(fragment.getActivity(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        // On the main thread, the manager comes from the fragment's child fragment
                        // manager; on a background thread, it comes from the application context.
                        if (Util.isOnBackgroundThread()) {
                            requestManager = retriever.get(fragment.getActivity().getApplicationContext());
                        } else {
                            androidx.fragment.app.FragmentManager childManager = fragment.getChildFragmentManager();
                            FragmentActivity hostActivity = fragment.getActivity();
                            View fragmentView;
                            boolean visible;
                            // Counts as visible only if the fragment view exists, is attached to a
                            // window (non-null token) and is VISIBLE, and the isAdded() and mHidden
                            // checks pass.
                            if (fragment.isAdded() && !fragment.mHidden && (fragmentView = fragment.mView) != null
                                    && fragmentView.getWindowToken() != null && fragment.mView.getVisibility() == View.VISIBLE) {
                                visible = true;
                            } else {
                                visible = false;
                            }
                            requestManager = retriever.supportFragmentGet(hostActivity, childManager, fragment, visible);
                        }
                    } else {
                        requestManager = retriever.get(activity);
                    }
                } else {
                    // The same lookup runs for framework fragments, with their own scratch map and
                    // the activity's framework fragment manager; here visibility comes from
                    // fragment.isVisible().
                    retriever.tempViewToFragment.clear();
                    retriever.findAllFragmentsWithViews(activity.getFragmentManager(), retriever.tempViewToFragment);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    // Walk up the view tree until a view owned by a fragment is found
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.tempViewToFragment.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.tempViewToFragment.clear();
                    if (fragment != null) {
                        // A fragment found in the view tree but not attached to an activity cannot
                        // host a load, so binding throws IllegalArgumentException.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!Util.isOnBackgroundThread()) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.get(fragment.getActivity().getApplicationContext());
                        }
                    } else {
                        requestManager = retriever.get(activity);
                    }
                }
            } else {
                // No activity hosts the view, so the application context's manager is used.
                requestManager = retriever.get(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.get(view.getContext().getApplicationContext());
        }

        // Load the image and set it to our ImageView once it is ready
        RequestBuilder request = requestManager.load(imageUrls[position]);
        // A multiplier of 0.1 scales the target dimensions for a thumbnail load; for example, a
        // 1000 by 500 px target gives 100 by 50.
        request.thumbSizeMultiplier = 0.1F;
        // The target writes the loaded drawable into this holder's image view, replacing the
        // spinner.
        request.into(new DrawableTarget(SliderAdapter.this, holder));
    }
}
