// Stand-in for the Google Play services object wrapper l3.a (renamed a_2) passed through oo0; type only.
package l3;

public interface a_2 {
}
