/*
 * Holds the base addresses of the two HTTP services, the protocol and secret page links, and the
 * WebSocket endpoint.
 */
package com.talnonex.marryapp.newhttp.constant;

public class Url {

    // the IM addresses can be pointed elsewhere with a JVM system property (README)

    public static final String SERVER_AUTH_URL = System.getProperty("marryapp.im", "http://203.0.113.10:4582/");

    /**
     * This address ends in '/', as a Retrofit base URL must, and it cannot be overridden by a
     * property.
     */
    public static final String SERVER_XIE_HOU_URL = "http://server.example:9103/api/v1/";

    public static final String PROTOCOL = "http://www.site.example/app-active-pair.html#/protocol";

    /**
     * It differs from PROTOCOL only by the trailing '/'.
     */
    public static final String PROTOCOL_URK = "http://www.site.example/app-active-pair.html#/protocol/";

    public static final String SECRET = "http://www.site.example/secret.html";

    /**
     * Like SERVER_AUTH_URL, it is read once when Url initializes, so a property set after that has
     * no effect.
     */
    public static final String WEB_SOCKET_URL = System.getProperty("marryapp.ws", "ws://203.0.113.10:4580/action");

}
