// Stand-in for MultiType 2.x (me.drakeet.multitype, shipped obfuscated as b.a.a), not served by
// Maven Central: the Item marker interface (d_2 as the app names it).
package b.a.a;

public interface d_2 {
}
