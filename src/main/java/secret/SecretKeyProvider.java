package secret;

import com.sysalor.notes.plugins.TripleDesPlugin;

/**
 * The 3DES key of the app's encrypted request bodies: the one TripleDesPlugin uses.
 */
public final class SecretKeyProvider {
    private SecretKeyProvider() {
    }

    public static String getKey() {
        // A new TripleDesPlugin is made on every call, and the key is read from it each time.
        return new TripleDesPlugin().privateKey();
    }
}
