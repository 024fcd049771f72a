/*
 * Finds an engine instance for an algorithm among the security providers.
 */
package v3;

import java.security.GeneralSecurityException;

public interface ProviderLookup {
    Object findProviderInstance(String algorithm) throws GeneralSecurityException;
}
