/*
 * Times a section per thread: start prints a header and records nanoTime, and end prints the
 * milliseconds elapsed since that thread's start.
 */
package elnomex.perftests.Tools;

public class MeasureTime {
    static ThreadLocal<Long> _start = new ThreadLocal<>();

    public static void start(String format, Object... args) {
        System.out.printf(format + "%n", args);
        _start.set(System.nanoTime());
    }

    public static void end(String text) {
        System.out.printf("%s: %.3f ms%n", text, (System.nanoTime() - _start.get()) / 1e6);
    }
}
