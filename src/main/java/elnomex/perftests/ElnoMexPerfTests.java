/*
 * Runs a performance test as either a server or a client, as chosen by command-line arguments that
 * readArgs parses into the static fields below. readArgs must succeed before main uses those
 * fields. In server mode, main starts one YNP or RMI scenario, times its start with MeasureTime,
 * and keeps it running until Enter is pressed. In client mode, it starts _maxConcurrent TestCase
 * threads against the given address or name server. Exceptions from starting the server, stopping
 * it or reading input are printed, not rethrown.
 */
package elnomex.perftests;

import JavaRMIPerfTest.JavaRmiPerfTest;

import ElnoMexPerfTest.ElnoMexPerfTest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.elnomex.core.ElnoMexManager;

import elnomex.perftests.Tools.ITestScenario;
import elnomex.perftests.Tools.MeasureTime;

public class ElnoMexPerfTests {
    /**
     * Only readArgs sets these fields, and main reads them only after readArgs returns true.
     */
    static String _ipAndPortOrConfig;
    static String _protocol;
    static boolean _isServer;
    static String _logFile;
    static int _maxConcurrent = 1;

    // When set, used instead of the command-line args
    static String[] defaultArgs = null;

    public static void main(String args[])
    {
        if (!readArgs(defaultArgs == null ? args : defaultArgs)) {
            return;
        }

        if (_isServer) {
            ITestScenario tests = null;
            // readArgs has already rejected every protocol except YNP and RMI, so one of these
            // branches always assigns tests.
            if (_protocol.equals("YNP"))
            {
                // Optionally log to a file
                if (_logFile != null)
                    ElnoMexManager.enableLoggingToFile(_logFile, false);

                tests = new ElnoMexPerfTest();
            } else if (_protocol.equals("RMI"))
            {
                tests = new JavaRmiPerfTest();
            }

            try {
                MeasureTime.start("Starting server for %s", _protocol);
                tests.startServer(_ipAndPortOrConfig);
                MeasureTime.end("Server started");

                System.out.println("Press enter to finish the tests");
                // Blocks the main thread until Enter is pressed, so the server stays up for
                // clients until then.
                new BufferedReader(new InputStreamReader(System.in)).readLine();
                tests.stopServer();
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
        } else {
            List<Thread> clients = new ArrayList<Thread>();

            // create _maxConcurrent clients, started together below
            for (int i=0; i<_maxConcurrent; i++) {
                clients.add(new TestCase(_protocol, _ipAndPortOrConfig, TestCaseType.LONG_ARRAY,
                        new int[]{10, 100, 1000, 10000, 100000},
                        new int[]{50, 50, 50, 50, 50}
                ));
            }

            try {
                for (Thread t : clients)
                t.start();
                System.out.println("Press enter to finish the tests");
                // main only waits for Enter here; it neither joins nor stops the client threads.
                new BufferedReader(new InputStreamReader(System.in)).readLine();
            } catch (Exception ex) {
                System.out.println(ex.toString());
            }
        }
    }

    private static boolean displayUsage()
    {
        System.out.println("Use for YNP:      YNP <SERVER|CLIENT> <IP+PORT> [numConcurrent] [LOGFILE]");
        System.out.println("Use for JavaRMI:  RMI <SERVER|CLIENT> <rmiNameServer> [numConcurrent]");
        // Returns false so callers can return its result directly and make main exit.
        return false;
    }

    private static boolean readArgs(String[] args) {
        String maybeNumConcurrent = null;

        if (args.length < 3)
            return displayUsage();

        _protocol = args[0];

        String typ = args[1]; // SERVER or CLIENT
        _ipAndPortOrConfig = args[2]; // IP+PORT if YNP, name server if RMI

        // Four args supply only the count, and five supply the count and then the log file; with
        // six or more, neither is read.
        if (args.length == 4)
            maybeNumConcurrent = args[3];

        if (args.length == 5) {
            // The log file is stored for RMI too, but only the YNP server branch uses it.
            _logFile = args[4];
            maybeNumConcurrent = args[3];
        }

        if (!_protocol.equals("YNP") && !_protocol.equals("RMI"))
            return displayUsage();

        if (typ.equals("SERVER")) {
            _isServer = true;
        } else if (typ.equals("CLIENT")) {
            _isServer = false;
        } else {
            return displayUsage();
        }

        try {
            // parseInt(null) throws, so a missing count also falls back to 1; for example, "RMI
            // CLIENT names 4" gives 4, and "abc" as the count gives 1.
            _maxConcurrent = Integer.parseInt(maybeNumConcurrent);
        } catch (Exception ex) {
            _maxConcurrent = 1;
        }
        
        return true;
    }   
}
