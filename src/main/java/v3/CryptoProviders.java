package v3;

public enum CryptoProviders {
    DEFAULT
}
