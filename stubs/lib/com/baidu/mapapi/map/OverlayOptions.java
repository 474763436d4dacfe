// Stand-in for the Baidu Map SDK OverlayOptions (not served by any registry): common type of the overlay option builders.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
