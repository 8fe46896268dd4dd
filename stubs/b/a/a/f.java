// Stand-in for MultiType 2.x (me.drakeet.multitype, obfuscated b.a.a): Items, the list of rows of
// any registered class (f as the app names it).
package b.a.a;

import java.util.ArrayList;

public class f extends ArrayList<Object> {
}
