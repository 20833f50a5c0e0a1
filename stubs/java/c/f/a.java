// Stand-in for the AndroidX ArrayMap.
package c.f;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
}
