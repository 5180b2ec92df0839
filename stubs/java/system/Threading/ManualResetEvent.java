// Stands in for the .NET-on-Java runtime, which cannot be had: only the members this program calls.
package system.Threading;

public class ManualResetEvent extends system.Object {
    private boolean signalled;

    public ManualResetEvent(boolean initialState) {
        this.signalled = initialState;
    }

    public synchronized void Set() {
        signalled = true;
        notifyAll();
    }

    public synchronized void Reset() {
        signalled = false;
    }

    public synchronized boolean WaitOne() {
        try {
            while (!signalled) {
                wait();
            }
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new system.Exception("Wait interrupted", e);
        }
    }
}
