// Stand-in for the Closeable base class of Google Play services' internals: subclasses implement
// close() and may override Object's finalize().
package closeable;

import java.io.Closeable;

public abstract class CloseableBase implements Closeable {
}
