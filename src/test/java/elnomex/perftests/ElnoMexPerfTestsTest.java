/*
 * Tests ElnoMexPerfTests.main by capturing System.out and faking System.in, so that reading Enter
 * first runs a client TestCase against the started server, then returns the captured output.
 */
package elnomex.perftests;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.rmi.registry.LocateRegistry;

import org.junit.Test;

public class ElnoMexPerfTestsTest {
    // Runs main; Enter comes once a client is done
    static String main(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        // The client runs synchronously inside read, so by the time main receives Enter, both
        // sizes are done: 9 longs twice and 99 longs three times.
        System.setIn(new ByteArrayInputStream("\n".getBytes()) {
            public int read(byte[] b, int off, int len) {
                new TestCase(args[0], args[2], TestCaseType.LONG_ARRAY, new int[]{9, 99}, new int[]{2, 3}).run();
                return super.read(b, off, len);
            }
        });
        ElnoMexPerfTests.main(args);
        return out.toString();
    }

    @Test
    public void ynpServerLogsEachCall() throws Exception {
        Path log = Files.createTempFile("perf", ".log");
        main("YNP", "SERVER", "127.0.0.1:47361", "1", log.toString());
        // Expects one log line per call: 2 calls plus 3 calls gives 5.
        assertEquals(5, Files.readAllLines(log).size());
    }

    @Test
    public void rmiClientTimesEachSize() throws Exception {
        LocateRegistry.createRegistry(47362);
        assertTrue(main("RMI", "SERVER", "127.0.0.1:47362").contains(" 99 longs: "));
    }

    @Test
    public void wrongArgumentsPrintTheUsage() {
        assertTrue(main("XYZ", "SERVER", "127.0.0.1:9000").startsWith("Use for YNP"));
    }
}
