package app.request;

/**
 * Reply of the stats server: retCode 0 means accepted.
 */
public class ServerResponse {
    /**
     * Any value other than 0 means the report was not accepted.
     */
    public int retCode;
    public String retMsg;
}
