package v3;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Makes an engine for an algorithm from one provider, e.g. {@code Cipher::getInstance}. */
public interface ProviderImpl {
    /**
     * A throw means this provider gives no engine, and the lookup tries the next one.
     */
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
