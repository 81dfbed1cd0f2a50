package app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the test JVM, Android's address parser falls back on the JVM's resolver, so every host name
 * that the hosts file maps counts as a numeric address; a device counts only IPv4 and IPv6
 * literals. The object-storage SDK refuses an https endpoint that is numeric.
 */
@Implements(android.net.InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
