// Stand-in for FirebaseUI's AuthMethodPickerLayout: the app's sign-in layout and its button ids.
package d.d.a.a;

public class a {
    public int a, b, c; // layout, e-mail button, Google button

    public static class b_2 {
        final a l = new a();

        public b_2(int layout) {
            l.a = layout;
        }

        public void c(int googleButton) {
            l.c = googleButton;
        }

        public void b(int emailButton) {
            l.b = emailButton;
        }

        public a a() {
            return l;
        }
    }
}
