// Stand-in for Play services' Task under its short name: listener and continuation members.
package d.e.a.b.n;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class h_2<T> extends Task<T> {
    public boolean n() {
        return isSuccessful();
    }

    public h_2<T> b(Activity activity, c_2<T> listener) {
        return c(activity::runOnUiThread, listener);
    }

    public h_2<T> c(Executor executor, c_2<T> listener) {
        when(executor, () -> listener.a(this));
        return this;
    }

    public h_2<T> d(Executor executor, d_2 listener) {
        when(executor, () -> {
            if (!isSuccessful()) {
                listener.c(getException());
            }
        });
        return this;
    }

    public h_2<T> e(Executor executor, e_2<T> listener) {
        when(executor, () -> {
            if (isSuccessful()) {
                listener.a(getResult());
            }
        });
        return this;
    }

    // Continues with the continuation's return value, or fails with what it throws.
    public <R> h_2<R> g(Executor executor, a<T, R> continuation) {
        i_2<R> source = new i_2<>();
        when(executor, () -> {
            try {
                source.b(continuation.a(this));
            } catch (Exception e) {
                source.a(e);
            }
        });
        return source.a;
    }

    public <R> h_2<R> o(a<T, R> continuation) {
        return g(j_2.a, continuation);
    }

    // Continues with the task that the continuation returns.
    public <R> h_2<R> h(a<T, h_2<R>> continuation) {
        i_2<R> source = new i_2<>();
        o(continuation).c(j_2.a, next -> {
            if (!next.isSuccessful()) {
                source.a(next.getException());
            } else {
                next.getResult().c(j_2.a, last -> {
                    if (last.isSuccessful()) {
                        source.b(last.getResult());
                    } else {
                        source.a(last.getException());
                    }
                });
            }
        });
        return source.a;
    }
}
