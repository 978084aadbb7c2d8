package admost.sdk.listener;

/** Stand-in for AdMost's init listener (the AdMost SDK is not served): one of the two is called. */
public interface AdMostInitListener {
    void onInitCompleted();

    void onInitFailed(int errorCode);
}
