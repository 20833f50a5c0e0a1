/*
 * Scroll listener that pages more posts into the list once it reaches the bottom. It runs the
 * activity's stored query and hands the results to the activity's showPosts on the main thread.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;
import com.ixvelia.omega_fortnitechallengeguide.LFGActivity;

public class LFGScrollListener extends RecyclerView.OnScrollListener {
    public final LFGActivity activity;

    public LFGScrollListener(LFGActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Load more posts once the list cannot scroll further down
        if(!recyclerView.canScrollVertically(1))  {
            // hasPosts gates loading: it is cleared before the query starts, so later
            // bottom-of-list scroll events start no second load while this one runs.
            if(!activity.hasPosts) {
                return;
            }
            activity.hasPosts = false;
            // The query is held by the activity, so each fetch runs whatever query the activity
            // holds at that moment.
            Task<QuerySnapshot> task = activity.query.get();
            OnSuccessListener<QuerySnapshot> onSuccess = queryDocumentSnapshots -> activity.showPosts(recyclerView, queryDocumentSnapshots);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
            // A failed load takes the loading row away and says so; pull to refresh starts again.
            OnFailureListener onFailure = e -> {
                e.printStackTrace();
                ((LfgAdapter) recyclerView.getAdapter()).showLoading = false;
                recyclerView.getAdapter().notifyDataSetChanged();
                Toasts.show(activity, "Cannot connect right now");
            };
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
            ((LfgAdapter) recyclerView.getAdapter()).showLoading = true;
            recyclerView.getAdapter().mObservable.notifyChanged();
        }
    }
}
