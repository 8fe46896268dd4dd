// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.Overlay): base of the map overlays.
package com.baidu.mapapi.map;

public class Overlay {
}
