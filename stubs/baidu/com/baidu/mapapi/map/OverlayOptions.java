// Stands in for the Baidu map SDK's overlay description, the base of every shape added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
