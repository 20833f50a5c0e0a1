// Stand-in for Firestore's UserData.Source: the kind of write being parsed.
package d.e.c.t.h0;

public enum y0 {
    Update
}
