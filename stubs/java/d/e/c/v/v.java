// Stand-in for InstanceIdResult: the app's listener reads nothing of it.
package d.e.c.v;

public class v {
}
