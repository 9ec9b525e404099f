/*
 * Runs the long-array scenario over Java RMI: the server exports an echo object and binds it as
 * PerfService in the named registry, while connect replaces that object with the looked-up remote
 * stub.
 */
package JavaRMIPerfTest;

import java.rmi.*;
import java.rmi.server.UnicastRemoteObject;

import elnomex.perftests.Tools.ITestScenario;

public class JavaRmiPerfTest implements ITestScenario {
    public interface IPerfService extends Remote {
        long[] sendLongArray(long[] values) throws Exception;
    }

    IPerfService _service = values -> values; // on a client, the remote stub

    public void startServer(String nameServer) throws Exception {
        // Port 0 lets the runtime pick any free port for the exported object, and rebind replaces
        // an earlier PerfService binding.
        Naming.rebind("//" + nameServer + "/PerfService", UnicastRemoteObject.exportObject(_service, 0));
    }

    public void stopServer() throws Exception {
        UnicastRemoteObject.unexportObject(_service, true);
    }

    public void connect(String nameServer) throws Exception {
        _service = (IPerfService) Naming.lookup("//" + nameServer + "/PerfService");
    }

    public long[] sendLongArray(long[] values) throws Exception {
        return _service.sendLongArray(values);
    }
}
