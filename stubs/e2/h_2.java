// Stand-in for Google's data transport schedule callback: hears null when an event was scheduled,
// or the exception that stopped it.
package e2;

public interface h_2 {
    void c(Exception error);
}
