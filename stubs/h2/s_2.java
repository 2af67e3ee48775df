// Stand-in for Google's data transport context: names the backend that carries the events.
package h2;

public final class s_2 {
    private final String backendName;

    public s_2(String backendName) {
        this.backendName = backendName;
    }

    /** The backend name. */
    public String b() {
        return backendName;
    }
}
