/*
 * Declares one contract for objects that can report a display name.
 */
package e.c0.a.i.share;

public interface Labeled {
    String getName();
}
