/*
 * Options carrying one flag; when it is set, BridgeClient.execute makes a serial Task.
 */
package x3;

public final class RequestOptions {
    public boolean forceRefresh;
}
