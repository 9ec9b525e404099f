/*
 * Runs the long-array scenario over ElnoMex: the server echoes each received value back, and
 * connect only stores the address that every later call passes to the library.
 */
package ElnoMexPerfTest;

import org.elnomex.core.ElnoMexManager;

import elnomex.perftests.Tools.ITestScenario;

public class ElnoMexPerfTest implements ITestScenario {
    AutoCloseable _server;
    String _ipAndPort;

    public void startServer(String ipAndPort) throws Exception {
        _server = ElnoMexManager.startServer(ipAndPort, values -> values);
    }

    public void stopServer() throws Exception {
        _server.close();
    }

    public void connect(String ipAndPort) {
        _ipAndPort = ipAndPort;
    }

    public long[] sendLongArray(long[] values) throws Exception {
        // The cast relies on the server echoing the array unchanged, and connect must run first or
        // the address is null.
        return (long[]) ElnoMexManager.call(_ipAndPort, values);
    }
}
