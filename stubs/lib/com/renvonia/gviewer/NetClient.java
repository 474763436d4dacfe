// Stand-in for the video device SDK's NetClient native bridge (not in the repo, no artifact): never connects.
package com.renvonia.gviewer;

public class NetClient {
    /** Nothing to set up or tear down: no connection is ever made. */
    public static void Initialize() {
    }

    public static void UnInitialize() {
    }

    /** The directory server is not contacted. */
    public static void SetDirSvr(String lanAddress, String wanAddress, int port, int flag) {
    }

    /** The device and its directory server are not reachable from here. */
    static boolean isConnected() {
        return false;
    }
}
