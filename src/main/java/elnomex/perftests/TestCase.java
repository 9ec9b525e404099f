/*
 * A client thread that connects to one scenario and then, for each array size, times a fixed
 * number of echo calls using a zero-filled array of that size.
 */
package elnomex.perftests;

import JavaRMIPerfTest.JavaRmiPerfTest;

import ElnoMexPerfTest.ElnoMexPerfTest;

import elnomex.perftests.Tools.MeasureTime;

public class TestCase extends Thread {
    public TestCase(String protocol, String ipAndPortOrConfig, TestCaseType type, int[] sizes, int[] callsPerSize) {
        super(() -> {
            try {
                // Any protocol other than YNP falls back to RMI.
                var tests = protocol.equals("YNP") ? new ElnoMexPerfTest() : new JavaRmiPerfTest();
                tests.connect(ipAndPortOrConfig);
                // Sizes and callsPerSize are read pairwise, so callsPerSize must be at least as
                // long as sizes.
                for (int i=0; i<sizes.length; i++) {
                    long[] values = new long[sizes[i]];
                    MeasureTime.start("%s %s: %d calls", currentThread().getName(), type, callsPerSize[i]);
                    for (int n=0; n<callsPerSize[i]; n++)
                        tests.sendLongArray(values);
                    MeasureTime.end(currentThread().getName() + " " + sizes[i] + " longs");
                }
            } catch (Exception ex) {
                // Any failure ends all remaining sizes for this thread, and only the exception
                // text is printed.
                System.out.println(ex.toString());
            }
        });
    }
}
