package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.ui.LFGScrollListener;
import app.ui.LfgAdapter;
import app.ui.Toasts;

/**
 * Feed of posts shown newest first and loaded page by page from a cursor query; the result code
 * tells the caller whether the user signed out.
 */
public class LFGActivity extends AppCompatActivity {

    public Context context = this;
    /**
     * -1 until sign-out sets it to 112233; each feed starts again at -1.
     */
    public int resultCode = -1;
    public static int signedOutCode = 112233;
    public static int postRequestCode = 222;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Set false when a refresh starts and true when a page arrives; showPosts sets it false again
     * when a page comes back empty.
     */
    public boolean hasPosts = false;
    //query for the next page of posts
    public Query query = FirebaseFirestore.getInstance().collection("Posts").orderBy("timestamp", Query.Direction.DESCENDING).limit(4);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfg);

        // May be null; it is only passed on to LFGPostActivity, which falls back to its own
        // default list.
        final String[] playset = getIntent().getStringArrayExtra("LFG_PLAYSET");

        // With no current user, or when user.isAnonymous() is true, the feed closes right away; a
        // NullPointerException is only printed and setup continues.
        try {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null && !user.isAnonymous()) {
                user.reload();
            } else {
                finish();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        Toolbar toolbar = findViewById(R.id.lfg_feed_toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Window window = this.getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.TopFragmentBackgroundLight));


        //sign out, report the signed-out result code and close the feed
        (findViewById(R.id.lfg_feed_sign_out_button)).setOnClickListener(v1 -> {
            AuthUI.getInstance().signOut(context);
            resultCode = signedOutCode;
            finish();

        });


        ((FloatingActionButton) findViewById(R.id.lfg_fab)).setOnClickListener(v ->
        {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().reload();
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(true);
            }
            if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isEmailVerified()) {
                Intent intent = new Intent(context, LFGPostActivity.class);
                intent.putExtra("LFG_PLAYSET", playset);
                // The post screen's result comes back under 222.
                startActivityForResult(intent, postRequestCode);
            } else {
                Toasts.show(context, "Please verify your email first.");
            }
        });

        final RecyclerView myRv = findViewById(R.id.lfg_recyclerview);
        myRv.addOnScrollListener(new LFGScrollListener(this));


        refreshLayout = findViewById(R.id.lfg_refresh);
        refreshLayout.setOnRefreshListener(() -> refreshPosts(myRv));

        // The adapter and layout manager are set only when this first load succeeds, so the list
        // stays empty until then; showPosts casts getAdapter() and must not run before it. A
        // failure is reported as a refresh's is.
        Task<QuerySnapshot> task = query.get();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshotList -> {
            //create postprofiles for all posts in the query
            myRv.setAdapter(new LfgAdapter((DocumentSnapshot[]) snapshotList.getDocuments().toArray(new DocumentSnapshot[snapshotList.size()])));
            myRv.setLayoutManager(new LinearLayoutManager(context));
            if (snapshotList.size() > 0) {
                //continue the next query after the last document of this snapshot
                query = query.startAfter((DocumentSnapshot) snapshotList.getDocuments().get(snapshotList.size() - 1));
            }
            hasPosts = true;

        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            e.printStackTrace();
            Toasts.show(context, "Cannot connect right now");
        });


    }

    /**
     * Rebuilds the query from scratch, dropping the cursor, so a refresh starts again from the
     * newest post and replaces the adapter; success and failure both stop the spinner.
     */
    public final void refreshPosts(RecyclerView myRv) {
        query = FirebaseFirestore.getInstance().collection("Posts").orderBy("timestamp", Query.Direction.DESCENDING).limit(4);
        hasPosts = false;
        Task<QuerySnapshot> task = query.get();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshotList -> {
            //create postprofiles for all posts in the query
            myRv.setAdapter(new LfgAdapter((DocumentSnapshot[]) snapshotList.getDocuments().toArray(new DocumentSnapshot[snapshotList.size()])));
            myRv.setLayoutManager(new LinearLayoutManager(context));
            if (snapshotList.size() > 0) {
                //continue the next query after the last document of this snapshot
                query = query.startAfter((DocumentSnapshot) snapshotList.getDocuments().get(snapshotList.size() - 1));
            }
            hasPosts = true;
            refreshLayout.setRefreshing(false);

        });
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            Toasts.show(context, "Cannot connect right now");
            refreshLayout.setRefreshing(false);
        });
    }

    /**
     * Appends one page to the existing adapter. On an empty page the cursor is left as is, so the
     * next request asks for the same position again.
     */
    public void showPosts(RecyclerView myRv, QuerySnapshot snapshotList) {
        ((LfgAdapter) myRv.getAdapter()).showLoading = false;
        ((LfgAdapter) myRv.getAdapter()).addItems((DocumentSnapshot[]) snapshotList.getDocuments().toArray(new DocumentSnapshot[snapshotList.size()]));
        myRv.getAdapter().notifyDataSetChanged();
        if (snapshotList.size() == 0) {
            hasPosts = false;
        } else {
            query = query.startAfter((DocumentSnapshot) snapshotList.getDocuments().get(snapshotList.size() - 1));
            hasPosts = true;
        }
    }


    /**
     * Every exit path, including the home button and sign-out, hands this feed's resultCode to the
     * caller.
     */
    @Override
    public void finish() {
        setResult(resultCode);
        super.finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
