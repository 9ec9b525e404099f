/*
 * Protocol-neutral scenario: a server starts and stops, and a client connects before sending
 * arrays to be echoed.
 */
package elnomex.perftests.Tools;

public interface ITestScenario {
    void startServer(String ipAndPortOrConfig) throws Exception;
    void stopServer() throws Exception;
    void connect(String ipAndPortOrConfig) throws Exception;
    long[] sendLongArray(long[] values) throws Exception;
}
