/*
 * Names the kind of payload a test case sends; only long arrays exist.
 */
package elnomex.perftests;

public enum TestCaseType { LONG_ARRAY }
