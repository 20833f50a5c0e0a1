// Stand-in for the continuation that sends the user's verification mail once the token is there;
// the stand-in records the mail in FirebaseAuth.MAILS.
package d.e.c.m;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import d.e.c.d_2;

public class y0 implements Continuation<String, Task<Void>> {
    public final s b;

    public y0(s user) {
        b = user;
    }

    @Override
    public Task<Void> then(Task<String> token) {
        FirebaseAuth.MAILS.add(b);
        return Tasks.forResult(null);
    }
}
