package k.a.d.a;

import java.util.Map;

/**
 * Stand-in for Flutter's MethodCall (obfuscated j_2): a method name (field a) and its arguments.
 */
public class j_2 {
    public final String a;
    private final Object arguments;

    public j_2(String method, Object arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    /** argument(key): one value of a Map argument, null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }

    /** arguments() */
    public Object b() {
        return arguments;
    }
}
