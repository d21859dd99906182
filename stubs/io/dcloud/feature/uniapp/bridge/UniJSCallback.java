package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the uni-app runtime (the host app): hands a module's answer back to the JS caller.
 */
public interface UniJSCallback {
    /**
     * Only invoke is offered here, while the uni-app callback also has invokeAndKeepAlive, which
     * lets the same callback answer more than once.
     */
    void invoke(Object data);
}
